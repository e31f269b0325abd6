/*
 * Measures how long each screen stays shown, keyed by the activity class's simple name and timed
 * with the elapsed-realtime clock.
 */
package com.obverex.infinytrade.view;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page tracking of screens: register marks a screen as shown, unregister logs how long it was.
 */
public class ScreenTracker {

    public static final String TAG = "ScreenTracker";
    public static final Map<String, Long> shownSince = new HashMap<>();

    public static void register(Activity activity) {
        // A second register for the same class name before unregister overwrites the start time,
        // so two instances of one screen share one entry.
        shownSince.put(activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
    }

    public static void unregister(Activity activity) {
        String name = activity.getClass().getSimpleName();
        Long since = shownSince.remove(name);
        // An unregister with no matching register finds null and logs nothing.
        if (since != null) {
            Log.d(TAG, name + " shown for " + (SystemClock.elapsedRealtime() - since) + " ms");
        }
    }
}
