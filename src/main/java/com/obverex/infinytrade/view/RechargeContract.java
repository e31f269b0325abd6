/*
 * The view's one callback reports a loaded page by its address, and the presenter adds no methods.
 */
package com.obverex.infinytrade.view;

/**
 * Deposit and withdraw web page.
 */
public interface RechargeContract {

    interface View2 extends BaseContract.BaseView {

        void onPageLoaded(String url);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
