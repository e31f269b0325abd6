/*
 * Robolectric tests of start-up and of the main shell: the splash and its server call, the terms
 * screen on first start, bottom-bar and side-menu navigation, quitting with a double back press,
 * and the crash screen. Activities started by the app are read from shadow queues and launched by
 * hand. Process exits are trapped by exitStatusOf, which installs a SecurityManager whose
 * checkExit records the status and throws, so System.exit calls made by the app end in an
 * assertion rather than stopping the JVM. The server the app uses comes from the "qd.server"
 * system property; one test points it at a closed port and then puts it back.
 */
package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivevan.app.R;
import com.obverex.commonlibrary.crash.provider.CaocInitProvider;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.activity.ActiveActivity;
import com.obverex.infinytrade.view.activity.AgreeActivity;
import com.obverex.infinytrade.view.activity.ALevelSettingActivity;
import com.obverex.infinytrade.view.activity.CrashHandleActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.ProductsActivity;
import com.obverex.infinytrade.view.activity.RegulationsActivity;
import com.obverex.infinytrade.view.activity.SecondLevelActivity;
import com.obverex.infinytrade.view.activity.SplashActivity;
import com.obverex.infinytrade.view.fragment.HomeFragment;
import com.obverex.infinytrade.view.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.security.Permission;

/** Start-up: splash and remote config, the terms on first run, the main shell, the crash screen. */
public class StartUpTest extends AppTestBase {

    /** Splash, terms on first run, then the main screen; a second start skips the terms. */
    @Test
    public void firstStartAcceptsTermsAndSecondStartGoesStraightToMain() {
        // The text check uses startsWith, because the splash may add more after the init tip. The
        // splash has no NavigationBar, while the terms page has exactly one.
        Activity splash = launch(SplashActivity.class, launcherIntent());
        String tip = splash.getString(R.string.init_tip);
        assertTrue(waitFor(() -> texts(splash).stream().anyMatch(t -> t.startsWith(tip)), 1000));
        assertEquals(0, count(splash.getWindow().getDecorView(), NavigationBar.class));

        // Reaching AgreeActivity within 5 s means the splash finished its start-up call.
        Activity agree = next(splash, 5000);
        assertTrue(agree instanceof AgreeActivity);
        assertTrue(splash.isFinishing());
        assertTrue(texts(agree).contains(agree.getString(R.string.term_condition)));
        assertEquals(1, count(agree.getWindow().getDecorView(), NavigationBar.class));
        // The shown text must equal the content resource with its surrounding whitespace trimmed.
        assertTrue(texts(agree).contains(agree.getString(R.string.term_condition_content).trim()));
        agree.findViewById(R.id.btn_agree).performClick();

        Activity main = next(agree, 5000);
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pager holds five pages and starts on page 0, the home page, with its tab icon
        // selected.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((MainActivity) main).fragments.get(0) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        for (int id : new int[]{R.id.ll_home, R.id.ll_data, R.id.ll_news, R.id.ll_product}) {
            assertTrue(main.findViewById(id).isShown());
        }

