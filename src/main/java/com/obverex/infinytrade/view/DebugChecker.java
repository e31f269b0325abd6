package com.obverex.infinytrade.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;

/**
 * Tells debuggable builds apart; debug-only pages and log output depend on it.
 */
public class DebugChecker {

    public static final String TAG = "DebugChecker";

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug(Context context) {
        return isDebuggable(context);
    }

    /**
     * In debuggable builds, logs the anchor a popup is about to be shown at.
     */
    public static void check(Context context, View anchor) {
        if (isDebuggable(context)) {
            Log.d(TAG, "anchor " + anchor + ", attached to window: " + anchor.isAttachedToWindow());
        }
    }
}
