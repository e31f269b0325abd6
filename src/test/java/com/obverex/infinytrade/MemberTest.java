/*
 * Exercises the member-account screens end to end under Robolectric, talking over HTTP to the
 * member service whose base address comes from server.url(). Each test opens a screen, then types,
 * taps and waits until a toast, popup, stored preference or started activity shows what happened.
 * Shared steps (openLogin, openSignUp, signUp) chain screens in the order the app needs:
 * disclaimer, then login, then sign-up. SMS codes are read back from the service through
 * lastSmsCode, so a test can enter the real code or a code that is sure to be wrong.
 */
package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevan.app.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obverex.infinytrade.model.UserInfoModel;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.activity.AccountActivity;
import com.obverex.infinytrade.view.activity.LoginSmsActivity;
import com.obverex.infinytrade.view.activity.LoginTradeReceiveInformationActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.NewsDetailActivity;
import com.obverex.infinytrade.view.activity.ResetPasswordActivity;
import com.obverex.infinytrade.view.activity.SignUpActivity;
import com.obverex.infinytrade.view.activity.TermsConditionsActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Collections;

/**
 * Member account: sign-up, login by password then SMS code, reset password and the "Me" page,
 * driven through the screens against the stand-in member service.
 */
public class MemberTest extends AppTestBase {

    /**
     * Credentials of a member the service already knows, since no test signs this phone up;
     * logging in with them shows the name "Demo Member" and id "1".
     */
    static final String SEED_PHONE = "13800000000";
    static final String SEED_PASSWORD = "Demo1234!";

