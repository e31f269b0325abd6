/*
 * Runs the login screen through a LoginPresenter, created in onCreate and reached through the
 * inherited presenter field. The presenter pushes the site list, logo and saved credentials into
 * the view through showSites, showLogo and showLoginInfo. User actions go back to it as
 * selectSite, login and setRemember calls. showSites keeps its own copy of the site config in
 * loginConfig, and later site picks and the login submit search that copy by site name. Text
 * watchers switch the login button on when both fields hold text and off otherwise. A tap on the
 * logo opens a dialog for typing server and market hosts, and storage-write permission is
 * requested on creation through EasyPermissions.
 */
package com.obverex.infinytrade.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.ConfigModel;
import androidx.appcompat.app.AlertDialog;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.ConnectionListener;
import com.obverex.infinytrade.view.EventBus2;
import com.bumptech.glide.Glide;
import com.obverex.infinytrade.view.LoginContract;
import com.obverex.infinytrade.view.LoginPresenter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.obverex.infinytrade.view.ServerIpConfig;
import com.obverex.infinytrade.view.StatusBarUtils;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.widget.InputView;
import com.obverex.infinytrade.widget.ipedittext.IPView;
import com.obverex.infinytrade.widget.spinnerview.SpinnerView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录模块
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View2
        , CompoundButton.OnCheckedChangeListener, SpinnerView.ItemCheckListener, TextWatcher, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "LoginActivity";
    public static final int STORAGE_REQUEST_CODE = 123;

    @BindView(R.id.et_login_email)
    EditText etLoginEmail;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.cb_login_remember)
    CheckBox cbLoginRemember;
    @BindView(R.id.iv_login_server)
    InputView ivLoginServer;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_login_icon)
    ImageView loginIcon;

    /**
     * Stays null until showSites runs, and submitLogin and onItemChecked check for that before
     * searching its site list.
     */
    public ConfigModel loginConfig;//当前登录界面所在配置

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightMode(this,true);
        new LoginPresenter(this);
        storageTask();
    }

    @Override
    public void showSites(ConfigModel config, int defaultSelectPosition) {
        // Copies the sites into a new list inside a new ConfigModel, so adding or removing entries
        // in the caller's list leaves loginConfig unchanged; the site beans themselves are shared.
        final List<ConfigModel.AllSitesBean> sites = new ArrayList<>();
        sites.addAll(config.getAllSites());
        loginConfig = new ConfigModel();
        loginConfig.setIcon(config.getIcon());
        loginConfig.setCid(config.getCid());
        loginConfig.setJpg(config.getJpg());
        loginConfig.setName(config.getName());
        loginConfig.setAllSites(sites);
        final List<String> siteNames = new ArrayList<>();
        for (ConfigModel.AllSitesBean allSitesBean : sites) {
            siteNames.add(allSitesBean.getSiteName());
        }
        ivLoginServer.setData(siteNames);
        // A position of -1 means no choice was made and falls back to the first site, e.g. -1 with
        // sites [A, B] shows and selects A. The config must carry at least one site, or get(0)
        // throws.
        ivLoginServer.setText(sites.get(defaultSelectPosition == -1 ? 0 : defaultSelectPosition).getSiteName());
        presenter.selectSite(sites.get(defaultSelectPosition == -1 ? 0 : defaultSelectPosition));
    }


    @Override
    public void showLogo(String url) {
        Glide.with(this).load(url).into(loginIcon);
    }

    public final boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void submitLogin() {
        // Both inputs are trimmed, so leading and trailing spaces are not sent to the presenter.
        final String email = etLoginEmail.getEditableText().toString().trim();
        final String pwd = etLoginPwd.getEditableText().toString().trim();
        final String serverOfCus = ivLoginServer.getText();
        // Builds a probe bean that carries only the shown site name and finds it with indexOf, so
        // the match rests on AllSitesBean's equals. With no loginConfig, or no match, the
        // presenter receives null as the site.
        final ConfigModel.AllSitesBean allSitesBean = new ConfigModel.AllSitesBean();
        allSitesBean.setSiteName(serverOfCus);
        int index = loginConfig != null ? loginConfig.getAllSites().indexOf(allSitesBean) : -1;
        presenter.login(email, pwd, index == -1 ? null : loginConfig.getAllSites().get(index));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only permissions blocked with "don't ask again" lead to the app settings screen;
        // ordinary denials are ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public final void showIpConfigDialog() {
        final View inflate = View.inflate(this, R.layout.dialog_ip_edittext, null);
        final IPView ipView = inflate.findViewById(R.id.ipView);
        final String curHostUrl = ServerIpConfig.getIp();
        String ip = curHostUrl.substring(7, curHostUrl.lastIndexOf(":"));
        String port = curHostUrl.substring(curHostUrl.lastIndexOf(":") + 1, curHostUrl.length());
        ipView.setIp(ip);
        ipView.setPort(port);
        final IPView ipView_market = inflate.findViewById(R.id.ip_view_market);
        final String marketIp = ServerIpConfig.getMarketWsIp();
        String marketUrl = marketIp.substring(5, marketIp.lastIndexOf(":"));
        String marketPort = marketIp.substring(marketIp.lastIndexOf(":") + 1, marketIp.length());
        ipView_market.setIp(marketUrl);
        ipView_market.setPort(marketPort);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        builder.setTitle(getString(R.string.config_ip));
        builder.setPositiveButton(getString(com.commonlibrary.app.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed hosts are applied only when both address views report valid input.
                if (ipView.isValid() && ipView_market.isValid()) {
                    String address = "http://" + ipView.getIp() + ":" + ipView.getPort();
                    String market_address = ipView_market.getIp() + ":" + ipView_market.getPort();
                    String trade_address = "ws://" + ipView.getIp() + ":" + ipView.getPort();
                    String market_ws_address = "ws://" + ipView_market.getIp() + ":" + ipView_market.getPort();
                    ConfigModel.AllSitesBean bean = new ConfigModel.AllSitesBean();
                    bean.setAddressFront(address);
                    bean.setAddressTrade(trade_address);
                    bean.setAddressUpgrade(market_ws_address);
                    presenter.selectSite(bean);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(getString(com.commonlibrary.app.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showLoginInfo(String email, String pwd, boolean remember) {
        etLoginEmail.setText(email);
        etLoginPwd.setText(pwd);
        cbLoginRemember.setChecked(remember);
    }

    /**
     * Static accessor that exposes the inherited presenter field, typed as the base contract, to
     * code outside this class.
     */
    public static BaseContract.Presenter getPresenter(LoginActivity activity) {
        return activity.presenter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.btn_login, R.id.btn_login_back, R.id.tv_login_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.btn_login_back:
                finish();
                break;
            case R.id.tv_login_icon:
                showIpConfigDialog();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The presenter is torn down before the default back-key handling runs.
            presenter.onDestroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, the password is cleared and the email is
        // kept.
        etLoginPwd.setText("");
    }

    @AfterPermissionGranted(STORAGE_REQUEST_CODE)
    public void storageTask() {
        // Requests the permission only when it is missing; after a grant EasyPermissions calls
        // this method again, the check passes and nothing more happens.
        if (!hasStoragePermission()) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), STORAGE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }


    @Override
    public void onIntentHandled(boolean isFirst) {
        // Reads the "isSessionInvalid" flag from the launch parameters through the base class and
        // hands it to the presenter.
        boolean isSessionInvalid = getBooleanParam("isSessionInvalid");
        presenter.handleSessionInvalid(isSessionInvalid);
    }

    @Override
    public void onLoginFinished(boolean result) {
        // Closes the screen for both a true and a false result.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the presenter on every onStart; the loop after it only logs the EventBus2
        // listeners registered at that moment.
        presenter.start();
        List<ConnectionListener> list = EventBus2.getInstance().getListeners();
        if (list != null) {
            for (ConnectionListener listener : list) {
                Log.d(TAG, "onStart: " + listener);
            }
        }

    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        //监听输入框
        etLoginEmail.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        // Site picks in the server spinner come back to onItemChecked.
        ivLoginServer.getmSpinnerView().setOnItemCheckListener(this);
    }

    @OnCheckedChanged(R.id.cb_login_remember)
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards every toggle of the remember box, including changes made by setChecked in
        // showLoginInfo when they alter the state.
        presenter.setRemember(isChecked);
    }

    @Override
    public void onItemChecked(String preValue, String curValue, int position) {
        // Acts only on a new, non-empty choice, so picking the current site again changes nothing.
        // A switch clears both credentials and disables login before selecting the matching site.
        // A name not found in loginConfig leaves the presenter's site as it was.
        if (!StringUtils.isEmpty(curValue) && !curValue.equals(preValue)) {
            etLoginEmail.setText("");
            etLoginPwd.setText("");
            btnLogin.setEnabled(false);
            ConfigModel.AllSitesBean bean = new ConfigModel.AllSitesBean();
            if (loginConfig != null) {
                bean.setSiteName(curValue);
                int index = loginConfig.getAllSites().indexOf(bean);
                if (index != -1) {
                    presenter.selectSite(loginConfig.getAllSites().get(index));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the raw text here, unlike submitLogin, so a field holding only spaces counts as
        // filled.
        if (!TextUtils.isEmpty(etLoginPwd.getText().toString()) && !TextUtils.isEmpty(etLoginEmail.getText().toString())) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches this activity as the watcher of both fields before the base teardown runs.
        etLoginEmail.removeTextChangedListener(this);
        etLoginPwd.removeTextChangedListener(this);
        super.onDestroy();
    }
}
