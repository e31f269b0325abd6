/*
 * Registration screen that collects a user name, phone number, password, its confirmation and an
 * SMS code, and passes them to the presenter created in onRestoreState. Text watchers on all five
 * inputs and clicks on the terms checkbox re-run updateSignUpButton. The button is enabled only
 * while every field is filled, the password has at least 8 characters and the box is ticked.
 * onPreCreateHook loads the country list from a string-array resource, picks a default from the
 * SIM country and builds the dropdown; its selection sets selectedCountryIndex, which the SMS
 * request reads. A success result posts a delayed message that moves to the "loginsms" screen, and
 * onDestroy cancels both that message and the resend countdown.
 */
package com.obverex.infinytrade.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.Countdown;
import com.obverex.infinytrade.view.SignUpContract;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.obverex.infinytrade.view.SignUpPresenter;
import com.obverex.infinytrade.view.Logger2;
import com.obverex.infinytrade.view.AppUtils;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import androidx.annotation.NonNull;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.widget.LineEditText;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SignUpActivity extends BaseActivity<SignUpContract.Presenter> implements SignUpContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Each pattern has ".*" on both sides because String.matches must match the whole string, so
     * these test whether the character class occurs anywhere in the password. isPasswordValid
     * counts how many of the four hit.
     */
    public static final String PATTERN_DIGIT = ".*\\d+.*";
    public static final String PATTERN_UPPER = ".*[A-Z]+.*";
    public static final String PATTERN_LOWER = ".*[a-z]+.*";
    public static final String PATTERN_SPECIAL = ".*[~!@#$%^&*()_+\\-=|<>,.?/:;'\\[\\]{}\"]+.*";
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 123;
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;
    @BindView(androidx.appcompat.R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_assure_password)
    LineEditText etAssurePassword;
    @BindView(R.id.et_password)
    LineEditText etPassword;
    @BindView(R.id.et_register_authcode)
    LineEditText etRegisterAuthcode;
    @BindView(R.id.et_register_phone)
    LineEditText etRegisterPhone;
    @BindView(R.id.et_user_name)
    LineEditText etUserName;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_phone_national)
    TextView tv_phone_national;
    /**
     * Subscription of the current resend countdown, kept so onDestroy can dispose it and stop
     * later emissions from writing to tvSendSms.
     */
    public Disposable countdownDisposable;
    /**
     * Filled by loadCountryCodes in resource order; popup row indexes match these indexes, so a
     * row index selects the same entry here.
     */
    public ArrayList<CountryItem> countryItems;
    public DropDownListPopupWindow countryPopup;
    /**
     * Index into countryItems used for the country label and for the dialling code sent with the
     * SMS request; it stays 0 when no entry matches the SIM country.
     */
    public int selectedCountryIndex = 0;
    /**
     * Only what == 1 is handled. onSignUpResult posts it after a successful registration, and
     * onDestroy removes it so the navigation cannot run once the screen is destroyed.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                navigateTo("loginsms");
                finish();
            }
        }
    };

    /**
     * Enables the button only when all five inputs are non-empty, the password has at least 8
     * characters and the checkbox is checked. For example, a password of "Abc12" keeps it
     * disabled. The full character-class rule is checked only on click, in isPasswordValid.
     */
    private void updateSignUpButton() {
        if (!etUserName.getText().toString().isEmpty() && !etRegisterPhone.getText().toString().isEmpty() && !etPassword.getText().toString().isEmpty() && etPassword.getText().toString().length() >= 8 && !etAssurePassword.getText().toString().isEmpty() && !etRegisterAuthcode.getText().toString().isEmpty()) {

            btnSignUp.setEnabled(true);
        } else {
            btnSignUp.setEnabled(false);
        }
        // The checkbox is read only after the field checks pass, so an unchecked box turns an
        // otherwise ready button back off.
        if (btnSignUp.isEnabled()) {
            btnSignUp.setEnabled(checkbox.isChecked());
        }
    }

    // 辅助方法：检查Storage权限
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Non-static inner class holding one parsed resource entry: the dialling code sent to the
     * presenter, the ISO code compared with the SIM's, and the display name shown in the label and
     * popup.
     */
    public class CountryItem {
        public String name;
        public String isoCode;
        public String code;
    }

    // 辅助方法：初始化国家选择弹出窗口
    private void initCountryPopup() {
        countryPopup = new DropDownListPopupWindow(this);
        ArrayList<String> countryNames = new ArrayList<>();

        for (int i = 0; i < countryItems.size(); i++) {
            countryNames.add(countryItems.get(i).name);
        }

        // The 160 is handed to the popup together with the names; its effect is decided inside
        // DropDownListPopupWindow.
        countryPopup.setItemsWithHeight(countryNames, 160);
        countryPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Updating both the shared index and the visible label means the next SMS request
                // sends the chosen country's dialling code.
                selectedCountryIndex = index;
                tv_phone_national.setText(countryItems.get(index).name);
            }
        });
    }

    /**
     * Adds one watcher per input, each calling updateSignUpButton on every text change so the
     * button state follows typing. The before and after callbacks are left empty.
     */
    private void bindInputListeners() {
        // 为每个输入框添加文本变化监听器
        etAssurePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etRegisterAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignUpButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onNavigationBarReady(NavigationBar bar) {
        super.onNavigationBarReady(bar);
        bar.setCustomerTitle("");
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The new presenter is not kept in a local variable; later calls go through the inherited
        // presenter field.
        new SignUpPresenter(this);
        // Asks for the storage permission when it is missing before the input listeners are
        // attached.
        storageTask();
        // 绑定输入框监听器
        bindInputListeners();
    }

    /**
     * Subscribes to Countdown.create(60), showing each emitted value as "<value>s Resend" while
     * the view is made non-clickable. On completion the label resets and a new click listener is
     * set. Android's setOnClickListener also makes the view clickable again, and it replaces the
     * binding's listener, so later resend taps run this inline copy of the tv_send_sms branch of
     * onViewClicked.
     */
    public void startCountdown() {
        countdownDisposable = Countdown.create(60).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tvSendSms.setText(getString(R.string.send_auth_code));
                tvSendSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!etRegisterPhone.getText().toString().isEmpty()) {
                            presenter.sendSmsCode(etRegisterPhone.getText().toString(), "1", countryItems.get(selectedCountryIndex).code);
                            startCountdown();
                        } else {
                            Logger2.show("please fill phone");
                        }
                    }
                });
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) throws Exception {
                tvSendSms.setText(value + "s Resend");
                tvSendSms.setClickable(false);
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog. A plain denial is ignored here,
        // and storageTask asks again the next time it runs.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Each resource entry is split on commas and must hold at least four fields: dialling code,
     * ISO code, the name used by default, and the name used when ColorResolver.isChinese returns
     * true. The default is the last entry whose ISO code equals the SIM's ignoring case, so a SIM
     * reporting "us" selects an entry whose ISO field is "US". With no match, the index keeps its
     * previous value.
     */
    public void loadCountryCodes(Context context) {
        // 获取用户的ISO国家代码的方法

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String countryISO = tm.getSimCountryIso().toUpperCase();
        // 从资源中读取国家代码数组
        String[] countryArray = context.getResources().getStringArray(R.array.CountryCodes);
        countryItems = new ArrayList<>();
        boolean isChinese = ColorResolver.isChinese(context);
        for (int i = 0; i < countryArray.length; i++) {
            String[] countryInfo = countryArray[i].split(",");
            CountryItem item = new CountryItem();
            item.code = countryInfo[0];
            item.isoCode = countryInfo[1];
            item.name = isChinese ? countryInfo[3] : countryInfo[2];
            countryItems.add(item);

            // 设置默认选中国家
            if (countryInfo[1].toUpperCase().equals(countryISO.toUpperCase())) {
                selectedCountryIndex = i;
            }
        }
    }

    /**
     * Requires at least 8 characters plus at least one digit, one lowercase letter, one uppercase
     * letter and one listed special character. For example, "Abcdef1!" passes, while "abcdef12"
     * fails because it has no uppercase or special character.
     */
    public final boolean isPasswordValid() {
        String password = etPassword.getText().toString();
        if (password == null || password.length() < 8) {
            return false;
        }

        int matchCount = 0;
        if (password.matches(PATTERN_DIGIT)) matchCount++;
        if (password.matches(PATTERN_LOWER)) matchCount++;
        if (password.matches(PATTERN_UPPER)) matchCount++;
        if (password.matches(PATTERN_SPECIAL)) matchCount++;

        // All four classes must be present, so matchCount >= 4 holds only when every pattern
        // matches.
        return matchCount >= 4;
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        refreshNavigationBar();
        countryPopup.setAccount(message);
    }

    @Override
    public void onSignUpResult(int result, String msg) {
        if (!msg.isEmpty()) {
            Logger2.show(msg);
        }
        if (result == 0) {
            messageHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onDestroy() {
        // Removing the queued message first stops a pending success navigation from running on a
        // destroyed activity. Disposing the countdown stops it from touching tvSendSms.
        messageHandler.removeMessages(1);
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs the @AfterPermissionGranted method for code 123 again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.btn_sign_up, R.id.tv_log_in, androidx.appcompat.R.id.checkbox, R.id.tv_send_sms, R.id.tv_tc, R.id.tv_pp, R.id.iv_select_down, R.id.tv_phone_national})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:
                if (!isPasswordValid()) {
                    AppUtils.showToast(getString(R.string.password_illegal_hint));
                    return;
                }
                if (etPassword.getText().toString().equals(etAssurePassword.getText().toString())) {

                    // register receives the name, password, phone and SMS code; the selected
                    // country is sent only with the SMS request.
                    presenter.register(etUserName.getText().toString(), etPassword.getText().toString(), etRegisterPhone.getText().toString(), etRegisterAuthcode.getText().toString());
                } else {
                    Logger2.show("password is not same");
                }

                break;
            case R.id.tv_log_in:
                navigateTo("loginsms");
                finish();
                break;

            case androidx.appcompat.R.id.checkbox:
                updateSignUpButton();
                break;
            case R.id.tv_send_sms:
                if (!etRegisterPhone.getText().toString().isEmpty()) {
                    // Sends the request with the selected country's dialling code and starts the
                    // countdown at once, without waiting for the request's result.
                    presenter.sendSmsCode(etRegisterPhone.getText().toString(), "1", countryItems.get(selectedCountryIndex).code);
                    startCountdown();
                } else {
                    Logger2.show("please fill phone");
                }
                break;
            case R.id.tv_tc:
                // The terms screen is opened by name, with the title and the full text resource
                // passed as extras.
                Intent termsIntent = new Intent();
                termsIntent.putExtra("title", "Terms and Conditions");
                termsIntent.putExtra("content", getString(R.string.term_condition_content));

                startActivityByName(termsIntent, "termsconditions");
                break;

            case R.id.tv_pp:
                // The privacy screen receives a title, a page address under "linkurl" and isShare
                // set to false.
                Intent privacyIntent = new Intent();
                privacyIntent.putExtra("title", "Privacy Policy");
                privacyIntent.putExtra("linkurl", "https://content.example/?p=privacy");
                privacyIntent.putExtra("isShare",false);
                startActivityByName(privacyIntent, "newsdetail");
                break;
            case R.id.tv_phone_national:
            case R.id.iv_select_down:
                // Both the country label and the arrow icon open the same popup, centred on the
                // label.
                countryPopup.showCentered(tv_phone_national);
                break;
        }
    }

    /**
     * EasyPermissions calls this again once code 123 is granted; when the permission is already
     * held, the method does nothing.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION_REQUEST_CODE)
    public void storageTask() {
        if (!hasStoragePermission()) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), STORAGE_PERMISSION_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);
        String phone = getIntent().getExtras().getString("telphone");
        if (!TextUtils.isEmpty(phone)) {
            etRegisterPhone.setText(phone);
        }
        // 加载国家代码数据
        loadCountryCodes(this);
        tv_phone_national.setText(countryItems.get(selectedCountryIndex).name);
        // 初始化国家选择弹出窗口
        initCountryPopup();
    }
}
