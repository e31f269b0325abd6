package com.obverex.infinytrade.view;

import android.view.View;

/**
 * Long-click callback receiving the view and its item position.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
