package com.obverex.infinytrade.view;

import android.view.View;

import java.util.List;

/**
 * What a list screen supplies to and receives from its PullRecyclerView.
 */
public interface ListCallbacks {

    ListAdapter createAdapter();

    List<View> getHeaderViews();

    List<View> getFooterViews();

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onRefresh();

    void onLoadMore();

    void onErrorRetry();

    void onLoginClick();
}
