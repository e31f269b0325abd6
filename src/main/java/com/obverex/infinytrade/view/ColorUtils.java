package com.obverex.infinytrade.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookup that follows the context's theme.
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
