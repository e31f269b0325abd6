package com.obverex.infinytrade.view;

/**
 * Told when a list with load-more enabled is scrolled to its last item.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
