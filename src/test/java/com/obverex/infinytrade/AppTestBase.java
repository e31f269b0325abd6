package com.obverex.infinytrade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obverex.standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in back end, started in-process on a free port
 * of 127.0.0.1 before the app's Application is created; the app finds it through its own
 * "qd.server" setting (ServerIpConfig).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static StandInServer server;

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

    /** Creates, starts and resumes an activity as the system would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** The visible texts of a screen. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppStart.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
