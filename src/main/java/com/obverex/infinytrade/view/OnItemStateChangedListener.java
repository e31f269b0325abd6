package com.obverex.infinytrade.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag state of a list row: the state changed (an ItemTouchHelper ACTION_STATE_* value), and the
 * interaction with the row is over.
 */
public interface OnItemStateChangedListener {

    void onItemStateChanged(RecyclerView.ViewHolder holder, int actionState);

    void onItemClear(RecyclerView.ViewHolder holder);
}
