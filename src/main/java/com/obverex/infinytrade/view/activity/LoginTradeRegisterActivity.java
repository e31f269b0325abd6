package com.obverex.infinytrade.view.activity;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseActivity;

/**
 * Page "logintraderegister": a static page with its layout and a blank title.
 */
public class LoginTradeRegisterActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_trade_register;
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle("");
    }
}
