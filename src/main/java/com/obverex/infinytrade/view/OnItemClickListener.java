/*
 * Callback told which view was clicked and the item position it belongs to.
 */
package com.obverex.infinytrade.view;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
