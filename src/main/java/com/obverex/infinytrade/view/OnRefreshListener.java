package com.obverex.infinytrade.view;

/**
 * Told when a pull-to-refresh list is pulled down far enough and released.
 */
public interface OnRefreshListener {
    void onRefresh();
}
