/*
 * Menu screen listing four regulation items, with each click routed through onClick by the
 * @OnClick binding. The trading-rule and clearing-rules items open the regulationlist page with
 * the matching RegulationListActivity type constant.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.RegulationsContract;
import com.obverex.infinytrade.view.base.BaseActivity;

public class RegulationsActivity extends BaseActivity<RegulationsContract.Presenter> implements RegulationsContract.View2 {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_regulations;
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle(getTitle());
    }

    @OnClick({R.id.si_trading_rule, R.id.si_clearing_rules, R.id.si_risk_management, R.id.si_PFMI})
    public void onClick(View view) {
        // The item id decides which type constant is handed to startActivityForResultByName. Ids
        // without a case return without any action.
        switch (view.getId()) {
            case R.id.si_clearing_rules:
                startActivityForResultByName("regulationlist", RegulationListActivity.TYPE_CLEARING_RULES);
                return;
            case R.id.si_trading_rule:
                startActivityForResultByName("regulationlist", RegulationListActivity.TYPE_TRADING_RULES);
                return;
        }
    }
}
