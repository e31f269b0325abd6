package com.obverex.infinytrade.view;

import android.content.Context;

/**
 * Takes over after the trade logon was accepted. The user's data is already stored by the login
 * screen (saveLoginState), so nothing is left here but to record the login.
 */
public class LoginHandler {

    private static final String TAG = "LoginHandler";

    private static final LoginHandler instance = new LoginHandler();

    public static LoginHandler getInstance() {
        return instance;
    }

    public void onLogin(Context context, String userName) {
        Logger3.log(TAG, "logon accepted: " + userName);
    }
}
