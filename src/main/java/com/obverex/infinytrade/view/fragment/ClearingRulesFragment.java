/*
 * Screen that shows the clearing rules layout under a fixed English title and receives clicks from
 * its procedures and rulebook rows. Both click cases currently end without any action.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseFragment;

public class ClearingRulesFragment extends BaseFragment {

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        super.setupNavigationBar(bar);
        // The title is a literal string set after the base navigation setup, not a string
        // resource.
        bar.setCustomerTitle("Clearing rules & Regulations");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clearing_rules;
    }

    @OnClick({R.id.ll_clearing_procedures, R.id.ll_clearing_rulebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clearing_procedures:
                break;
            case R.id.ll_clearing_rulebook:
                break;
        }
    }
}
