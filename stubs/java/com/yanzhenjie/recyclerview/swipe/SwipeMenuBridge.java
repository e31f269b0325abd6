// Stand-in for recyclerview-swipe's SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe), whose
// served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/**
 * What was tapped in an open swipe menu: the side (-1 right, 1 left), the item's adapter position
 * and the menu item's index; closeMenu slides the item back.
 */
public class SwipeMenuBridge {
    public static final int RIGHT_DIRECTION = -1;
    public static final int LEFT_DIRECTION = 1;

    public final SwipeMenuRecyclerView.SwipeItemLayout layout;
    public final int direction;
    public final int position;
    public final int menuPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeItemLayout layout, int direction, int position, int menuPosition) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
        this.menuPosition = menuPosition;
    }

    public void closeMenu() {
        layout.close();
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getMenuPosition() {
        return menuPosition;
    }
}
