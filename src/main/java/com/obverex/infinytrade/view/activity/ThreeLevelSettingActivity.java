/*
 * Hosts a single settings page, chosen by the integer extra stored under thirdlyTypeKey, using the
 * numbered list in the class comment. onCreate calls showSettingFragment after super.onCreate.
 * That method puts a fresh fragment of the chosen type into the three-setting container, replacing
 * whatever the container held. The activity is typed on the agreement contract's presenter and
 * implements that contract's view interface.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.AgreeContract;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.AgreeFragment;
import com.obverex.infinytrade.view.fragment.ContactFragment;
import com.obverex.infinytrade.view.fragment.DormancySettingFragment;
import com.obverex.infinytrade.view.fragment.LanguageSettingFragment;
import com.obverex.infinytrade.view.fragment.RemindsFragment;
import com.obverex.infinytrade.view.fragment.ThemeSettingFragment;

/***
 * 三级设置页面
 *
 */
public class ThreeLevelSettingActivity extends BaseActivity<AgreeContract.AgreeContractPresenter> implements AgreeContract.AgreeContractView {

    /**
     * Callers put an int under this key to choose the page, with values 1 to 6 as listed below.
     */
    public static final String thirdlyTypeKey = "thirdlyType";  //三级页面类型key

    /***
     * 1=主题设置
     * 2=语言
     * 3=休眠时间
     * 4=提醒
     * 5=最终用户协议
     * 6=联系我们
     */

    public FragmentManager fragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_three_level_setting;
    }

    /****
     * 显示三级指定页面
     * @param savedInstanceState
     */
    private void showSettingFragment(Bundle savedInstanceState) {
        // The default of 1 means an intent that lacks the extra opens the theme page.
        int thirdlyTypeValue = getIntent().getIntExtra(thirdlyTypeKey, 1);

        fragmentManager = getSupportFragmentManager();

        // A value outside 1 to 6 matches no case, so nothing is committed and the container stays
        // empty.
        switch (thirdlyTypeValue) {

            case 1:
                ThemeSettingFragment themeSettingFragment = new ThemeSettingFragment();
                // replace is used rather than add, so a fragment restored into the container after
                // recreation is swapped for a new instance. Every case follows the same
                // replace-show-commit pattern.
                fragmentManager.beginTransaction().replace(R.id.fragment_container_three_setting, themeSettingFragment).show(themeSettingFragment).commit();
                break;

            case 2:
                LanguageSettingFragment languageSettingFragment = new LanguageSettingFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_container_three_setting, languageSettingFragment).show(languageSettingFragment).commit();
                break;

            case 3:
                DormancySettingFragment dormancySettingFragment = new DormancySettingFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_container_three_setting, dormancySettingFragment).show(dormancySettingFragment).commit();
                break;

            case 4:
                RemindsFragment remindsFragment = new RemindsFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_container_three_setting, remindsFragment).show(remindsFragment).commit();
                break;

            case 5:
                AgreeFragment agreeFragment = new AgreeFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_container_three_setting, agreeFragment).show(agreeFragment).commit();
                break;

            case 6:
                ContactFragment contactFragment = new ContactFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_container_three_setting, contactFragment).show(contactFragment).commit();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, including recreation, which is why the fragment transactions use
        // replace.
        showSettingFragment(savedInstanceState);
    }

}
