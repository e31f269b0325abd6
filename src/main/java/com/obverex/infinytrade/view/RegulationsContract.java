package com.obverex.infinytrade.view;

/**
 * Regulations screen: a menu of the rule books.
 */
public interface RegulationsContract {

    interface View2 extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
