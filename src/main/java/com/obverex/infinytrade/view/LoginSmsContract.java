package com.obverex.infinytrade.view;

/**
 * Member login by phone: password first, then the SMS code the member service sends.
 */
public interface LoginSmsContract {

    interface View extends BaseContract.BaseView {

        /** The password was accepted; the SMS code is asked next. */
        void showSmsPopup();

        /** code 0 means logged in. */
        void showRegisterResult(int code, String message);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void login(String phone, String pwd);

        void loginWithSmsCode(String pwd, String phone, String smsCode);

        void sendSms(String phone, String msgType, String dialCode);

        void createServices();

        void getUserInfo();
    }
}
