package com.obverex.infinytrade.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brivevan.app.R;

/**
 * Rise and fall colours of prices. In Chinese red means rise and green fall; in English it is the
 * other way round. Each colour comes in a day and a night shade.
 */
public class ColorResolver {

    public static boolean isChinese(Context context) {
        return LanguageUtils.isLanguage(context, LanguageUtils.CHINESE);
    }

    public static boolean isEnglish(Context context) {
        return LanguageUtils.isLanguage(context, LanguageUtils.ENGLISH);
    }

    public static boolean isRedRise(Context context) {
        return isChinese(context);
    }

    public static int getRiseColor(Context context, boolean isDay) {
        return isRedRise(context) ? red(context, isDay) : green(context, isDay);
    }

    public static int getFallColor(Context context, boolean isDay) {
        return isRedRise(context) ? green(context, isDay) : red(context, isDay);
    }

    public static int getUpColor(Context context, boolean isDay) {
        return getRiseColor(context, isDay);
    }

    public static int getDownColor(Context context, boolean isDay) {
        return getFallColor(context, isDay);
    }

    /**
     * The rise colour when price is above base, the fall colour when below, the plain value colour
     * when equal.
     */
    public static int getPriceColor(double base, double price, Context context, boolean isDay) {
        if (price > base) {
            return getRiseColor(context, isDay);
        } else if (price < base) {
            return getFallColor(context, isDay);
        }
        return ContextCompat.getColor(context, isDay ? R.color.color_text_value_day : R.color.color_text_value_night);
    }

    public static int getCompareColor(double base, double price, Context context, boolean isDay) {
        return getPriceColor(base, price, context, isDay);
    }

    public static int red(Context context, boolean isDay) {
        return ContextCompat.getColor(context, isDay ? R.color.color_red_text_day : R.color.color_red_text_night);
    }

    public static int green(Context context, boolean isDay) {
        return ContextCompat.getColor(context, isDay ? R.color.color_green_text_day : R.color.color_green_text_night);
    }
}
