package com.obverex.infinytrade.view;

import android.content.Context;

/**
 * Reads the session values the trade pages share (login state, broker and investor) from Prefs.
 */
public class ArgumentUtils {

    public static boolean getBoolean(Context context, String key) {
        return Prefs.getBoolean(context, key);
    }

    public static String getString(Context context, String key) {
        return Prefs.getString(context, key);
    }
}
