package com.obverex.infinytrade.view;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application. It keeps the running instance so code without a context of its
 * own can reach the application context.
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext get() {
        return instance;
    }

    public static AppContext getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
