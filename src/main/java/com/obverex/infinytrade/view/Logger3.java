package com.obverex.infinytrade.view;

import android.util.Log;

/**
 * Tagged log output, written only while debugEnabled is set (debuggable builds).
 */
public class Logger3 {

    public static boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    /**
     * Writes at the given android.util.Log priority, e.g. 4 for Log.INFO.
     */
    public static void e(String tag, String message, int priority) {
        if (debugEnabled) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }
}
