/*
 * Takes email and password for the site passed in and logs in through LoginPresenter. On restore
 * it reads the extras, labels the screen with the type and site name, creates the presenter,
 * selects the site and starts it. Saved credentials that the presenter reports are filled into the
 * two fields. The register and forgot-password buttons open other pages by name.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.ConfigModel;
import com.obverex.infinytrade.view.LoginContract;
import com.obverex.infinytrade.view.LoginPresenter;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.widget.AutoSizeTextView;

/**
 * Credentials of the broker site chosen in LoginTradeActivity (extras "type" and "site").
 * A finished login reports RESULT_OK, which closes the picker too.
 */
public class LoginTradeUserIDPasswordActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View2 {

    @BindView(R.id.et_login_email)
    EditText etLoginEmail;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_live_simulation)
    AutoSizeTextView tv_live_simulation;

    /**
     * Read from the "site" extra on restore and sent along with the credentials on login.
     */
    public ConfigModel.AllSitesBean site;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_trade_userid_password;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Both extras must be present, because site is dereferenced on the next line.
        site = (ConfigModel.AllSitesBean) getParcelableParam("site");
        tv_live_simulation.setText(getStringParam("type") + " " + site.getSiteName());
        // presenter is read right after without being assigned here, so creating LoginPresenter
        // with this view is what sets it.
        new LoginPresenter(this);
        presenter.selectSite(site);
        presenter.start();
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields are trimmed, so leading or trailing spaces never reach login.
                presenter.login(etLoginEmail.getText().toString().trim(), etLoginPwd.getText().toString().trim(), site);
                break;
            case R.id.btn_register:
                // Pages are opened by name; "logintraderegister" is the static register page.
                startPage("logintraderegister");
                break;
            case R.id.btn_forget_password:
                startPage("logintradeforgetpassword");
                break;
            default:
                break;
        }
    }

    @Override
    public void showSites(ConfigModel config, int defaultSelectPosition) {
        // The site was chosen on the previous page.
    }

    @Override
    public void showLogo(String url) {
    }

    /**
     * The remember flag is not shown here; the fields are filled whatever its value.
     */
    @Override
    public void showLoginInfo(String email, String pwd, boolean remember) {
        etLoginEmail.setText(email);
        etLoginPwd.setText(pwd);
    }

    @Override
    public void onLoginFinished(boolean result) {
        // Reports RESULT_OK whatever the result flag holds.
        setResult(RESULT_OK);
        finish();
    }
}
