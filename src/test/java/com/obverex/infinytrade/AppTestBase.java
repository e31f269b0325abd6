package com.obverex.infinytrade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayer;

import com.brivevan.app.R;
import com.just.agentweb.AgentWebConfig;
import com.obverex.infinytrade.model.HomeApiBigModel;
import com.obverex.infinytrade.model.HomeApiMessageBigModel;
import com.obverex.infinytrade.view.AccountManager;
import com.obverex.infinytrade.view.ActivityTracker;
import com.obverex.infinytrade.view.ComponentInitializer;
import com.obverex.infinytrade.view.CrashUtil;
import com.obverex.infinytrade.view.DebugChecker;
import com.obverex.infinytrade.view.EventBus2;
import com.obverex.infinytrade.view.ExchangeSupportRepository;
import com.obverex.infinytrade.view.FeeRateApi;
import com.obverex.infinytrade.view.InstrumentRepository2;
import com.obverex.infinytrade.view.InstrumentSubscriptionManager;
import com.obverex.infinytrade.view.InvestorManager;
import com.obverex.infinytrade.view.LanguageUtils;
import com.obverex.infinytrade.view.Logger3;
import com.obverex.infinytrade.view.MarginRateApi;
import com.obverex.infinytrade.view.MessageNotifier;
import com.obverex.infinytrade.view.OrderRepository;
import com.obverex.infinytrade.view.PositionManager;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.ReconnectManager;
import com.obverex.infinytrade.view.ScreenTracker;
import com.obverex.infinytrade.view.SdkInitializer;
import com.obverex.infinytrade.view.ServerIpConfig;
import com.obverex.infinytrade.view.ServiceLocator;
import com.obverex.infinytrade.view.StatusBarUtils2;
import com.obverex.infinytrade.view.StopLossApi;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TradeDataCache;
import com.obverex.infinytrade.view.TradeManager;
import com.obverex.infinytrade.view.TradeSubscriber;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.activity.LoginActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.widget.CustomToast;
import com.obverex.standin.StandInServer;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in back end, started in-process on a free port
 * of 127.0.0.1 before the app's Application is created; the app finds it through its own
 * "qd.server" setting (ServerIpConfig).
 *
 * <p>Robolectric gives every test a new Application, but the app's statics live as long as the
 * test JVM. Each test therefore starts from a fresh install ({@link #freshInstall()}) and closes
 * the screens it left open ({@link #closeWhatTheTestLeftOpen()}).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static StandInServer server;

    /** The activities of this test's application that are not destroyed yet, oldest first. */
    private final Set<Activity> liveActivities = new LinkedHashSet<>();
    private final Set<Activity> startedActivities = new LinkedHashSet<>();
    private final Set<Activity> resumedActivities = new LinkedHashSet<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        server.start(0);
        System.setProperty("qd.server", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("qd.server");
        server.shutdown();
    }

    /**
     * Puts every static the app (and the libraries it drives) keeps back to a new process's state,
     * through the app's own API where it has one. The Application of this test was created before
     * this runs, with the statics an earlier test left; the start-up steps that read them
     * (language, front server, theme, debug switches) are run again once they are reset.
     */
    @Before
    public void freshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the preferences file Prefs opened first, of an earlier test's application
        Prefs.sharedPrefs = null;
        // a click debounce whose re-enabling post an earlier test's looper dropped (no API)
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // the toast and text view CustomToast built from the first context it saw
        CustomToast.toast = null;
        CustomToast.textView = null;
        // the Realm stand-in's in-memory stores of every user (no API to delete a store)
        Map<?, ?> stores = (Map<?, ?>) getStatic(Realm.class, "STORES");
        synchronized (stores) {
            stores.clear();
        }

        // the push sockets' owner and the singletons that hook into it when they are built: a new
        // process builds them anew (the sockets were closed after the last test)
        setStatic(TradeSubscriber.class, "instance", null);
        setStatic(TradeManager.class, "instance", null);
        InstrumentSubscriptionManager.instance = null;
        OrderRepository.instance = null;
        ExchangeSupportRepository.instance = null;

        // listeners and caches of the other singletons
        EventBus2.getDefault().listeners.clear();
        InvestorManager.getInstance().clear();
        InvestorManager.getInstance().listeners.clear();
        PositionManager.getInstance().clear();
        PositionManager.getInstance().listeners.clear();
        MessageNotifier.getInstance().callbacks.clear();
        AccountManager.getInstance().activities.clear();
        ActivityTracker.getInstance().startedCount = 0;
        ActivityTracker.getInstance().currentActivity = null;
        TradeDataCache.getInstance().clear();
        FeeRateApi.getInstance().clearCache(2);
        MarginRateApi.getInstance().clearCache(2);
        StopLossApi.getInstance().clearCache(2);
        ReconnectManager.getInstance().clearDisconnectTime();
        ThemeManager.getInstance().targets.clear();
        ThemeManager.getInstance().listeners.clear();
        ThemeManager.getInstance().theme = ThemeManager.DAY;

        // plain static fields
        SdkInitializer.initialized = false;
        SdkInitializer.dormancyStatus = 0;
        TransactionNotifier.notificationId = 1;
        DropDownListNavPopupWindow.selectedInstrument = null;
        HomeApiBigModel.photoList.clear();
        HomeApiBigModel.titleList.clear();
        HomeApiMessageBigModel.photoList.clear();
        ComponentInitializer.shownSince.clear();
        ScreenTracker.shownSince.clear();
        CrashUtil.appContext = null;
        if (StatusBarUtils2.statusBarAnimator != null) {
            StatusBarUtils2.statusBarAnimator.cancel();
            StatusBarUtils2.statusBarAnimator = null;
        }

        // the application's start-up steps that read the statics above, as InfinitelyTradeApplication runs them
        LanguageUtils.init(app);
        ServiceLocator.register(ServerIpConfig.getDefault(), "qdFrontServer");
        ThemeManager.getInstance().init(app);
        Logger3.debugEnabled = DebugChecker.isDebuggable(app);
        AgentWebConfig.DEBUG = Logger3.debugEnabled;
        // the repository's remote source, built with the server addresses of that time
        InstrumentRepository2.getInstance().clear();
        InstrumentRepository2.getInstance().optionalListeners.clear();

        app.registerActivityLifecycleCallbacks(new ActivityTracking());
    }

    /**
     * Runs the work the test left posted on the main looper (ButterKnife re-enables clicks so),
     * then closes what the test left open as the user leaving the app would: every screen still
     * alive (which unregister themselves from the app's buses and managers), playing videos, the
     * push sockets and the timers still pending.
     */
    @After
    public void closeWhatTheTestLeftOpen() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        List<Activity> open = new ArrayList<>(liveActivities);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (resumedActivities.contains(activity)) {
                instrumentation.callActivityOnPause(activity);
            }
            if (startedActivities.contains(activity)) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
        }
        JZVideoPlayer.releaseAllVideos();
        TradeSubscriber subscriber = (TradeSubscriber) getStatic(TradeSubscriber.class, "instance");
        if (subscriber != null) {
            subscriber.closeSockets();
        }
        // timers still pending (socket reconnects) end with the process
        Schedulers.shutdown();
        Schedulers.start();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the lifecycle of the test's activities, so that those left open can be closed. */
    private final class ActivityTracking implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            liveActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumedActivities.remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            liveActivities.remove(activity);
        }
    }

    private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // ---- screens ----

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent that opens the app's page of the given name, as the app builds it. */
    static Intent intent(String page) {
        return BaseActivity.createIntent(app(), page);
    }

    /** Creates, starts and resumes an activity as the system would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen, opened on its page name. */
    static MainActivity launchMain() {
        return launch(MainActivity.class, intent("instrumentlist"));
    }

    /** Runs the main looper (and lets background requests answer) until the condition holds. */
    static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity that the given one starts, created as the system would, or null. */
    static Activity next(Activity from, long timeoutMs) {
        return AppStart.follow(from, timeoutMs);
    }

    /**
     * The fragment of the type that the activity shows (its own or a nested one), once it has a
     * view; fails when none comes within 5 s.
     */
    static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        List<F> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : allFragments((FragmentActivity) activity)) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        }, 5000);
        assertTrue(type.getSimpleName() + " is shown", !found.isEmpty());
        return found.get(0);
    }

    static List<Fragment> allFragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        collectFragments(activity.getSupportFragmentManager(), out);
        return out;
    }

    private static void collectFragments(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            collectFragments(f.getChildFragmentManager(), out);
        }
    }

    // ---- the user's hands ----

    /** A tap; the main looper then runs what it posted (ButterKnife lets the next tap through so). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text, or the nearest parent that takes the tap; false if none shows it. */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            tap(target);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger's tap at the centre of the view: a touch down and up at that point, given to the
     * part of the screen that holds the view, so it goes to whichever view is on top there.
     */
    static void touchCentre(View part, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        part.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        part.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        part.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    // ---- what the user sees ----

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts of a screen. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        AppStart.collect(view, texts);
        return texts;
    }

    /** The text of the latest toast, also of the app's CustomToast, which shows it in its own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first view of the type under the view (itself included), or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many views of the type are under the view (itself included). */
    static int count(View view, Class<? extends View> type) {
        return views(view, type).size();
    }

    /** The views of the type under the view (itself included), in layout order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    // ---- the trade account ----

    /** The trade login page, once it has loaded its sites. */
    static LoginActivity openTradeLogin() {
        LoginActivity login = launch(LoginActivity.class, intent("login"));
        assertTrue("sites loaded", waitFor(() -> login.loginConfig != null, 10000));
        return login;
    }

    /** Types the user and password on the trade login page, taps "Log in" and waits for the page to close. */
    static void logIn(Activity login, String user, String password) {
        type(login, R.id.et_login_email, user);
        type(login, R.id.et_login_pwd, password);
        tap(login.findViewById(R.id.btn_login));
        assertTrue("login did not finish: " + toastText() + " " + texts(login), waitFor(login::isFinishing, 30000));
    }
}
