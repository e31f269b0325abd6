package com.obverex.infinytrade.view;

/**
 * Kept only for compatibility. It just forwards both constructors to h10.
 */
@Deprecated
public class LegacyFlexibleLayout extends h10 {

    public LegacyFlexibleLayout(@br int color) {
        super(color);
    }

    public LegacyFlexibleLayout(@br int color, int top, int right, int... tag) {
        super(color, top, right, tag);
    }
}
