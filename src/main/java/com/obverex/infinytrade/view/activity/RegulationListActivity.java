/*
 * Shows one rules fragment in the regulations container, picked by the int extra secondaryType
 * from the launching intent. After the base class restores state, onRestoreState calls
 * showSecondaryFragment, which replaces the container's content with a new TradingRulesFragment or
 * ClearingRulesFragment.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.RegulationListContract;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.ClearingRulesFragment;
import com.obverex.infinytrade.view.fragment.TradingRulesFragment;

public class RegulationListActivity extends BaseActivity<RegulationListContract.Presenter> implements RegulationListContract.View2 {
    /**
     * These are the values accepted for the secondaryType extra. RegulationsActivity passes these
     * same constants when it opens the regulationlist page.
     */
    public static final int TYPE_TRADING_RULES = 1;
    public static final int TYPE_CLEARING_RULES = 2;

    public FragmentManager fragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_regulation_list;
    }

    private void showSecondaryFragment(Bundle bundle) {
        // A missing extra falls back to the trading rules. Any value other than the two TYPE_*
        // constants leaves the container empty.
        int secondaryType = getIntent().getIntExtra("secondaryType", TYPE_TRADING_RULES);
        fragmentManager = getSupportFragmentManager();
        switch (secondaryType) {
            case TYPE_TRADING_RULES:
                TradingRulesFragment tradingRulesFragment = new TradingRulesFragment();
                // replace removes any fragment already in the container, so a second call swaps in
                // a fresh instance instead of stacking two. commit schedules the change rather
                // than running it at once.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container_regulations, tradingRulesFragment)
                        .show(tradingRulesFragment)
                        .commit();
                return;
            case TYPE_CLEARING_RULES:
                ClearingRulesFragment clearingRulesFragment = new ClearingRulesFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container_regulations, clearingRulesFragment)
                        .show(clearingRulesFragment)
                        .commit();
                return;
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        showSecondaryFragment(bundle);
    }
}
