/*
 * ScrollView that passes every scroll-position change to one optional listener. The platform
 * handling runs first, then the listener set through setScrollViewListener is called.
 */
package com.obverex.infinytrade.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BaseScrollView extends ScrollView {

    public ScrollViewListener scrollListener = null;

    public interface ScrollViewListener {
        void onScrolled(BaseScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        scrollListener = scrollViewListener;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }
}
