package com.obverex.infinytrade.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;

/**
 * Touch helpers for the chart views: pinch span and midpoint, fling limits and velocity clean-up.
 */
public final class GestureUtil {

    public static int getMaxFlingVelocity() {
        return ViewConfiguration.getMaximumFlingVelocity();
    }

    public static int getMinFlingVelocity() {
        return ViewConfiguration.getMinimumFlingVelocity();
    }

    /**
     * Straight-line distance between the first two pointers.
     */
    public static float getPointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Horizontal span between the first two pointers, the direction the chart zooms in.
     */
    public static float getScaleSpan(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    public static void getMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * When a pointer goes up while another stays, the velocity is cleared if the lifted pointer
     * was moving against one that remains, so a fling does not start from mixed directions.
     */
    public static void handlePointerUp(MotionEvent event, VelocityTracker velocityTracker) {
        velocityTracker.computeCurrentVelocity(1000, getMaxFlingVelocity());
        final int upIndex = event.getActionIndex();
        final int upId = event.getPointerId(upIndex);
        final float upX = velocityTracker.getXVelocity(upId);
        final float upY = velocityTracker.getYVelocity(upId);
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == upIndex) continue;
            final int id = event.getPointerId(i);
            final float dot = upX * velocityTracker.getXVelocity(id) + upY * velocityTracker.getYVelocity(id);
            if (dot < 0) {
                velocityTracker.clear();
                break;
            }
        }
    }

    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
