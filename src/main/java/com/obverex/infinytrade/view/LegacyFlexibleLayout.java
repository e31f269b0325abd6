/*
 * A deprecated subclass that only forwards a color, and optionally further ints, to its superclass
 * constructors.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.ColorInt;

@Deprecated
public class LegacyFlexibleLayout extends h10 {

    public LegacyFlexibleLayout(@ColorInt int color) {
        super(color);
    }

    public LegacyFlexibleLayout(@ColorInt int color, int top, int right, int... tag) {
        super(color, top, right, tag);
    }
}
