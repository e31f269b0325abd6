/*
 * Password reset screen: the user chooses a country, enters a phone number, requests an SMS code,
 * then types the code and the new password twice. Country entries come from a string array
 * resource, with the default chosen by the SIM's country code. selectedCountryIndex, changed by
 * the drop-down, supplies the dial code for each SMS request. Four text watchers keep the reset
 * button enabled only while every field has text. After the presenter reports result code 0,
 * messageHandler opens the next page a second later and finishes this one, and onDestroy disposes
 * the countdown and drops that pending message.
 */
package com.obverex.infinytrade.view.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.view.Countdown;
import com.obverex.infinytrade.view.Logger2;
import androidx.annotation.NonNull;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.obverex.infinytrade.view.ResetPasswordContract;
import com.obverex.infinytrade.view.ResetPasswordPresenter;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.widget.LineEditText;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordContract.Presenter> implements ResetPasswordContract.View2, EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE_STORAGE = 123;

    @BindView(R.id.btn_reset_pwd)
    TextView btnResetPwd;

    @BindView(R.id.et_login_phone)
    LineEditText etLoginPhone;

    @BindView(R.id.et_reset_authcode)
    LineEditText etResetAuthcode;

    @BindView(R.id.et_reset_password)
    LineEditText etResetPassword;

    @BindView(R.id.et_reset_password_agin)
    LineEditText etResetPasswordAgin;

    @BindView(R.id.tv_phone_national)
    TextView tv_phone_national;

    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;

    /**
     * Holds the latest countdown started by startCountdown so that onDestroy can dispose it.
     */
    public Disposable countdownSubscription;

    /**
     * Index into countryCodes. It stays 0 unless an entry's ISO code matches the SIM country or
     * the user picks another item.
     */
    public int selectedCountryIndex = 0;

    public DropDownListPopupWindow countryPopup;

    public ArrayList<CountryCode> countryCodes;

    /**
     * The handler is created on the thread that builds the activity, so handleMessage runs there.
     * Only what == 1 is handled; it opens the next page with complete_type "resetpwd" and closes
     * this one.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                Intent intent = new Intent();
                intent.putExtra("complete_type", "resetpwd");
                ResetPasswordActivity.this.startActivityByName(intent, "logintradereceiveinformation");
                ResetPasswordActivity.this.finish();
            }
        }
    };

    /**
     * Static accessor through which the anonymous listener in startCountdown reaches the presenter
     * field.
     */
    public static BaseContract.BasePresenter presenterOf(ResetPasswordActivity activity) {
        return activity.presenter;
    }

    /**
     * Entry point used by every text watcher to re-check whether the reset button may be enabled.
     */
    public static void onInputChanged(ResetPasswordActivity activity) {
        activity.updateResetButtonState();
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Each resource entry is split on commas: index 0 is the dial code and index 1 the ISO code.
     * The name is taken from index 3 when ColorResolver.isChinese returns true, otherwise from
     * index 2. Every entry therefore needs at least four parts, or the array access throws. For an
     * entry a,b,c,d the code gets dialCode a, isoCode b, and name d or c.
     */
    public void loadCountryCodes(Context context) {
        String simCountryIso = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso().toUpperCase();
        String[] countryArray = context.getResources().getStringArray(R.array.CountryCodes);
        this.countryCodes = new ArrayList<>();
        boolean isTradeLanguageChinese = ColorResolver.isChinese(context);
        for (int i = 0; i < countryArray.length; i++) {
            String[] countryInfo = countryArray[i].split(",");
            CountryCode countryCode = new CountryCode();
            countryCode.dialCode = countryInfo[0];
            countryCode.isoCode = countryInfo[1];
            countryCode.name = isTradeLanguageChinese ? countryInfo[3] : countryInfo[2];
            this.countryCodes.add(countryCode);
            // Both sides are upper-cased, so the comparison ignores case. There is no break, so
            // when several entries share the SIM's ISO code the last one wins. With no match the
            // index keeps its previous value.
            if (countryInfo[1].toUpperCase().equals(simCountryIso.toUpperCase())) {
                this.selectedCountryIndex = i;
            }
        }
    }

    private void setupCountryPopup() {
        this.countryPopup = new DropDownListPopupWindow(this);
        ArrayList<String> arrayList = new ArrayList<>();
        // Names are added in countryCodes order, so the index the popup reports can be used
        // directly as an index into countryCodes.
        for (int i = 0; i < this.countryCodes.size(); i++) {
            arrayList.add(this.countryCodes.get(i).name);
        }
        this.countryPopup.setItemsWithHeight(arrayList, 160);
        this.countryPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int index, String item) {
                ResetPasswordActivity.this.selectedCountryIndex = index;
                ResetPasswordActivity.this.tv_phone_national.setText(ResetPasswordActivity.this.countryCodes.get(index).name);
            }
        });
    }

    /**
     * All four watchers behave the same way on every change, and only onTextChanged does anything.
     */
    private void bindTextWatchers() {
        this.etResetPasswordAgin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
                ResetPasswordActivity.onInputChanged(ResetPasswordActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.etResetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
                ResetPasswordActivity.onInputChanged(ResetPasswordActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.etResetAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
                ResetPasswordActivity.onInputChanged(ResetPasswordActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence char_sequence, int i, int i2, int i3) {
                ResetPasswordActivity.onInputChanged(ResetPasswordActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void updateResetButtonState() {
        // The button is enabled only when all four fields hold at least one character. Spaces
        // count, so a field holding a single space still enables it.
        if (this.etLoginPhone.getText().toString().isEmpty() || this.etResetAuthcode.getText().toString().isEmpty() || this.etResetPassword.getText().toString().isEmpty() || this.etResetPasswordAgin.getText().toString().isEmpty()) {
            this.btnResetPwd.setEnabled(false);
        } else {
            this.btnResetPwd.setEnabled(true);
        }
    }

    @Override
    public void onPreCreateHook(Bundle bundle) {
        super.onPreCreateHook(bundle);
        // getExtras() returns null when the launching intent has no extras, which would throw
        // here, so callers must always put some extra. A missing or empty telphone value leaves
        // the field as it is.
        String phone = getIntent().getExtras().getString("telphone");
        if (!TextUtils.isEmpty(phone)) {
            this.etLoginPhone.setText(phone);
        }
        // The country list must be loaded and non-empty before the label lookup and the popup
        // setup that follow.
        loadCountryCodes(this);
        this.tv_phone_national.setText(this.countryCodes.get(this.selectedCountryIndex).name);
        setupCountryPopup();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted rerun of storageTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle("");
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Creates the presenter for this view before the watchers are bound. storageTask asks for
        // write storage permission only if it is not already held.
        new ResetPasswordPresenter(this);
        storageTask();
        bindTextWatchers();
    }

    @OnClick({R.id.tv_send_sms, R.id.btn_reset_pwd, R.id.tv_phone_national, R.id.iv_select_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_pwd:
                // The arguments go in the order new password, repeated password, phone, auth code.
                this.presenter.resetPassword(this.etResetPassword.getText().toString(), this.etResetPasswordAgin.getText().toString(), this.etLoginPhone.getText().toString(), this.etResetAuthcode.getText().toString());
                return;
            case R.id.tv_phone_national:
            case R.id.iv_select_down:
                this.countryPopup.showCentered(this.tv_phone_national);
                return;
            case R.id.tv_send_sms:
                if (!this.etLoginPhone.getText().toString().isEmpty()) {
                    // Request type "1" goes with this first send, and the dial code comes from the
                    // currently selected country. The countdown starts without waiting for the
                    // presenter's result.
                    this.presenter.sendSmsCode(this.etLoginPhone.getText().toString(), "1", this.countryCodes.get(this.selectedCountryIndex).dialCode);
                    startCountdown();
                    return;
                }
                // With an empty phone, no request is sent and no countdown starts.
                Logger2.show("please fill phone");
                return;
            default:
                return;
        }
    }

    /**
     * Each emitted number is written as "Ns Resend" (42 shows "42s Resend") and makes the view
     * unclickable. On completion the label is restored and a plain OnClickListener replaces the
     * earlier one. setOnClickListener makes the view clickable again, and later sends go through
     * that listener with type "3" and restart the countdown.
     */
    public void startCountdown() {
        this.countdownSubscription = Countdown.create(60).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                ResetPasswordActivity.this.tvSendSms.setText(ResetPasswordActivity.this.getString(R.string.send_auth_code));
                ResetPasswordActivity.this.tvSendSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ResetPasswordActivity.this.etLoginPhone.getText().toString().isEmpty()) {
                            ((ResetPasswordContract.Presenter) ResetPasswordActivity.presenterOf(ResetPasswordActivity.this)).sendSmsCode(ResetPasswordActivity.this.etLoginPhone.getText().toString(), "3", ResetPasswordActivity.this.countryCodes.get(ResetPasswordActivity.this.selectedCountryIndex).dialCode);
                            ResetPasswordActivity.this.startCountdown();
                            return;
                        }
                        Logger2.show("please fill phone");
                    }
                });
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer num) throws Exception {
                ResetPasswordActivity.this.tvSendSms.setText(num + "s Resend");
                ResetPasswordActivity.this.tvSendSms.setClickable(false);
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when some permission was permanently denied; any other
        // denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @AfterPermissionGranted(REQUEST_CODE_STORAGE)
    public void storageTask() {
        if (!hasStoragePermission()) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), REQUEST_CODE_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onResetPasswordResult(int resultCode, String message) {
        // message must not be null. Any non-empty text is shown whatever the result code.
        if (!message.isEmpty()) {
            Logger2.show(message);
        }
        // Result code 0 is the success path. The jump to the next page happens one second later
        // through messageHandler.
        if (resultCode == 0) {
            // The value 1 for what is the only one that messageHandler acts on.
            this.messageHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        refreshNavigationBar();
        this.countryPopup.setAccount(message);
    }

    @Override
    public void onDestroy() {
        // Only a countdown that is still running is disposed. Removing message 1 stops the delayed
        // jump from starting a page after this activity is destroyed.
        Disposable disposable = this.countdownSubscription;
        if (disposable != null && !disposable.isDisposed()) {
            this.countdownSubscription.dispose();
        }
        this.messageHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * One parsed entry of the CountryCodes resource array. name is the label shown in the
     * drop-down and on tv_phone_national.
     */
    public class CountryCode {
        public String dialCode;
        public String isoCode;
        public String name;
    }
}
