/*
 * Login screen where the user enters a phone number and password, picks a country calling code, or
 * moves to sign-up or password reset. onPreCreateHook builds the country list before anything
 * reads it, and onRestoreState then constructs LoginPresenter2 with this view, asks for storage
 * permission, wires the text watchers and shows the one-time disclaimer. The presenter answers
 * through showSmsPopup and showRegisterResult, and the SMS popup calls back into onSendSmsClick
 * and onLoginClick. selectedCountryIndex is the shared state: the drop-down sets it, and the SMS
 * calls read the dial code through it.
 */
package com.obverex.infinytrade.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.view.LoginPresenter2;
import com.obverex.infinytrade.view.LoginSmsContract;
import com.obverex.infinytrade.view.Logger2;
import androidx.annotation.NonNull;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.view.popupwindow.SmsPopupWindow;
import com.obverex.infinytrade.widget.LineEditText;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginSmsActivity
    extends BaseActivity<LoginSmsContract.Presenter>
    implements LoginSmsContract.View, SmsPopupWindow.SmsPopupRequestListener,
    EasyPermissions.PermissionCallbacks
{
    public static final int STORAGE_REQUEST_CODE=123;
    @BindView(R.id.et_login_phone)
    LineEditText etLoginPhone;
    @BindView(R.id.et_login_password)
    LineEditText etLoginPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_phone_national)
    TextView tv_phone_national;
    /**
     * Built only when the disclaimer has not yet been accepted, so it stays null on later
     * launches.
     */
    public Dialog disclaimerDialog;
    public TextView btnAccept;
    public CheckBox checkBox;
    /**
     * Filled in resource-array order by loadCountryCodes; the drop-down items are copied in the
     * same order, so one index addresses both.
     */
    public ArrayList<CountryCode> countryCodes;
    public DropDownListPopupWindow dropDownPopupWindow;
    public SmsPopupWindow smsPopupWindow;
    /**
     * Extra key that carries the phone text typed so far to the sign-up and reset-password
     * screens.
     */
    public static final String PHONE_KEY = "telphone";
    /**
     * Stays 0, the first array entry, when no entry's ISO code matches the SIM country.
     */
    public int selectedCountryIndex = 0;

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_login_sms;
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState)
    {
        super.onPreCreateHook(savedInstanceState);
        // Order matters: the list and selectedCountryIndex must exist before the label reads them
        // and before initCountryDropDown copies the display names.
        loadCountryCodes(this);
        tv_phone_national.setText(countryCodes.get(selectedCountryIndex).displayName);
        initCountryDropDown();
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar)
    {
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle("");
    }

    @Override
    public void onMessage(String action)
    {
        super.onMessage(action);
        refreshNavigationBar();
        // The action string also goes to the drop-down through setAccount.
        dropDownPopupWindow.setAccount(action);
    }

    @OnClick({R.id.tv_sign_up, R.id.btn_login, R.id.tv_forget_password, R.id.tv_phone_national, R.id.iv_select_down})
    public void onViewClicked(View view)
    {
        // Sign-up and forgot-password copy the phone field under PHONE_KEY and then finish, so
        // returning from those screens does not land back here.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId())
        {
            case R.id.tv_sign_up:
                bundle.putString(PHONE_KEY, etLoginPhone.getText().toString());
                intent.putExtras(bundle);
                startActivityByName(intent, "signup");
                finish();
                break;
            case R.id.tv_forget_password:
                bundle.putString(PHONE_KEY, etLoginPhone.getText().toString());
                intent.putExtras(bundle);
                startActivityByName(intent, "resetpassword");
                finish();
                break;
            case R.id.btn_login:
                presenter.login(etLoginPhone.getText().toString(),etLoginPassword.getText().toString());
                break;
            case R.id.tv_phone_national:
            // Both the country label and its arrow icon open the same country drop-down, anchored
            // on the label.
            case R.id.iv_select_down:
                dropDownPopupWindow.showCentered(tv_phone_national);
                break;
            default:
                break;
        }
    }


    /**
     * Requests the permission only when it is missing; when the annotation reruns the method after
     * a grant, the check passes and nothing happens.
     */
    @AfterPermissionGranted(STORAGE_REQUEST_CODE)
    public void storageTask()
    {
        if(!hasStoragePermission())
        {
            EasyPermissions.requestPermissions(this
                ,getString(R.string.permission_storage),STORAGE_REQUEST_CODE
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState)
    {
        super.onRestoreState(savedInstanceState);
        // The presenter is constructed here, before any click that calls presenter.login or
        // sendSms can occur.
        new LoginPresenter2(this);
        storageTask();
        initTextWatchers();
        showDisclaimerDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The result is also forwarded to EasyPermissions so it can call
        // onPermissionsGranted/onPermissionsDenied and rerun the annotated storageTask.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults); // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        // A plain denial does nothing; only a permanent "don't ask again" denial sends the user to
        // the app's system settings page.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private boolean hasStoragePermission()
    {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 显示免责条款
     */
    public final void showDisclaimerDialog()
    {
        // Shown at most once: the same "dislaimers" key is read here and written on accept, so the
        // two strings must change together.
        Context context = this;
        if(Prefs.getBoolean2(context, "dislaimers", false))
            return;
        disclaimerDialog = new Dialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_disclaimers, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.disclaimer_content);
        btnAccept = view.findViewById(R.id.btn_accept);
        checkBox = view.findViewById(R.id.cb);
        View ll = view.findViewById(R.id.ll_check);
        ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping anywhere on the row behaves like tapping the box, so the same toggle
                // listener runs.
                checkBox.performClick();
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flips the button on every checkbox click instead of reading isChecked, so it
                // follows the box only if the layout starts the button disabled while the box is
                // unchecked.
                btnAccept.setEnabled(!btnAccept.isEnabled());
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saving the flag before dismissing makes the early return skip the dialog on
                // every later call.
                Prefs.putBoolean(context, "dislaimers", true);
                disclaimerDialog.dismiss();
            }
        });
        disclaimerDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                // Cancelling the disclaimer with back or an outside tap closes the whole login
                // screen, so the user cannot continue without accepting.
                finish();
            }
        });
        disclaimerDialog.setContentView(view);
        disclaimerDialog.show();
    }


    @Override
    public void onLoginClick(String value)
    {
        // The SMS popup passes the entered code; the order here is password, phone, code, which
        // differs from login(phone, password).
        presenter.loginWithSmsCode(etLoginPassword.getText().toString(),etLoginPhone.getText().toString(),value);
    }

    //---初始化手机的国代
    public void loadCountryCodes(Context context)
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        // getSimCountryIso is upper-cased so that the case-insensitive comparison below works on
        // both sides.
        String currentCountryIso = tm.getSimCountryIso().toUpperCase();
        String[] countryArr = context.getResources().getStringArray(R.array.CountryCodes);
        countryCodes = new ArrayList<CountryCode>();
        boolean isEnglish = ColorResolver.isEnglish(context);
        for (int i = 0; i < countryArr.length; i++)
        {
            // Each entry is comma-separated: dial code, ISO, English name, Chinese name. An entry
            // with fewer than four fields throws.
            String[] country = countryArr[i].split(",");
            CountryCode code = new CountryCode();
            code.dialCode = country[0];
            code.countryIso = country[1];
            code.displayName = isEnglish ? country[2] : country[3];
            countryCodes.add(code);
            // Both sides are upper-cased, so a SIM ISO of "cn" matches an entry whose second field
            // is "CN". If several entries share an ISO, the last one wins.
            if(country[1].toUpperCase().equals(currentCountryIso.toUpperCase()))
                selectedCountryIndex = i;
        }
    }


    /**
     * One parsed CountryCode array entry; dialCode goes to the SMS calls and displayName to the
     * label and the drop-down.
     */
    public class CountryCode
    {
        public String dialCode;
        public String countryIso;
        public String displayName;
    }

    private void initCountryDropDown()
    {
        dropDownPopupWindow = new DropDownListPopupWindow(this);

        ArrayList<String> countries = new ArrayList<String>();
        for (int i = 0; i < countryCodes.size(); i++)
            countries.add(countryCodes.get(i).displayName);

        // Item i in the popup is countryCodes.get(i).displayName, so the index passed to the
        // listener maps straight back into countryCodes.
        dropDownPopupWindow.setItemsWithHeight(countries, 160);
        dropDownPopupWindow.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener()
        {
            @Override
            public void onItemSelected(int index, String value)
            {
                selectedCountryIndex = index;
                tv_phone_national.setText(countryCodes.get(index).displayName);
            }
        });
    }



    @Override
    public void showSmsPopup()
    {
        // A new popup is built on each call with the current phone text and the dial code of the
        // selected country, and this activity receives its button callbacks.
        smsPopupWindow=new SmsPopupWindow(this,etLoginPhone.getText().toString(),countryCodes.get(selectedCountryIndex).dialCode);
        smsPopupWindow.setOnPopRequestListener(this);
        smsPopupWindow.showDim();
    }

    @Override
    public void onSendSmsClick()
    {
        // Sends the phone text, the literal "2" and the selected country's dial code to the
        // presenter.
        presenter.sendSms(etLoginPhone.getText().toString(),"2",countryCodes.get(selectedCountryIndex).dialCode);
    }

    @Override
    public void showRegisterResult(int event, String reason)
    {
        // Non-empty reasons are logged whatever the event value; only event 0 changes state.
        if(!reason.isEmpty()){
            Logger2.log(reason);
        }
        // Event 0 saves the logged-out flag, then finishes after 1000 ms through message 1 on
        // messageHandler.
        if(event==0)
        {
            Prefs.putBoolean(LoginSmsActivity.this,"loginStateOut",true);
            // The one-second delay lets the screen stay visible briefly before messageHandler
            // finishes it.
            messageHandler.sendEmptyMessageDelayed(1,1000);
        }
    }

    /**
     * The password and phone watchers both call this, so any edit to either field re-checks the
     * button.
     */
    public static void onInputChanged(LoginSmsActivity theActivity) {
        theActivity.updateLoginButtonState();
    }

    private void initTextWatchers()
    {
        etLoginPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged(LoginSmsActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Edits to the phone field refresh the login button as well.
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged(LoginSmsActivity.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * The login button is enabled only while both the phone and the password fields hold at least
     * one character.
     */
    public final void updateLoginButtonState() {
        if (!etLoginPhone.getText().toString().isEmpty() && !etLoginPassword.getText().toString().isEmpty())
            btnLogin.setEnabled(true);
        else
            btnLogin.setEnabled(false);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. Only
     * what == 1, sent by showRegisterResult, closes the screen; other messages are ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
            }
        }
    };
}
