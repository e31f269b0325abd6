/*
 * Lets the TouchScroller base drive a ListView vertically. Direction checks always refuse. Edge
 * checks compare the visible children with the item count and the list bounds. scrollBy moves the
 * list by dy only.
 */
package com.obverex.infinytrade.view;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.widget.ListViewCompat;

/**
 * ListView 的自动滚动辅助类。
 */
public class ListViewScrollHelper extends TouchScroller
{
    public final ListView listView;

    public ListViewScrollHelper(@NonNull ListView listView)
    {
        super(listView);
        this.listView = listView;
    }

    /**
     * 水平方向不滚动。
     */
    @Override
    public boolean canScrollDirection(int direction)
    {
        return false;
    }

    /**
     * 判断是否是边沿。
     */
    @Override
    public boolean canScrollEdge(int direction)
    {
        // An empty list cannot scroll either way, which also keeps getChildAt from running when
        // there are no children.
        int itemCount = listView.getCount();
        if (itemCount == 0)
        {
            return false;
        }
        int children = listView.getChildCount();
        int firstIndex = listView.getFirstVisiblePosition();
        // One past the last visible position. For example, first 5 with 10 children gives 15, so a
        // 20-item list still has rows below.
        int lastIndex = firstIndex + children;
        if (direction > 0)
        {
            if (lastIndex < itemCount
                || listView.getChildAt(children - 1).getBottom()
                   > (listView.getHeight()))
            {
                return true;
            } else
            {
                return false;
            }
        } else if (direction < 0)
        {
            if (firstIndex > 0
                || listView.getChildAt(0).getTop() < 0)
            {
                return true;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    @Override
    public void scrollBy(int dx, int dy)
    {
        ListViewCompat.scrollListBy(listView, dy);
    }
}
