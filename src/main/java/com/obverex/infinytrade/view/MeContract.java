package com.obverex.infinytrade.view;

/**
 * "Me" page: member account entry, sign out, invite and theme switch, all handled by the screen.
 */
public interface MeContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
