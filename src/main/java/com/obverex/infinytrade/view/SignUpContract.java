package com.obverex.infinytrade.view;

/**
 * Member sign-up with phone and SMS code. The password strength rule is the screen's.
 */
public interface SignUpContract {

    interface View extends BaseContract.BaseView {

        /** result 0 means signed up. */
        void onSignUpResult(int result, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void register(String userName, String pwd, String phone, String code);

        void sendSmsCode(String phone, String msgType, String dialCode);
    }
}
