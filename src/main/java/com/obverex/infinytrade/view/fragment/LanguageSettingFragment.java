/*
 * Lets the user choose Chinese or English. The radio button for the saved language is checked at
 * start. A choice that differs from the current language is saved and the app is restarted into
 * MainActivity; a choice that matches it is only applied again.
 */
package com.obverex.infinytrade.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.BubbleRadioButton;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.LanguageUtils;

public class LanguageSettingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_language_setting)
    RadioGroup rgLanguageSetting;
    @BindView(R.id.rb_language_setting_chinese)
    BubbleRadioButton rbLanguageSettingChinese;
    @BindView(R.id.rb_language_setting_english)
    BubbleRadioButton rbLanguageSettingEnglish;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_language_setting;
    }

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        bar.setCustomerTitle(getString(R.string.language_setting));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The radio button is checked before the listener is attached, so showing the saved choice
        // does not fire onCheckedChanged and restart the app.
        selectLanguageRadio(LanguageUtils.getLanguage(getActivity()));
        rgLanguageSetting.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String lagAbbr;
        switch (checkedId) {
            case R.id.rb_language_setting_chinese:
                lagAbbr = "chinese";
                break;
            case R.id.rb_language_setting_english:
                lagAbbr = "english";
                break;
            // Any other id maps to "default", which is then compared and saved like a real choice.
            default:
                lagAbbr = "default";
                break;
        }
        // Example: with "chinese" current, tapping English gives "english", which is not current,
        // so it is saved and the app restarts; tapping the current language only applies it again.
        if (!LanguageUtils.isCurrentLanguage(getActivity(), lagAbbr)) {
            LanguageUtils.saveLanguage(getActivity(), lagAbbr);
            LanguageUtils.restartApp(getActivity(), MainActivity.class);
        } else {
            LanguageUtils.applyLanguage(getActivity(), lagAbbr);
        }
    }

    public final void showSwitchLanguageDialog() {
        Dialog switchLanDialog = new CommonDialog.Builder(getActivity())
                .setMessage(getString(R.string.switch_language))
                .setCancelable(false)
                .create();
        switchLanDialog.show();
    }

    public final void selectLanguageRadio(String lag) {
        // Values other than "chinese" or "english" leave both radio buttons as they are.
        if ("chinese".equals(lag)) {
            rbLanguageSettingChinese.setChecked(true);
        } else if ("english".equals(lag)) {
            rbLanguageSettingEnglish.setChecked(true);
        }
    }
}
