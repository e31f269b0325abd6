// Stand-in for recyclerview-swipe's OnItemStateChangedListener
// (com.yanzhenjie.recyclerview.swipe.touch), whose served 1.1.4 is built on the old support
// RecyclerView.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when an item starts or stops being dragged (ItemTouchHelper.ACTION_STATE_*).
 */
public interface OnItemStateChangedListener {
    void onItemStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
