/*
 * Application subclass that sets up process-wide helpers in a fixed order. Locale and base-context
 * helpers start in attachBaseContext; the notifier, utilities, default server config, theme, debug
 * flags and other components start in onCreate. Last come activity lifecycle callbacks that report
 * starts and stops to ActivityTracker.
 */
package com.obverex.infinytrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.just.agentweb.AgentWebConfig;
import com.obverex.infinytrade.view.ActivityTracker;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.AppUtils;
import com.obverex.infinytrade.view.BaseContextHelper;
import com.obverex.infinytrade.view.ComponentInitializer;
import com.obverex.infinytrade.view.DebugChecker;
import com.obverex.infinytrade.view.LanguageUtils;
import com.obverex.infinytrade.view.Logger3;
import com.obverex.infinytrade.view.ServerIpConfig;
import com.obverex.infinytrade.view.ServiceLocator;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TransactionNotifier;

public class InfinitelyTradeApplication extends AppContext {
    public boolean initialized = false;
    public Handler handler;

    @Override
    public void attachBaseContext(Context base) {
        // super runs first so the base context is attached before the helpers receive it.
        super.attachBaseContext(base);
        BaseContextHelper.init(base);
        LanguageUtils.init(this);
    }

    @Override
    public void onCreate() {
        // This runs before the helpers below, so anything AppContext's onCreate sets up is in
        // place before they read AppContext.getContext().
        super.onCreate();
        TransactionNotifier.init(AppContext.getContext());
        AppUtils.init(AppContext.getContext());
        ServiceLocator.register(ServerIpConfig.getDefault(), "qdFrontServer");
        ThemeManager.getInstance().init(this);
        // Debug logging and AgentWeb debugging are switched on only for debuggable builds;
        // otherwise this code leaves both flags untouched.
        if (DebugChecker.isDebuggable(this)) {
            Logger3.debugEnabled = true;
            AgentWebConfig.DEBUG = true;
        }
        ComponentInitializer.init(this);
        registerActivityCallbacks();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Each started activity is reported by its simple class name, while a stop passes
                // no name, so the tracker learns no identity on stop.
                ActivityTracker.getInstance().onStart(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityTracker.getInstance().onStop();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
