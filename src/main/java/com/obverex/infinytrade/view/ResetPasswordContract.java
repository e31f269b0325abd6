package com.obverex.infinytrade.view;

/**
 * Reset a member's password with an SMS code.
 */
public interface ResetPasswordContract {

    interface View2 extends BaseContract.BaseView {

        /** result 0 means the password was reset. */
        void onResetPasswordResult(int result, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void resetPassword(String pwd, String pwdAgain, String phone, String code);

        void sendSmsCode(String phone, String msgType, String dialCode);
    }
}
