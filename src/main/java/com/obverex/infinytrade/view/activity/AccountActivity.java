/*
 * Tabbed screen with a positions tab and an account tab, whose colors follow a day or night theme.
 * onCreate adds both fragments, selecting positions, and picks the tab text color selector from
 * ThemeManager's current mode. onMessage repeats that choice when a message arrives and also
 * recolors the rv_tabs background. Any message other than "day" is treated as night.
 * onRestoreState creates an AccountPresenter with this view.
 */
package com.obverex.infinytrade.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.AccountContract2;
import com.obverex.infinytrade.view.AccountPresenter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.fragment.AccountFragment;
import com.obverex.infinytrade.view.fragment.PositionListFragment;

/**
 * The class AccountActivity.(持仓/账户)
 */
public class AccountActivity extends BaseTabActivity<AccountContract2.Presenter> implements AccountContract2.View2 {

    @BindView(R.id.rv_tabs)
    RelativeLayout rv_tabs;

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle(getString(R.string.account));
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        new AccountPresenter(this);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onMessage(String message) {
        super.onMessage(message);
        // Exact match on "day"; every other string selects the night colors.
        if (message.equals("day")) {
            rv_tabs.setBackgroundColor(getAppResources().getColor(R.color.color_main_button_background_day));
            tabLayout.setTabTextColors(getAppResources().getColorStateList(R.drawable.selector_tab_text_day));
        } else {
            rv_tabs.setBackgroundColor(getAppResources().getColor(R.color.color_main_button_background_night));
            tabLayout.setTabTextColors(getAppResources().getColorStateList(R.drawable.selector_tab_text_night));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Positions is added with selection true, so it is the tab shown first; account is added
        // unselected.
        addTabWithSelection(getString(R.string.positions), true,
                new PositionListFragment());
        addTabWithSelection(getString(R.string.account), false,
                new AccountFragment());

        // Only the tab text is set here; rv_tabs keeps its layout background until onMessage runs.
        if (ThemeManager.getInstance().getThemeMode().equals("day")) {
            tabLayout.setTabTextColors(getAppResources().getColorStateList(R.drawable.selector_tab_text_day));
        } else {
            tabLayout.setTabTextColors(getAppResources().getColorStateList(R.drawable.selector_tab_text_night));
        }
    }
}
