/*
 * Behavior that slides its child below its resting place while content scrolls down, and brings it
 * back on scroll up or when the scrolled sibling reaches its end. The first dependent-view change
 * records the child, its Y and its margins; nested pre-scroll events then start 300 ms animations
 * through hide and show, with state preventing repeats.
 */
package com.obverex.infinytrade;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomFloatBehavior extends CoordinatorLayout.Behavior<View> {

    public static int STATE_HIDDEN;
    public static int STATE_SHOWN = 1;
    public View child;
    public float originalY;
    public int state = STATE_SHOWN;

    public int verticalMargin;
    public boolean canScrollDown;

    public boolean firstLayout = true;


    public BottomFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void hide(final View view) {
        // The target sits below the resting position by the child's height plus its top and bottom
        // margins; for originalY 1000, height 120 and margins of 16 and 16, the child animates to
        // 1152.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getY(), originalY + view.getHeight() + verticalMargin);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setY((float) animator.getAnimatedValue());
            }
        });
        valueAnimator.start();
        // state changes as soon as the animation starts, so later scroll events in the same
        // direction start no second one.
        state = STATE_HIDDEN;
    }

    public final void show(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getY(),originalY);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setY((float) animator.getAnimatedValue());
            }
        });
        valueAnimator.start();
        state = STATE_SHOWN;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Every sibling counts as a dependency, so a change to any sibling calls
        // onDependentViewChanged.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (firstLayout) {
            firstLayout = false;
            this.child = child;
            this.originalY = child.getY();
            verticalMargin = ((CoordinatorLayout.LayoutParams) this.child.getLayoutParams()).topMargin +
                    ((CoordinatorLayout.LayoutParams) this.child.getLayoutParams()).bottomMargin;
        }
        canScrollDown = dependency.canScrollVertically(1);
        // When the sibling can no longer scroll down, a hidden child comes back. It then stays,
        // since onNestedPreScroll acts only while canScrollDown is true.
        if (!canScrollDown && state == STATE_HIDDEN) {
            show(child);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Moves of 2 pixels or less are ignored. this.child is set only by onDependentViewChanged,
        // so that must run first.
        if (Math.abs(dy) > 2 && canScrollDown) { //防抖动
            if (dy<0) {
                if (state == STATE_HIDDEN) {
                    show(this.child);
                }
            }else if (dy>0){
                if (state == STATE_SHOWN) {
                    hide(this.child);
                }
            }
        }
    }
}
