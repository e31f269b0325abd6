// Stand-in for recyclerview-swipe's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe), whose served
// 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/**
 * One button of a swipe menu: background (a drawable or color resource), title, title color and
 * size in px.
 */
public class SwipeMenuItem {
    public final Context context;
    public int backgroundResId;
    public String title;
    public int titleColor;
    public int width;
    public int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        this.backgroundResId = resId;
        return this;
    }

    public SwipeMenuItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public SwipeMenuItem setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
