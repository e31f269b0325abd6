package com.obverex.infinytrade.view;

/**
 * Host of the positions and account tabs (AccountActivity with AccountPresenter); the tabs load
 * their own data.
 */
public interface AccountContract2 {

    interface View2 extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
