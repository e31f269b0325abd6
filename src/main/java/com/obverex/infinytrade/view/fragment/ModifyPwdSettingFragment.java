/*
 * Screen for changing a password: the user picks an account and types the original, new and
 * confirmation passwords, and the reset button passes the three texts to the presenter. The
 * fragment acts as the TextWatcher for all three password fields and, after every edit, enables
 * the button only when none of them is empty. A ModifyPwdPresenter is created and started in
 * onInitData, and the account chooser is filled through showAccounts.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.ModifyPwdContract;
import com.obverex.infinytrade.view.ModifyPwdPresenter;
import com.obverex.infinytrade.widget.InputView;

import java.util.ArrayList;
import java.util.List;

public class ModifyPwdSettingFragment extends BaseFragment<ModifyPwdContract.Presenter> implements ModifyPwdContract.View2, TextWatcher {

    @BindView(R.id.choose_reset_pwd_account)
    InputView chooseResetPwdAccount;
    @BindView(R.id.input_reset_pwd_original)
    InputView inputResetPwdOriginal;
    @BindView(R.id.input_reset_pwd_new)
    InputView inputResetPwdNew;
    @BindView(R.id.input_reset_pwd_confirm)
    InputView inputResetPwdConfirm;
    @BindView(R.id.btn_reset_pwd)
    TextView btnResetPwd;

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        bar.setCustomerTitle(getResources().getString(R.string.change_pwd));
    }

    @Override
    public void onInitData(Bundle bundle) {
        // The new instance is not kept; presenter.start() on the next line relies on this
        // constructor having set the fragment's presenter field.
        new ModifyPwdPresenter(this);
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_pwd_setting;
    }

    @Override
    public void initListeners() {
        // The watcher is attached to the EditText inside each InputView. One watcher serves all
        // three fields, so afterTextChanged rechecks every field rather than the one that changed.
        inputResetPwdOriginal.getmEditText().addTextChangedListener(this);
        inputResetPwdNew.getmEditText().addTextChangedListener(this);
        inputResetPwdConfirm.getmEditText().addTextChangedListener(this);
    }

    @Override
    public void showAccounts(List<String> accounts) {
        // Cast to the raw ArrayList that setData takes; if the list passed in is not an ArrayList,
        // this throws ClassCastException.
        chooseResetPwdAccount.setData((ArrayList) accounts);
    }

    @OnClick(R.id.btn_reset_pwd)
    public void onViewClicked() {
        // The button is switched on by afterTextChanged only once all three fields hold text.
        presenter.modifyPassword(inputResetPwdOriginal.getText(), inputResetPwdNew.getText(), inputResetPwdConfirm.getText());
    }

    @Override
    public void clearInputs() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with original and new filled and confirm empty, the button is disabled. Typing
        // one character into confirm reruns this check and enables it; deleting that character
        // disables it again.
        if (TextUtils.isEmpty(inputResetPwdOriginal.getText().toString())
                || TextUtils.isEmpty(inputResetPwdNew.getText().toString())
                || TextUtils.isEmpty(inputResetPwdConfirm.getText())) {
            btnResetPwd.setEnabled(false);
        } else {
            btnResetPwd.setEnabled(true);
        }
    }
}
