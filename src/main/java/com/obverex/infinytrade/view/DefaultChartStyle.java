/*
 * Supplies fixed chart styling: centered gravity, text size 12, line width 3, item spacing 4,
 * background color 0 and zero offsets. The top and left paddings delegate to the vertical (16) and
 * horizontal (14) paddings, so a subclass that overrides those two also changes top and left.
 */
package com.obverex.infinytrade.view;

import android.view.Gravity;

/**
 * 默认的图表样式
 */

public class DefaultChartStyle implements ChartStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getPaddingHorizontal() {
        return 14;
    }

    @Override
    public float getTextSize() {
        return 12;
    }

    @Override
    public int getTextColor() {
        return 0xFF333333;
    }

    @Override
    public int getPaddingVertical() {
        return 16;
    }

    @Override
    public int getLineColor() {
        return 0xFFE3E3E3;
    }

    @Override
    public int getPaddingTop() {
        return getPaddingVertical();
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getPaddingLeft() {
        return getPaddingHorizontal();
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public int getLineWidth() {
        return 3;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }
}
