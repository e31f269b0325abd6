/*
 * Lets the user pick a light or dark theme with two radio buttons, storing the choice in
 * ThemeManager as "day" or "night".
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.BubbleRadioButton;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BaseFragment;

public class ThemeSettingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_theme_setting_light)
    BubbleRadioButton rbThemeSettingLight;
    @BindView(R.id.rb_theme_setting_dark)
    BubbleRadioButton rbThemeSettingDark;
    @BindView(R.id.rg_theme_setting)
    RadioGroup rgThemeSetting;
    @Override
    public void setupNavigationBar(NavigationBar bar) {
        bar.setCustomerTitle(getResources().getString(R.string.theme_color));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Only the exact mode "day" checks the light button; any other value, including "night",
        // checks the dark one.
        if (ThemeManager.getInstance().getThemeMode().equals("day")) {
            //日间模式
            rbThemeSettingLight.setChecked(true);
        }else{
            rbThemeSettingDark.setChecked(true);
        }
        // Attached after the initial check, so setting that check does not write the mode back.
        rgThemeSetting.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_theme;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Ids other than the two theme buttons leave the stored mode unchanged.
        switch (i){
            case R.id.rb_theme_setting_light://日间
                ThemeManager.getInstance().setThemeMode("day");
                break;
            case R.id.rb_theme_setting_dark:
                ThemeManager.getInstance().setThemeMode("night");
                break;
        }

    }
}
