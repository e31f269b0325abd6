// Stand-in for recyclerview-swipe's SwipeMenuItemClickListener (com.yanzhenjie.recyclerview.swipe),
// whose served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Told when a menu item of an opened swipe menu is tapped.
 */
public interface SwipeMenuItemClickListener {
    void onSwipeItemClick(SwipeMenuBridge menuBridge);
}
