package com.obverex.infinytrade.view;

/**
 * Crash screen: the view shows restart/close and the details, the presenter handles the crash log.
 */
public interface CrashContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {

        void handleCrashLog(String errorDetails);
    }
}
