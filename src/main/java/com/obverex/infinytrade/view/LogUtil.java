package com.obverex.infinytrade.view;

import android.util.Log;

/**
 * Tagged log output of the order and trade pushes.
 */
public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
