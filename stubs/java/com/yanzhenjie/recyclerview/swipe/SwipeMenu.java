// Stand-in for recyclerview-swipe's SwipeMenu (com.yanzhenjie.recyclerview.swipe), whose served
// 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items on one side of an item, in the order they were added.
 */
public class SwipeMenu {
    public final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
