/*
 * Settings screen with one switch that shows and flips the dormancy setting held by
 * SdkInitializer. The switch starts from the stored status, and each change toggles that status.
 * Turning the switch on also triggers a short vibration.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.SdkInitializer;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.widget.SwitchButton;

public class DormancySettingFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.sb_dormancy_control)
    SwitchButton sbDormancyControl;

    @Override
    public void setupNavigationBar(NavigationBar navigationBar) {
        navigationBar.setCustomerTitle(getResources().getString(R.string.dormancy_setting));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dormancy_setting;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Only a status of exactly 1 shows as on. The listener is attached after setChecked so
        // that setting the initial state does not toggle anything.
        sbDormancyControl.setChecked(SdkInitializer.getDormancyStatus() == 1);
        sbDormancyControl.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        // This toggles instead of writing isChecked, so the switch and the stored status match
        // only as long as they started out matching.
        SdkInitializer.toggleDormancy();
        // The vibration plays only when the switch is turned on, never when it is turned off.
        if (isChecked) {
            TransactionNotifier.vibratePattern(new long[]{0, 200, 200, 200});
        }
    }
}
