/*
 * Converts dp sizes to pixels by scaling with the display density and rounding, and reads the
 * display's width and height in pixels from the same metrics.
 */
package com.obverex.infinytrade.view;

import android.content.Context;

/**
 * Converts dp to pixels with the display density and reads the screen size in pixels.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
