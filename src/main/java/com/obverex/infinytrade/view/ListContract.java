package com.obverex.infinytrade.view;

/**
 * Contract of the list screens (BaseListActivity, BaseListFragment): pull to refresh, load more
 * and retry after an error.
 */
public interface ListContract {

    interface ListView extends BaseContract.BaseView {
    }

    interface ListPresenter extends BaseContract.BasePresenter {

        default void refresh() {
            onRefresh();
        }

        default void loadMore() {
            loadNextPage();
        }

        /**
         * Retries the first load after it failed.
         */
        default void retry() {
            start();
        }

        /**
         * The paged list screens declare it in their own contracts.
         */
        default void loadNextPage() {
        }
    }
}
