/*
 * Draws the image clipped to the view's bounds with corners rounded at 6 dp. The clip path is
 * rebuilt on every draw, so size changes need no extra handling.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture to a rectangle with rounded corners.
 */
public class RoundRectImageView extends AppCompatImageView {
    public float radius;
    public Path clipPath = new Path();
    public RectF bounds = new RectF();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp in pixels; at density 3 that is 18 px.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from reaching anything drawn after this
        // view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
