package com.obverex.infinytrade.view;

/**
 * Contract of the list screens (BaseListActivity, BaseListFragment): pull to refresh, load more
 * and retry after an error.
 */
public interface ListContract {

    interface ListView extends BaseContract.BaseView {
    }

    interface ListPresenter extends BaseContract.BasePresenter {

        void refresh();

        void loadMore();

        void retry();
    }
}
