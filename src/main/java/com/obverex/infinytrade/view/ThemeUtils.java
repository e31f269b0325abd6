package com.obverex.infinytrade.view;

import androidx.annotation.AttrRes;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtils
{
    /**
     * Look for a themed color given an attribute id. If the specified attribute could not
     * be found, 0 is returned.
     *
     * @param context The {@link Context} to use.
     * @param resId   The {@link AttrRes} of the style attribute to get.
     * @return An ARGB color given a specified ID.
     */
    public static int getThemeColor(Context context, @AttrRes int resId)
    {
        return ThemeUtils.getThemeColorOrDefault(context, resId, 0);
    }

    /**
     * Look for a themed color given an attribute id. If the specified attribute
     * could not be found, the given default will be used instead.
     *
     * @param context      The {@link Context} to use.
     * @param attrId       The {@link AttrRes} of the style attribute to get.
     * @param defaultColor The default color to return if the attribute could not
     *                     be found.
     * @return An ARGB color as specified by the given ID or the default.
     */
    public static int getThemeColorOrDefault(Context context, @AttrRes int attrId,
                                             int defaultColor)
    {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrId});
        try
        {
            // Returns defaultColor when the attribute is absent from the theme.
            return a.getColor(0, defaultColor);
        }
        finally
        {
            // Recycled in finally so the array returns to its pool even if getColor throws.
            a.recycle();
        }
    }
}
