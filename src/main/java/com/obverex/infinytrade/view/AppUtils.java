package com.obverex.infinytrade.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Application-wide helpers that need only the application context given to init.
 */
public class AppUtils {

    public static Context context;

    public static void init(Context context) {
        AppUtils.context = context;
    }

    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
