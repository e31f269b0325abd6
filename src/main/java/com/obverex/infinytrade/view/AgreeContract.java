package com.obverex.infinytrade.view;

/**
 * Terms and setting pages: views and presenters without members of their own.
 */
public interface AgreeContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }

    interface AgreeContractView extends BaseContract.BaseView {
    }

    interface AgreeContractPresenter extends BaseContract.BasePresenter {
    }
}
