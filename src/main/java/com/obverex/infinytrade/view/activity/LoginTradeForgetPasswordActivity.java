/*
 * Screen for a forgotten trading password that shows its layout under an empty navigation-bar
 * title and refreshes the bar on each message.
 */
package com.obverex.infinytrade.view.activity;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseActivity;

public class LoginTradeForgetPasswordActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_trade_forget_password;
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);
        // The empty custom title leaves the navigation bar without visible title text.
        navigationBar.setCustomerTitle("");
    }

    @Override
    public void onMessage(String action) {
        super.onMessage(action);
        refreshNavigationBar();
    }
}