    @Before
    public void grantStorage() {
        // Runs before every test and grants the permission on the Robolectric application's
        // shadow, for each screen launched afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void signUpThenLogInByPasswordAndSmsCode() {
        String phone = "13900000001";
        LoginSmsActivity login = signUp(phone, "User One", "Abcdef1!");

        // The country list names countries in the screen's language; the chosen one's dial code
        // goes with the phone number.
        assertEquals("China", text(login.getWindow().getDecorView(), R.id.tv_phone_national));
        tap(login.findViewById(R.id.iv_select_down));
        assertTrue(login.dropDownPopupWindow.isShowing());
        ListView countries = login.dropDownPopupWindow.getContentView().findViewById(R.id.list_view);
        // Clicks the second row of the country list (position 1); the next assertion shows that
        // row is Hong Kong, and its dial code is what later prefixes the phone.
        countries.performItemClick(null, 1, 1);
        assertEquals("Hong Kong", text(login.getWindow().getDecorView(), R.id.tv_phone_national));

        // Login by password asks for the SMS code next; the code logs the member in.
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "Abcdef1!");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login.findViewById(R.id.btn_login));
        // The SMS popup is created only after the service accepts the password, so the field is
        // null until then and the wait checks for null first.
        assertTrue(waitFor(() -> login.smsPopupWindow != null && login.smsPopupWindow.isShowing(), 5000));
        View popup = login.smsPopupWindow.getContentView();
        assertEquals("+852" + phone, text(popup, R.id.tv_phone));
        tap(popup.findViewById(R.id.tv_send_sms));
        String code = awaitSmsCode(phone);
        // After a send, the send button turns into a countdown whose text ends in "s Resend"; this
        // shows the send took effect.
        assertTrue(waitFor(() -> ((TextView) popup.findViewById(R.id.tv_send_sms)).getText().toString().endsWith("s Resend"), 3000));
        type(popup, R.id.et_login_code, code);
        assertTrue(popup.findViewById(R.id.btn_login_pop).isEnabled());
        tap(popup.findViewById(R.id.btn_login_pop));

        Context app = RuntimeEnvironment.getApplication();
        // Login succeeded once the stored member info holds the name given at sign-up.
        assertTrue(waitFor(() -> UserInfoModel.getInfoPref().contains("User One"), 5000));
        assertTrue(Prefs.getBoolean(app, "loginStateOut"));
        assertFalse(Prefs.getString(app, "token").isEmpty());
        JsonObject info = JsonParser.parseString(UserInfoModel.getInfoPref()).getAsJsonObject();
        // The phone is stored encrypted, not as typed: it must differ from the plain number and
        // match encryptPref applied to it.
        assertFalse(phone.equals(info.get("telphone").getAsString()));
        assertEquals(UserInfoModel.encryptPref(phone), info.get("telphone").getAsString());
        assertTrue(waitFor(login::isFinishing, 3000));
    }

    @Test
    public void signUpRefusesWeakPasswordMismatchAndWrongCode() {
        String phone = "13900000002";
        SignUpActivity signUp = openSignUp(phone);
        type(signUp, R.id.et_user_name, "User Two");
        check(signUp);
        tap(signUp.findViewById(R.id.tv_send_sms));
        String code = awaitSmsCode(phone);
        type(signUp, R.id.et_register_authcode, code);

        // Long enough to enable the button, but lacking one or more of digit, lower, upper, special.
        for (String weak : new String[]{"abcdef12", "Abcdef12", "abcdef1!", "ABCDEF1!", "Abcdefg!"}) {
            type(signUp, R.id.et_password, weak);
            type(signUp, R.id.et_assure_password, weak);
            assertTrue(signUp.findViewById(R.id.btn_sign_up).isEnabled());
            // Clears earlier toasts so the latest toast can only come from this tap.
            ShadowToast.reset();
            tap(signUp.findViewById(R.id.btn_sign_up));
            assertEquals(signUp.getString(R.string.password_illegal_hint), ShadowToast.getTextOfLatestToast());
        }
        // Seven characters keep the button off.
        type(signUp, R.id.et_password, "Abc1!xy");
        // The confirm field still holds "Abcdefg!", so only the length of the first field keeps
        // the button off.
        assertFalse(signUp.findViewById(R.id.btn_sign_up).isEnabled());

        type(signUp, R.id.et_password, "Abcdef1!");
        type(signUp, R.id.et_assure_password, "Abcdef1?");
        tap(signUp.findViewById(R.id.btn_sign_up));
        // Checked at once with no wait, so the mismatch is caught on the screen before any request
        // is sent.
        assertEquals("password is not same", toastText());

        type(signUp, R.id.et_assure_password, "Abcdef1!");
        type(signUp, R.id.et_register_authcode, wrong(code));
        tap(signUp.findViewById(R.id.btn_sign_up));
        assertTrue(waitFor(() -> "Wrong or expired verification code".equals(toastText()), 5000));
        // The condition is never met, so the result is ignored; the wait gives a late reply time
        // to start an activity or finish the screen before the next two checks.
        waitFor(() -> false, 1500);
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signUpShowsTermsAndPrivacyPages() {
        // An empty phone: openSignUp then also checks that the sign-up phone field comes up empty.
        SignUpActivity signUp = openSignUp("");
        tap(signUp.findViewById(R.id.tv_tc));
        Activity terms = next(signUp, 3000);
        assertTrue(terms instanceof TermsConditionsActivity);
        // The resource text is trimmed because the shown text must equal its trimmed form.
        assertTrue(texts(terms).contains(signUp.getString(R.string.term_condition_content).trim()));

        tap(signUp.findViewById(R.id.tv_pp));
        Intent privacy = shadowOf(signUp).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://content.example/?p=privacy", privacy.getStringExtra("linkurl"));
    }

    @Test
    public void logInRefusesWrongPasswordAndWrongCode() {
        LoginSmsActivity login = openLogin();
        // the password may be typed first: the phone then enables Login
        type(login, R.id.et_login_password, "Demo1234?");
        type(login, R.id.et_login_phone, SEED_PHONE);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "Wrong phone number or password".equals(toastText()), 5000));
        // A rejected password never creates the SMS popup.
        assertNull(login.smsPopupWindow);

        type(login, R.id.et_login_password, SEED_PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> login.smsPopupWindow != null && login.smsPopupWindow.isShowing(), 5000));
        View popup = login.smsPopupWindow.getContentView();
        tap(popup.findViewById(R.id.tv_send_sms));
        String code = awaitSmsCode(SEED_PHONE);
        type(popup, R.id.et_login_code, wrong(code));
        tap(popup.findViewById(R.id.btn_login_pop));
        // The screen logs the service's reason and stays open, signed out.
        assertTrue(waitFor(() -> logged("Wrong or expired verification code"), 5000));
        waitFor(() -> false, 1500);
        assertFalse(Prefs.getBoolean(login, "loginStateOut"));
        // A failed code leaves no token at all: null, whereas a successful login stores a
        // non-empty one.
        assertNull(Prefs.getString(login, "token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordLogIn() {
        String phone = "13900000003";
        LoginSmsActivity login = signUp(phone, "User Three", "Abcdef1!");
        type(login, R.id.et_login_phone, phone);
        tap(login.findViewById(R.id.tv_forget_password));
        // Forgot password opens the reset screen with the phone from the login screen already
        // filled in.
        ResetPasswordActivity reset = (ResetPasswordActivity) next(login, 3000);
        assertEquals(phone, ((TextView) reset.findViewById(R.id.et_login_phone)).getText().toString());

        tap(reset.findViewById(R.id.tv_send_sms));
        String code = awaitSmsCode(phone);
        type(reset, R.id.et_reset_authcode, code);
        type(reset, R.id.et_reset_password, "Newpass1!");
        type(reset, R.id.et_reset_password_agin, "Newpass1?");
        tap(reset.findViewById(R.id.btn_reset_pwd));
        assertEquals("password is not same", toastText());
        type(reset, R.id.et_reset_password_agin, "Newpass1!");
        assertTrue(reset.findViewById(R.id.btn_reset_pwd).isEnabled());
        tap(reset.findViewById(R.id.btn_reset_pwd));
        // After the success toast, the reset screen opens the information screen and finishes
        // itself.
        assertTrue(waitFor(() -> "Password reset".equals(toastText()), 5000));
        Activity done = next(reset, 3000);
        assertTrue(done instanceof LoginTradeReceiveInformationActivity);
        assertTrue(texts(done).contains("Your password has been reset."));
        assertTrue(reset.isFinishing());

        // A fresh login screen proves the change on the service: the old password is refused and
        // the new one reaches the SMS step.
        LoginSmsActivity again = openLogin();
        type(again, R.id.et_login_phone, phone);
        type(again, R.id.et_login_password, "Abcdef1!");
        tap(again.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "Wrong phone number or password".equals(toastText()), 5000));
        type(again, R.id.et_login_password, "Newpass1!");
        tap(again.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> again.smsPopupWindow != null && again.smsPopupWindow.isShowing(), 5000));
    }

    @Test
    public void mePageShowsTheMemberAndSignsOut() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, BaseActivity.createIntent(app, "instrumentlist")).setup();
        MainActivity main = controller.get();
        // Index 4 of the activity's fragment list is the Me page, which tapping ll_product brings
        // up.
        MeFragment me = (MeFragment) main.fragments.get(4);
        tap(main.findViewById(R.id.ll_product));
        View page = me.getView();
        // the page's bar shows its one title
        assertEquals(Collections.singletonList(main.getString(R.string.me)), texts(page.findViewById(R.id.navigation_bar)));
        // Signed out, the page shows the sign-in label and the default name, and tapping the
        // account row opens the login screen.
        assertEquals(main.getString(R.string.sign_in), text(page, R.id.tv_sign_out));
        assertEquals(main.getString(R.string.username), text(page, R.id.tv_username));
        tap(page.findViewById(R.id.single_account));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Sign in as the seed member through the login screen, then come back to the page.
        controller.pause().stop();
        LoginSmsActivity login = openLogin();
        type(login, R.id.et_login_phone, SEED_PHONE);
        type(login, R.id.et_login_password, SEED_PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> login.smsPopupWindow != null && login.smsPopupWindow.isShowing(), 5000));
        View popup = login.smsPopupWindow.getContentView();
        tap(popup.findViewById(R.id.tv_send_sms));
        type(popup, R.id.et_login_code, awaitSmsCode(SEED_PHONE));
        tap(popup.findViewById(R.id.btn_login_pop));
        assertTrue(waitFor(() -> !UserInfoModel.getInfoPref().isEmpty(), 5000));
        assertTrue(waitFor(login::isFinishing, 3000));
        controller.restart().resume();
        assertEquals("Demo Member", text(page, R.id.tv_username));
        assertEquals("1", text(page, R.id.tv_id));
        assertEquals(main.getString(R.string.sign_out), text(page, R.id.tv_sign_out));
        tap(page.findViewById(R.id.single_account));
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(page.findViewById(R.id.ll_invite_friends));
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("https://portal.example/webapp/#/inviter", invite.getStringExtra("linkurl"));

        // The day/night switch sets the theme.
        boolean night = "night".equals(ThemeManager.getInstance().getCurrentTheme());
        tap(page.findViewById(R.id.sb_skin_control));
        // A half-second wait that is never satisfied, leaving the switch time to apply before the
        // theme is read.
        waitFor(() -> false, 500);
        assertEquals(night ? "day" : "night", ThemeManager.getInstance().getCurrentTheme());

        tap(page.findViewById(R.id.tv_sign_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Signing out needs the dialog's OK; after it both login flags are false and the login
        // screen opens.
        clickText(confirm.getWindow().getDecorView(), main.getString(android.R.string.ok));
        assertFalse(Prefs.getBoolean(app, "loginStateOut"));
        assertFalse(Prefs.getBoolean(app, "loginState"));
        assertEquals(main.getString(R.string.sign_in), text(page, R.id.tv_sign_out));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disclaimerMustBeAcceptedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        LoginSmsActivity login = launch(LoginSmsActivity.class, BaseActivity.createIntent(app, "loginsms"));
        // On a first launch the disclaimer shows, and Accept stays disabled until the box is
        // checked.
        assertTrue(login.disclaimerDialog.isShowing());
        assertFalse(login.btnAccept.isEnabled());
        tap(login.checkBox);
        assertTrue(login.checkBox.isChecked());
        assertTrue(login.btnAccept.isEnabled());
        tap(login.btnAccept);
        assertFalse(login.disclaimerDialog.isShowing());
        assertFalse(login.isFinishing());

        LoginSmsActivity again = launch(LoginSmsActivity.class, BaseActivity.createIntent(app, "loginsms"));
        // After one acceptance, a second launch creates no dialog, so the field stays null.
        assertNull(again.disclaimerDialog);
    }

    // ---- steps ----

    /** The login screen as the app opens it, with the disclaimer accepted. */
    static LoginSmsActivity openLogin() {
        LoginSmsActivity login = launch(LoginSmsActivity.class,
                BaseActivity.createIntent(RuntimeEnvironment.getApplication(), "loginsms"));
        // The dialog exists only until the disclaimer has been accepted once, so both null and
        // hidden are skipped; tapping when it is absent would fail.
        if (login.disclaimerDialog != null && login.disclaimerDialog.isShowing()) {
            tap(login.checkBox);
            tap(login.btnAccept);
        }
        return login;
    }

    /** "Sign up" on the login screen, with the phone typed there. */
    static SignUpActivity openSignUp(String phone) {
        LoginSmsActivity login = openLogin();
        type(login, R.id.et_login_phone, phone);
        tap(login.findViewById(R.id.tv_sign_up));
        SignUpActivity signUp = (SignUpActivity) next(login, 3000);
        // The phone typed on the login screen must be carried over to the sign-up form unchanged.
        assertEquals(phone, text(signUp.getWindow().getDecorView(), R.id.et_register_phone));
        return signUp;
    }

    /** Signs a new phone up and returns the login screen the sign-up opens. */
    static LoginSmsActivity signUp(String phone, String name, String password) {
        SignUpActivity signUp = openSignUp(phone);
        type(signUp, R.id.et_user_name, name);
        tap(signUp.findViewById(R.id.tv_send_sms));
        String code = awaitSmsCode(phone);
        type(signUp, R.id.et_register_authcode, code);
        type(signUp, R.id.et_password, password);
        type(signUp, R.id.et_assure_password, password);
        // With every field filled the button still stays off until the agreement box is checked.
        assertFalse(signUp.findViewById(R.id.btn_sign_up).isEnabled());
        check(signUp);
        assertTrue(signUp.findViewById(R.id.btn_sign_up).isEnabled());
        tap(signUp.findViewById(R.id.btn_sign_up));
        assertTrue(waitFor(() -> "Registered".equals(toastText()), 5000));
        // A successful sign-up opens the login screen and finishes itself; the new screen is
        // returned for the caller to log in.
        Activity login = next(signUp, 3000);
        assertTrue(signUp.isFinishing());
        return (LoginSmsActivity) login;
    }

    /**
     * Taps the agreement box once; each tap flips it, so calling this twice would leave it
     * unchecked.
     */
    static void check(SignUpActivity signUp) {
        tap(signUp.findViewById(R.id.checkbox));
    }

    /**
     * Returns a six-digit code that always differs from the given one: "000001" if it is "000000",
     * otherwise "000000" (for example "482913" gives "000000").
     */
    static String wrong(String code) {
        return code.equals("000000") ? "000001" : "000000";
    }

    /**
     * Scans every captured log entry for an exact match on the message text.
     */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** The SMS code the stand-in server last issued to the phone, once the app has shown it sent. */
    static String awaitSmsCode(String phone) {
        // A one-element array lets the lambda store the code it read. Each poll asks the service
        // again, so the value kept is the one seen when the toast also shows.
        String[] code = new String[1];
        assertTrue("no SMS code for " + phone, waitFor(() -> (code[0] = lastSmsCode(phone)) != null
                && "Verification code sent".equals(toastText()), 5000));
        return code[0];
    }

    static String lastSmsCode(String phone) {
        // The phone is put into the query string as given, with no encoding.
        Request request = new Request.Builder().url(server.url() + "/test/lastSmsCode?phone=" + phone).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The service wraps replies as code and result: code 0 carries the SMS code in result,
            // and any other code means none has been issued yet, so null is returned and the
            // caller keeps polling.
            return body.get("code").getAsInt() == 0 ? body.get("result").getAsString() : null;
        } catch (java.io.IOException e) {
            // A network failure becomes an unchecked exception, which fails the test instead of
            // reading as "no code yet".
            throw new IllegalStateException(e);
        }
    }
}
