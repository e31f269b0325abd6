package com.obverex.infinytrade.view;

/**
 * Settings hub: the screen opens the setting pages; the presenter checks the app version.
 */
public interface SettingContract {

    interface View2 extends BaseContract.BaseView {

        void showTitledMessage(String message, String titleMsg, boolean outsideCancelable);

        void showMessage(String message, boolean outsideCancelable);
    }

    interface Presenter extends BaseContract.BasePresenter {

        /** A check the user asked for: tells whether the app is current. */
        void checkVersion();
    }
}
