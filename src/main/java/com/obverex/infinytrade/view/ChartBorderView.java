/*
 * Draws up to four border lines for a chart area after the children are drawn, each inset from the
 * view's edges by its own margin. Constructors compute a 1dp default width and call initDefaults,
 * which sets margins and visibility and loads the night palette through setThemeName. Chainable
 * setters change margins, width and visibility, and getters expose the theme colors, of which only
 * lineColor is used for drawing here. Changes take effect on the next draw, since no setter
 * requests one.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kedellibrary.app.R;

import java.util.Locale;

public class ChartBorderView extends View {
    /**
     * One dp in pixels, used by setStrokeWidth when it is given a value below 1.
     */
    public final float defaultStrokeWidth;
    public float strokeWidth;
    public boolean leftBorderVisible;
    public boolean rightBorderVisible;
    public boolean topBorderVisible;
    public boolean bottomBorderVisible;
    /**
     * Margins in pixels between each view edge and its border line; the setters keep them at 1 or
     * more.
     */
    public float strokeLeft;
    public float strokeRight;
    public float strokeTop;
    public float strokeBottom;
    /**
     * Refreshed from getWidth and getHeight on every dispatchDraw, so they are zero until the
     * first draw.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Color of the border lines; the other palette colors are only stored and returned by getters.
     */
    public int lineColor;
    public int mainLineColor;
    public int redColor;
    public int grayColor;
    public int greenColor;
    public int yellowColor;
    public int blueColor;
    public int pinkColor;
    public int textColor;
    public int pointLineColor;
    public final float scale = 1;

    /**
     * Only the exact string day selects the day palette; the default night and any other name
     * select night colors.
     */
    public String themeName = "night";

    public ChartBorderView(Context context) {
        super(context);
        defaultStrokeWidth = ScreenUtil.getInstance().dpToPx(getContext(), 1);
        initDefaults();
    }

    public ChartBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStrokeWidth = ScreenUtil.getInstance().dpToPx(getContext(), 1);
        initDefaults();
    }

    public ChartBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultStrokeWidth = ScreenUtil.getInstance().dpToPx(getContext(), 1);
        initDefaults();
    }

    /**
     * Shows only the right and bottom borders, leaving a 40dp column on the right and a 20dp band
     * at the bottom, with 1px left and top margins.
     */
    private void initDefaults() {
        strokeWidth = ScreenUtil.getInstance().dpToPx(getContext(), 1);
        leftBorderVisible = false;
        rightBorderVisible = true;
        topBorderVisible = false;
        bottomBorderVisible = true;
        strokeLeft = 1;
        strokeRight = ScreenUtil.getInstance().dpToPx(getContext(), 40);
        strokeTop = 1;
        strokeBottom = ScreenUtil.getInstance().dpToPx(getContext(), 20);
        setThemeName(themeName);
    }

    /**
     * Builds a fresh Paint on each call. Lines are centered on their coordinate, so each is
     * shifted half a stroke toward the chart to keep the stroke inside its margin: with width 300,
     * strokeRight 80 and strokeWidth 2, the right line sits at x 219 and covers 218 to 220.
     */
    public final void drawBorders(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getLineColor());
        paint.setAntiAlias(true);

        if (leftBorderVisible) {
            canvas.drawLine(strokeLeft + strokeWidth / 2,
                    strokeTop,
                    strokeLeft + strokeWidth / 2,
                    viewHeight - strokeBottom,
                    paint);
        }

        // Runs to the full view height instead of stopping at the bottom margin like the left
        // line, so it crosses the bottom band.
        if (rightBorderVisible) {
            canvas.drawLine(viewWidth - strokeRight - strokeWidth / 2,
                    strokeTop,
                    viewWidth - strokeRight - strokeWidth / 2,
                    viewHeight,
                    paint);
        }

        if (topBorderVisible) {
            canvas.drawLine(strokeLeft,
                    strokeTop + strokeWidth / 2,
                    viewWidth - strokeRight,
                    strokeTop + strokeWidth / 2,
                    paint);
        }

        // Extends to the right edge across the right margin, so together with the right line it
        // forms a cross in the bottom-right corner.
        if (bottomBorderVisible) {
            canvas.drawLine(strokeLeft,
                    viewHeight - strokeBottom - strokeWidth / 2,
                    viewWidth,
                    viewHeight - strokeBottom - strokeWidth / 2,
                    paint);
        }
    }

    /**
     * Uses equals, so only plain zh, zh_CN and zh_TW match; a locale such as zh_HK returns false.
     */
    public boolean isChineseLocale() {
        Locale locale = getResources().getConfiguration().locale;
        return locale.equals(Locale.CHINESE)
                || locale.equals(Locale.SIMPLIFIED_CHINESE)
                || locale.equals(Locale.TRADITIONAL_CHINESE);
    }
    /**
     * Case-sensitive match against day, the same test setThemeName uses to pick colors.
     */
    public boolean isDayTheme() {
        return themeName.equals("day");
    }
    /**
     * Reads the current size before each draw so the borders follow layout changes, and draws
     * after the children so the lines sit on top.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        viewHeight = getHeight();
        viewWidth = getWidth();
        drawBorders(canvas);
    }

    /**
     * Values below 1 are raised to 1; returns this so calls can be chained.
     */
    public ChartBorderView setStrokeBottom(float strokeBottom) {
        this.strokeBottom = strokeBottom < 1 ? 1 : strokeBottom;
        return this;
    }

    public ChartBorderView setBottomBorderVisible(boolean bottomBorderVisible) {
        this.bottomBorderVisible = bottomBorderVisible;
        return this;
    }

    public ChartBorderView setStrokeLeft(float strokeLeft) {
        this.strokeLeft = strokeLeft < 1 ? 1 : strokeLeft;
        return this;
    }

    public ChartBorderView setLeftBorderVisible(boolean leftBorderVisible) {
        this.leftBorderVisible = leftBorderVisible;
        return this;
    }

    public ChartBorderView setStrokeRight(float strokeRight) {
        this.strokeRight = strokeRight < 1 ? 1 : strokeRight;
        return this;
    }

    public ChartBorderView setRightBorderVisible(boolean rightBorderVisible) {
        this.rightBorderVisible = rightBorderVisible;
        return this;
    }

    public ChartBorderView setStrokeTop(float strokeTop) {
        this.strokeTop = strokeTop < 1 ? 1 : strokeTop;
        return this;
    }

    public ChartBorderView setTopBorderVisible(boolean topBorderVisible) {
        this.topBorderVisible = topBorderVisible;
        return this;
    }

    /**
     * Unlike the margin setters, a value below 1 falls back to defaultStrokeWidth, the 1dp width,
     * instead of 1.
     */
    public ChartBorderView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth < 1 ? defaultStrokeWidth : strokeWidth;
        return this;
    }

    public int getBlueColor() {
        return blueColor;
    }

    public int getGrayColor() {
        return grayColor;
    }

    public int getGreenColor() {
        return greenColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getMainLineColor() {
        return mainLineColor;
    }

    public int getPinkColor() {
        return pinkColor;
    }

    public int getPointLineColor() {
        return pointLineColor;
    }

    public int getRedColor() {
        return redColor;
    }

    public float getStrokeBottom() {
        return strokeBottom;
    }

    public float getStrokeLeft() {
        return strokeLeft;
    }

    public float getStrokeRight() {
        return strokeRight;
    }

    public float getStrokeTop() {
        return strokeTop;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getYellowColor() {
        return yellowColor;
    }

    /**
     * Stores the name and reloads every palette color from resources; day uses black as the main
     * line color and night uses white. A null name throws NullPointerException at equals, and no
     * redraw is requested.
     */
    public void setThemeName(String theme) {
        this.themeName = theme;
        if (theme.equals("day")) {
            mainLineColor = Color.BLACK;
            redColor = getContext().getResources().getColor(R.color.color_red_day);
            grayColor = getContext().getResources().getColor(R.color.color_gray_day);
            greenColor = getContext().getResources().getColor(R.color.color_green_day);
            yellowColor = getContext().getResources().getColor(R.color.color_yellow_day);
            blueColor = getContext().getResources().getColor(R.color.color_blue_day);
            pinkColor = getContext().getResources().getColor(R.color.color_pink_day);
            textColor = getContext().getResources().getColor(R.color.color_text_day);
            lineColor = getContext().getResources().getColor(R.color.color_line_day);
            pointLineColor = getContext().getResources().getColor(R.color.color_point_line_day);
        } else {
            mainLineColor = Color.WHITE;
            redColor = getContext().getResources().getColor(R.color.color_red_night);
            grayColor = getContext().getResources().getColor(R.color.color_gray_night);
            greenColor = getContext().getResources().getColor(R.color.color_green_night);
            yellowColor = getContext().getResources().getColor(R.color.color_yellow_night);
            blueColor = getContext().getResources().getColor(R.color.color_blue_night);
            pinkColor = getContext().getResources().getColor(R.color.color_pink_night);
            textColor = getContext().getResources().getColor(R.color.color_text_night);
            lineColor = getContext().getResources().getColor(R.color.color_line_night);
            pointLineColor = getContext().getResources().getColor(R.color.color_point_line_night);
        }
    }
}
