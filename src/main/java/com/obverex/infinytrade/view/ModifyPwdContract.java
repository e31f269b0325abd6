/*
 * Screen and presenter pair for changing the trade account's password.
 */
package com.obverex.infinytrade.view;

import java.util.List;

/**
 * Change the password of the trade account.
 */
public interface ModifyPwdContract {

    interface View2 extends BaseContract.BaseView {

        /**
         * The presenter passes a one-item list with the stored user name.
         */
        void showAccounts(List<String> accounts);

        void clearInputs();
    }

    interface Presenter extends BaseContract.BasePresenter {

        void modifyPassword(String oldPwd, String newPwd, String confirmPwd);
    }
}
