/*
 * Settings screen whose rows lead to login, logout, password, preferences, contract, version and
 * page-list actions. The binding class routes every listed click to onViewClicked. It then starts
 * a "secondlevel" intent with a SECONDARY_TYPE extra, navigates by name, shows the logout dialog,
 * or asks the presenter to check the version. onRestoreState creates a SettingPresenter with this
 * view and then calls presenter.start(). refresh and onPresenterRefresh set loggedIn to false and
 * true. onPreCreateHook sets the title, reads the saved login state and shows the page-list row
 * only when DebugChecker.isDebug is true.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DebugChecker;
import com.obverex.infinytrade.view.DialogUtils;
import com.obverex.infinytrade.view.InstrumentSubscriptionManager;
import com.obverex.infinytrade.view.LoginEvents;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.SettingContract;
import com.obverex.infinytrade.view.SettingPresenter;
import com.obverex.infinytrade.view.ServerIpConfig;
import com.obverex.infinytrade.view.SocketManager;
import com.obverex.infinytrade.view.TradeSubscriber;
import com.obverex.infinytrade.view.base.BaseActivity;

public class ALevelSettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View2 {

    /**
     * Extra key under which onViewClicked stores a SecondLevelActivity TYPE_ constant on the
     * "secondlevel" intent.
     */
    public static final String SECONDARY_TYPE = "secondaryType";
    /**
     * Starts from the "loginState" preference in onPreCreateHook, with a default of true; refresh
     * and onPresenterRefresh overwrite it.
     */
    public boolean loggedIn;

    @BindView(R.id.item_a_level_logout)
    TextView evLogout;
    @BindView(R.id.item_a_level_login)
    TextView evLogin;
    @BindView(R.id.item_a_level_change_pwd)
    SingleItem itemChangePwd;
    @BindView(R.id.item_a_page_list)
    SingleItem itemPageList;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // presenter is not assigned in this method, so the next line relies on the
        // SettingPresenter constructor or the base class having set it.
        new SettingPresenter(this);
        presenter.start();
    }

    @Override
    public void refresh() {
        // Called through the view contract, it marks the screen as logged out without touching the
        // stored preference.
        loggedIn = false;
    }

    /**
     * Confirming only navigates to "login" and finishes; it clears no session state, unlike
     * showLogoutConfirm.
     */
    public final void showLogoutTip() {
        new CommonDialog.Builder(this)
                .setCancelable(true)
                .setMessage(R.string.logout_tip)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        navigateTo("login");
                        finish();
                    }
                })
                .build()
                .show();
    }

    public final void showLogoutConfirm() {
        new CommonDialog.Builder(this)
                .setCancelable(true)
                .setMessage(R.string.logout)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order: reset server addresses to defaults, mark logged out, clear
                        // instrument subscriptions, unsubscribe front, disconnect the socket, tell the
                        // open screens. Only after that does it open login and finish.
                        ServerIpConfig.applyServerIps(ALevelSettingActivity.this,
                                ServerIpConfig.getDefaultBaseIp(),
                                ServerIpConfig.getDefaultMarketIp(),
                                ServerIpConfig.getDefaultKlineIp());
                        Prefs.putBoolean(AppContext.getContext(), "loginState", false);
                        InstrumentSubscriptionManager.getInstance().clear();
                        TradeSubscriber.getInstance().unsubscribeFront();
                        SocketManager.getInstance().disconnect();
                        LoginEvents.getInstance().notifyLogout();
                        Intent intent = BaseActivity.createIntent(getBaseContext(), "login");
                        intent.putExtra("isSessionInvalid", false);
                        startActivity(intent);
                        finish();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onPresenterRefresh() {
        loggedIn = true;
    }

    @Override
    @Deprecated
    public void showTitledMessage(String message, String titleMsg, boolean outsideCancelable) {
        DialogUtils.showTitledMessage(message, titleMsg, outsideCancelable, this);
    }

    @Override
    public void showMessage(String message, boolean outsideCancelable) {
        DialogUtils.showMessage(message, outsideCancelable, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_alevel_setting;
    }

    /**
     * An id added here also needs a listener in ALevelSettingActivity_ViewBinding and a case
     * below; otherwise the tap falls to default and starts the intent with no extra.
     */
    @OnClick({R.id.item_a_level_logout, R.id.item_a_level_login, R.id.item_a_level_change_pwd, R.id.item_a_level_about,
            R.id.item_a_level_preferences, R.id.item_a_level_optional_contract, R.id.item_about_detection_version,
            R.id.item_a_level_default_number,R.id.item_a_page_list})
    public void onViewClicked(View view) {
        // Built for every case, but started only for rows that break out of the switch; rows that
        // return discard it.
        Intent intent = BaseActivity.createIntent(this, "secondlevel");
        switch (view.getId()) {
            case R.id.item_a_level_logout:
                showLogoutConfirm();
                return;
            case R.id.item_a_level_login:
                navigateTo("login");
                return;
            case R.id.item_a_level_change_pwd:
                intent.putExtra(ALevelSettingActivity.SECONDARY_TYPE, SecondLevelActivity.TYPE_MODIFY_PWD);
                break;
            case R.id.item_a_page_list:
                navigateTo("apppagelist");
                return;
            case R.id.item_a_level_preferences:
                intent.putExtra(ALevelSettingActivity.SECONDARY_TYPE, SecondLevelActivity.TYPE_REFERENCES);
                break;
            case R.id.item_a_level_optional_contract:
                intent.putExtra(ALevelSettingActivity.SECONDARY_TYPE, SecondLevelActivity.TYPE_SECOND);
                navigateTo("SelfChooseContEdit");
                return;
            case R.id.item_a_level_default_number:
                intent.putExtra(ALevelSettingActivity.SECONDARY_TYPE, SecondLevelActivity.TYPE_CONT_NUMBER_SHOW);
                break;
            case R.id.item_a_level_about:
                intent.putExtra(ALevelSettingActivity.SECONDARY_TYPE, SecondLevelActivity.TYPE_ABOUT);
                break;
            // The version check is left to the presenter, and no screen is opened here.
            case R.id.item_about_detection_version:
                presenter.checkVersion();
                return;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);
        setTitle(getString(R.string.setting));
        // A missing preference counts as logged in, through the default of true.
        loggedIn = Prefs.getBoolean2(getApplicationContext(), "loginState", true);

        // The page-list row keeps its layout visibility unless DebugChecker.isDebug returns true.
        if (DebugChecker.isDebug(this)) {
            itemPageList.setVisibility(View.VISIBLE);
        }
    }
}
