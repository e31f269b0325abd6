/*
 * A settings page with four entries that each open the same third-level screen, plus a switch for
 * night mode. onInitData sets the switch from the ThemeManager's current mode and only then starts
 * listening to it. onCheckedChanged writes the new mode back, vibrates when night is turned on,
 * and refreshes the navigation bar.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.widget.SwitchButton;

public class SecondPreferencesFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.item_theme)
    SingleItem itemTheme;
    @BindView(R.id.item_language)
    SingleItem itemLanguage;
    @BindView(R.id.item_dormancy)
    SingleItem itemDormancy;
    @BindView(R.id.item_notification)
    SingleItem itemNotification;
    @BindView(R.id.sb_skin_control)
    SwitchButton sbSkinControl;

    /**
     * Set only by initPopupWindow and null until that runs.
     */
    public DropDownListNavPopupWindow popupWindow;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_second_preferences;
    }

    /*
     * 设置标题
     */
    @Override
    public void setupNavigationBar(NavigationBar bar) {
        super.setupNavigationBar(bar);
        bar.setCustomerTitle(getString(R.string.preferences));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // An empty or null stored mode counts as night and turns the switch on. Otherwise the
        // switch is on only for exactly "night", so "day" leaves it off.
        if (TextUtils.isEmpty(ThemeManager.getInstance().getThemeMode())) {
            sbSkinControl.setChecked(true);
        } else {
            sbSkinControl.setChecked(ThemeManager.getInstance().getThemeMode().equals("night"));
        }

        // The listener is attached after the initial setChecked, so setting the starting state
        // does not reach onCheckedChanged.
        sbSkinControl.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.item_theme, R.id.item_language, R.id.item_dormancy, R.id.item_notification})
    public void onViewClicked(View view) {
        // Every entry starts the same "threelevel" activity, and only the thirdlyType extra
        // differs; an id not listed below still starts it, with no thirdlyType.
        Intent intent = BaseActivity.createIntent(getContext(), "threelevel");
        switch (view.getId()) {
            //主题颜色
            case R.id.item_theme:
                intent.putExtra("thirdlyType", 1);
                break;
            //多语言选择
            case R.id.item_language:
                intent.putExtra("thirdlyType", 2);
                break;
            //休眠时间
            case R.id.item_dormancy:
                intent.putExtra("thirdlyType", 3);
                break;
            //通知栏
            case R.id.item_notification:
                intent.putExtra("thirdlyType", 4);
                break;
        }
        startActivity(intent);
    }

    //初始化对话框
    private void initPopupWindow() {
        popupWindow = new DropDownListNavPopupWindow(getActivity(), DropDownListNavPopupWindow.TAB_HOME);
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Switching on stores night and vibrates with the pattern below; switching off stores day
        // without vibrating.
        if (isChecked) {
            ThemeManager.getInstance().setThemeMode("night");
            // 设置震动
            long[] pattern = {0, 200, 200, 200};
            TransactionNotifier.vibratePattern(pattern);
        } else {
            ThemeManager.getInstance().setThemeMode("day");
        }
        // Runs for both states so the bar picks up the mode just stored.
        refreshNavigationBar();
    }
}
