package com.obverex.infinytrade.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder callback of a list: a dragged row is over another row.
 */
public interface OnItemMoveListener {

    /**
     * @return true when the rows were swapped
     */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);
}