        // The second start runs in the same test, so the agreement saved by btn_agree is still set
        // and the terms page is skipped.
        Activity again = launch(SplashActivity.class, launcherIntent());
        assertTrue(next(again, 5000) instanceof MainActivity);
    }

    /** Refusing the terms leaves them unaccepted: the next start asks again. */
    @Test
    public void refusingTheTermsAsksAgainOnNextStart() {
        Activity agree = next(launch(SplashActivity.class, launcherIntent()), 5000);
        agree.findViewById(R.id.btn_refuse).performClick();
        assertTrue(agree.isFinishing());
        // The check passes whether the key is absent or stored as false; either way the next start
        // asks again.
        assertFalse(Prefs.getBoolean(agree, "agree", false));
        assertTrue(next(launch(SplashActivity.class, launcherIntent()), 5000) instanceof AgreeActivity);
    }

    /** With the server out of reach the splash shows the failure message and stays. */
    @Test
    public void splashStaysWithFailureMessageWhenServerIsUnreachable() throws Exception {
        // Binding port 0 takes a free port; closing the socket leaves that port with nothing
        // listening, so a connection to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The app reads its server address from this property, so from here on the splash contacts
        // the closed port.
        System.setProperty("qd.server", "http://127.0.0.1:" + closedPort);
        try {
            Activity splash = launch(SplashActivity.class, launcherIntent());
            String failure = splash.getString(R.string.initialization_failure);
            assertTrue(waitFor(() -> failure.equals(toastText()), 5000));
            // No activity follows within 3 s, and the splash stays open, not finishing.
            assertNull(next(splash, 3000));
            assertFalse(splash.isFinishing());
        } finally {
            // Restoring the test server in finally keeps later tests working even when an assert
            // above fails.
            System.setProperty("qd.server", server.url());
        }
    }

    /** The bottom bar switches the pages and highlights its tab; the promo button opens its link. */
    @Test
    public void bottomBarSwitchesPages() {
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.ll_data));
        // Tabs map to pages 0, 1 and 2 for home, data and news; only the selected tab's icon is
        // marked selected.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_data).isSelected());
        assertFalse(main.findViewById(R.id.iv_home).isSelected());
        tap(main.findViewById(R.id.ll_news));
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_news).isSelected());
        // the last tab selects page 4, the me page
        tap(main.findViewById(R.id.ll_product));
        assertEquals(4, main.viewPager.getCurrentItem());
        assertTrue(main.fragments.get(4) instanceof MeFragment);
        tap(main.findViewById(R.id.ll_home));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_home).isSelected());

        // the promo button opens the active page with the link the presenter gave
        main.setLinkUrl("https://promo.example/active");
        main.showActiveButton();
        tap(main.findViewById(R.id.iv_active));
        Intent active = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), active.getComponent().getClassName());
        // The link is passed to ActiveActivity in the "linkurl" extra.
        assertEquals("https://promo.example/active", active.getStringExtra("linkurl"));
    }

    /** The page's menu button opens the side menu; its items switch pages or open screens. */
    @Test
    public void sideMenuSwitchesPagesAndOpensScreens() {
        MainActivity main = launchMain();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        ((NavigationBar) home.getView().findViewById(R.id.navigation_bar)).homeAsUpButton.performClick();
        assertTrue(main.slidingMenu.isMenuShowing());
        main.slidingMenu.findViewById(R.id.ll_menu_news).performClick();
        // A menu item that switches pages also closes the menu.
        assertFalse(main.slidingMenu.isMenuShowing());
        assertEquals(2, main.viewPager.getCurrentItem());
        main.slidingMenu.findViewById(R.id.ll_menu_data).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.slidingMenu.findViewById(R.id.ll_menu_home).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());

        assertOpens(main, R.id.ll_menu_trade, ProductsActivity.class);
        assertOpens(main, R.id.ll_menu_product, ProductsActivity.class);
        // About is a SecondLevelActivity with secondaryType 5. The default of 0 makes the check
        // fail if the extra is missing.
        assertEquals(5, assertOpens(main, R.id.ll_menu_about, SecondLevelActivity.class).getIntExtra("secondaryType", 0));
        assertOpens(main, R.id.ll_menu_regulation, RegulationsActivity.class);
        assertOpens(main, R.id.ll_menu_setting, ALevelSettingActivity.class);
    }

    /** Back shows the quit tip; a second back within 2 s, with no touch between, quits. */
    @Test
    public void doubleBackQuits() {
        MainActivity main = launchMain();
        // loginState is set so the quit can be shown to clear it; the true default on the last
        // line means only a stored false passes.
        Prefs.putBoolean(main, "loginState", true);
        String tip = main.getString(R.string.quit_app_tip);
        pressBack(main);
        assertEquals(tip, toastText());
        assertFalse(main.isFinishing());
        // a touch between the presses starts over
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // After the touch this press counts as a first press again, so the activity stays open.
        pressBack(main);
        assertFalse(main.isFinishing());

        // The third press comes right after the second, so the app exits with status 0 and the
        // SecurityManager stops the exit.
        assertEquals(0, exitStatusOf(() -> pressBack(main)).intValue());
        assertTrue(main.isFinishing());
        assertFalse(Prefs.getBoolean(main, "loginState", true));
    }

    /** An exception thrown in an activity opens the crash screen, which shows and restarts. */
    @Test
    public void exceptionInActivityOpensCrashScreen() {
        // the manifest's provider installs the handler at process start; it is taken from the
        // process at once so that stray background errors of the run cannot end the test JVM
        Robolectric.setupContentProvider(CaocInitProvider.class);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNotNull(handler);

        Activity agree = launch(AgreeActivity.class, intent("agree"));
        // The posted runnable throws on the main looper, as code in an activity would.
        agree.getWindow().getDecorView().post(() -> {
            throw new IllegalStateException("boom in agree");
        });
        RuntimeException crash = null;
        try {
            // Robolectric rethrows the runnable's exception out of idle(), so it is caught here
            // and handed to the handler by hand.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException e) {
            crash = e;
        }
        assertNotNull(crash);
        // what the platform does with an exception the main thread does not catch
        Throwable thrown = crash;
        // The handler is called as the platform would call it for the main thread, and the test
        // expects exit status 10 from it.
        assertEquals(10, exitStatusOf(() -> handler.uncaughtException(Looper.getMainLooper().getThread(), thrown)).intValue());

        // Before exiting, the handler started CrashHandleActivity; that intent is taken from the
        // application queue and launched.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashHandleActivity.class.getName(), intent.getComponent().getClassName());
        CrashHandleActivity screen = launch(CrashHandleActivity.class, intent);
        assertFalse(screen.isFinishing());
        TextView restart = screen.findViewById(R.id.btn_restart);
        assertEquals("重启app", restart.getText().toString());

        tap(screen.findViewById(R.id.btn_more_info));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The details dialog includes the message of the original exception.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("boom in agree"));
        dialog.dismiss();

        // Restart also ends the process, so it runs trapped and its status is ignored; only the
        // started SplashActivity is checked.
        exitStatusOf(() -> tap(restart));
        Intent restarted = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restarted.getComponent().getClassName());
    }

    /**
     * The package manager's launch intent targets the manifest's launcher activity, as tapping the
     * app icon would.
     */
    private static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static void pressBack(Activity activity) {
        // Only the key-down event is sent, so the activity's back handling must react to
        // ACTION_DOWN.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The intent is returned so the caller can check extras, as the About item's secondaryType
     * check does.
     */
    private static Intent assertOpens(MainActivity main, int menuItem, Class<? extends Activity> screen) {
        main.slidingMenu.findViewById(menuItem).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs code that ends the process, and returns the exit status it asked for (null: none). */
    @SuppressWarnings("removal")
    private static Integer exitStatusOf(Runnable code) {
        // The one-element array lets the anonymous SecurityManager store the status, since a
        // captured local variable cannot be reassigned.
        Integer[] status = new Integer[1];
        SecurityManager previous = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so the code keeps working and only
        // checkExit steps in.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing from checkExit is what stops System.exit; the exception unwinds out of
                // code.run() into the catch below.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            code.run();
        } catch (SecurityException e) {
            // the exit was stopped here
        } finally {
            // The previous manager is restored in finally, even if code throws something other
            // than SecurityException.
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
