package com.obverex.infinytrade.view;

/**
 * About page: version check, agreement and contact pages.
 */
public interface AboutContract {

    interface AboutView extends BaseContract.BaseView {

        void showAlert(String title, String message, boolean cancelable);

        void showCheckDialog(String value, boolean hasUpdate);
    }

    interface AboutPresenter extends BaseContract.BasePresenter {

        /** A check the user asked for: tells whether the app is current. */
        void checkVersion();
    }
}
