/*
 * A ViewPager whose swiping can be switched off: while swipeLocked is true both touch callbacks
 * return false, so the pager neither takes gestures from its pages nor scrolls under a finger.
 */
package com.obverex.infinytrade.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BasicViewPager extends ViewPager {

    public boolean swipeLocked = false;

    public BasicViewPager(Context context) {
        super(context);
    }

    public BasicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the flag changes; setCurrentItem is not overridden, so code can still change pages
     * while swiping is locked.
     */
    public void lockSwipe() {
        swipeLocked = true;
    }

    public void unlockSwipe() {
        swipeLocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeLocked) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeLocked) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
