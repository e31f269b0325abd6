package com.obverex.infinytrade.view;

import android.util.Log;

import com.obverex.infinytrade.widget.CustomToast;

/**
 * Shows short messages to the user as a tip toast, and writes debug lines to the log.
 */
public class Logger2 {

    public static final String TAG = "Logger2";

    public static void show(String message) {
        if (message == null) {
            return;
        }
        CustomToast.make(AppContext.getContext(), message, CustomToast.DURATION_SHORT, CustomToast.ToastType.TIP).show();
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
