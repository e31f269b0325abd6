package com.obverex.infinytrade.view;

import android.util.Log;

/**
 * Tagged log output of the request observers.
 */
public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
