/*
 * Times how long each fragment class stays attached: attach records an elapsed-realtime start
 * under the class's simple name, and detach removes that start and logs the difference in
 * milliseconds.
 */
package com.obverex.infinytrade.view;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Page tracking of fragments: attach marks a page as shown, detach logs how long it was.
 */
public class ComponentInitializer {

    public static final String TAG = "ComponentInitializer";
    public static Application application;
    /**
     * Keyed by simple class name, so two live instances of one class share an entry; a second
     * attach restarts the clock, and a detach with no recorded start logs nothing.
     */
    public static final Map<String, Long> shownSince = new HashMap<>();

    public static void init(Application app) {
        application = app;
    }

    public static void attach(Fragment fragment) {
        shownSince.put(fragment.getClass().getSimpleName(), SystemClock.elapsedRealtime());
    }

    public static void detach(Fragment fragment) {
        String name = fragment.getClass().getSimpleName();
        Long since = shownSince.remove(name);
        if (since != null) {
            Log.d(TAG, name + " shown for " + (SystemClock.elapsedRealtime() - since) + " ms");
        }
    }
}
