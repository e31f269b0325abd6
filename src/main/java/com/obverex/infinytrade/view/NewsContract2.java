package com.obverex.infinytrade.view;

/**
 * The news screen that holds the four news tabs.
 */
public interface NewsContract2 {

    interface NewsView extends BaseContract.BaseView {

        void onLoadingChanged(boolean isShow);
    }

    interface NewsPresenter extends BaseContract.BasePresenter {
    }
}
