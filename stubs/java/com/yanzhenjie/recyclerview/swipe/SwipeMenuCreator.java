// Stand-in for recyclerview-swipe's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe), whose
// served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the left and right menus of an item of the given view type.
 */
public interface SwipeMenuCreator {
    void createMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
