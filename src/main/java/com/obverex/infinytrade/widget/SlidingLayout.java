/*
 * A RelativeLayout that animates its own height between the height it had at its first size change
 * and a maximum read from the Sliding_maxScrollHeight attribute. toggle flips the expanded flag
 * and runs a 300 ms decelerating animation. Each animation frame calls setHeight, which
 * interpolates the layout height from the current flag. The animating flag, set by the animation
 * listener, makes toggle ignore calls during a running slide. When a slide ends, the listener is
 * told the new state.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.brivevan.app.R;
import androidx.annotation.Nullable;

/**
 * 可上下滑动的布局
 */

public class SlidingLayout extends RelativeLayout {
    public Context context;
    public boolean animating = false;
    public boolean expanded;
    public boolean firstLayout = true;

    /**
     * Expanded height in px. A missing attribute gives a negative value, so the 191 dp
     * fallback applies then.
     */
    public int maxHeight;
    public int collapsedHeight;
    public SlidStateListener listener;
    public Animation slideAnimation;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initAnimation(context);
    }

    public SlidingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initAnimation(context);
    }

    /**
     * When expanding, the ratio runs from 0 to 1; when collapsing, it runs from 1 to 0. For
     * example, with collapsed 100 and max 500 px, collapsing at interpolatedTime 0.25 gives ratio
     * 0.75 and a height of 400.
     */
    private void setHeight(float interpolatedTime) {
        float ratio = interpolatedTime;
        if (!expanded) {
            ratio = 1 - interpolatedTime;
        }
        // Requires the view to already have layout params, that is, to be inside a parent,
        // otherwise this is null.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (collapsedHeight + (maxHeight - collapsedHeight) * ratio);
        setLayoutParams(layoutParams);
        requestLayout();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Sliding);
        // A -1 default marks the attribute as absent, so setMaxScrollHeight swaps in its dp
        // fallback.
        int maxHeightAttr = typedArray.getDimensionPixelSize(R.styleable.Sliding_maxScrollHeight, -1);
        setMaxScrollHeight(maxHeightAttr);
        typedArray.recycle();
    }

    public final void initAnimation(Context context) {
        slideAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                setHeight(interpolatedTime);
            }
        };
        slideAnimation.setInterpolator(new DecelerateInterpolator());
        slideAnimation.setDuration(300);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                if (listener != null) {
                    // Reports the state the slide ended in, which toggle already stored before it
                    // started.
                    listener.onSlid(expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void toggle() {
        // A toggle during a running slide is dropped entirely, not queued, so expanded never
        // disagrees with the direction being animated.
        if (animating)
            return;
        // The flag is flipped before starting, because setHeight reads it on every frame to choose
        // the direction.
        expanded = !expanded;
        startAnimation(slideAnimation);
    }

    public void setOnSlidListener(SlidStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a slide still in progress when the view leaves the window, so no further frames
        // resize it.
        if (animating) {
            clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change is stored as the collapsed height. Later size changes,
        // including those caused by the animation itself, leave it alone.
        if (firstLayout) {
            collapsedHeight = h;
            firstLayout = !firstLayout;
        }
    }

    public void setMaxScrollHeight(int maxHeight) {
        if (maxHeight < 0) {
            maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
        }
        this.maxHeight = maxHeight;
    }

    public interface SlidStateListener {
        void onSlid(boolean expanded);
    }
}
