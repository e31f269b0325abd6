// Stand-in for recyclerview-swipe's OnItemMoveListener (com.yanzhenjie.recyclerview.swipe.touch),
// whose served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a dragged item passes over another; true accepts the move. onItemClear runs when the
 * drag ends.
 */
public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemClear(RecyclerView.ViewHolder holder);
}
