package com.obverex.infinytrade.view;

import android.content.Context;

/**
 * Keeps the base context the application was attached with.
 */
public class BaseContextHelper {

    public static Context baseContext;

    public static void init(Context base) {
        baseContext = base;
    }
}
