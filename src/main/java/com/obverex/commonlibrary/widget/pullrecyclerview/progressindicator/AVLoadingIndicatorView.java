/*
 * Draws eight dots spaced evenly round a circle in the indicator colour. Each dot's alpha and size
 * depend on how far it trails a moving head dot. onDraw asks for the next frame itself, so the
 * ring keeps turning with no animator while the view is shown. The two setters only store a value
 * and redraw.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: a ring of dots whose brightness runs round the circle while the view is
 * shown. The indicator id names the style asked for; every id draws this ring.
 */
public class AVLoadingIndicatorView extends View {
    public static final int DOTS = 8;
    public static final long PERIOD = 1000;

    public int indicatorId;
    public int indicatorColor = 0xFFFFFFFF;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 30dp square; resolveSize keeps an exact size given by the parent and caps the
        // size at an at-most limit.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // The dot radius is a fifth of the half-size and the ring sits one dot radius in, so the
        // dots stay inside the view: at 60px, radius is 30, dot is 6 and ring is 24.
        float dot = radius / 5;
        float ring = radius - dot;
        // The brightest dot moves one place each PERIOD / DOTS.
        int head = (int) (SystemClock.uptimeMillis() % PERIOD * DOTS / PERIOD);
        paint.setColor(indicatorColor);
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // Age counts places behind the head, wrapping round. At uptime 12375, (375 * 8) / 1000
            // gives head 3, so dot 3 has age 0 and dot 4 has age (3 - 4 + 8) % 8 = 7.
            int age = (head - i + DOTS) % DOTS;
            // Age 0 gives full alpha and age 7 gives 255 - 198 = 57, so dividing by DOTS + 1 keeps
            // every dot visible; the radius shrinks to at most 1 - 7/16 of a dot.
            paint.setAlpha(255 - age * 255 / (DOTS + 1));
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)),
                    dot * (1 - age / (2f * DOTS)), paint);
        }
        // Frames are requested only while the view and its ancestors are visible.
        if (getVisibility() == VISIBLE && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
