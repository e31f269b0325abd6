/*
 * Shows a trading-rules screen, setting the navigation bar title and the layout. Its two rule rows
 * are routed by TradingRulesFragment_ViewBinding into onClick, which switches on the clicked
 * view's id.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseFragment;

public class TradingRulesFragment extends BaseFragment {
    @Override
    public void setupNavigationBar(NavigationBar navigationBar) {
        super.setupNavigationBar(navigationBar);
        navigationBar.setCustomerTitle("Trading rules & Regulations");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trading_rules;
    }

    @OnClick({R.id.ll_trading_rulebool, R.id.ll_trading_proedures})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_trading_rulebool:
                break;
            case R.id.ll_trading_proedures:
                break;

        }
    }

}
