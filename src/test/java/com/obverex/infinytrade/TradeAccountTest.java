/*
 * Robolectric tests that drive the trade account through the app's real screens: logging in from
 * the main screen or the login page, the hidden server-address dialog, the broker-site picker
 * pages, switching investor on the trade page, the prompt shown to a guest, and logging out from
 * settings. Results are checked in the stored Prefs values, in the topics the trade socket holds
 * on the server object, and in the activities each tap starts. grantStorage runs before every
 * test. startApp is the shared way from the launcher to MainActivity.
 */
package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.HomePresenter;
import com.obverex.infinytrade.view.PasswordHelper;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.ServerIpConfig;
import com.obverex.infinytrade.view.TradePresenter2;
import com.obverex.infinytrade.view.activity.ALevelSettingActivity;
import com.obverex.infinytrade.view.activity.AgreeActivity;
import com.obverex.infinytrade.view.activity.CapitalActivity;
import com.obverex.infinytrade.view.activity.LoginActivity;
import com.obverex.infinytrade.view.activity.LoginTradeActivity;
import com.obverex.infinytrade.view.activity.LoginTradeForgetPasswordActivity;
import com.obverex.infinytrade.view.activity.LoginTradeReceiveInformationActivity;
import com.obverex.infinytrade.view.activity.LoginTradeUserIDPasswordActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.NewsDetailActivity;
import com.obverex.infinytrade.view.activity.SplashActivity;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.HomeFragment;
import com.obverex.infinytrade.widget.InputView;
import com.obverex.infinytrade.widget.ipedittext.IPView;
import com.obverex.infinytrade.widget.spinnerview.SpinnerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trade account: logging in to the front server, the broker-site pages, logging
 * out and choosing the investor.
 */
public class TradeAccountTest extends AppTestBase {

    /**
     * Runs before each test and grants WRITE_EXTERNAL_STORAGE on the Robolectric application
     * shadow, so the app finds the permission already held and no request dialog gets in the way
     * of the flows below.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only launches the trade page. Unlike TradingTest.openTrade, it does not wait for the order
     * pad to get an instrument and quote, so callers wait for what they need themselves.
     */
    TradeActivity openTrade() {
        return launch(TradeActivity.class, intent("trade"));
    }

    // from the main screen to the login page and back, with everything the login stores
    @Test
    public void loginFromTheMainScreenStoresTheAccount() throws Exception {
        // Goes through the splash screen, and the agreement page when it appears, so the home
        // fragment exists before its login button is tapped.
        MainActivity main = startApp();
        HomeFragment home = fragment(main, HomeFragment.class);
        tap(home.getView().findViewById(R.id.btn_go_login));
        // The login page is the activity the main screen starts next, waited for up to 5000 ms.
        LoginActivity login = (LoginActivity) next(main, 5000);
        // The site names are filled in only after loginConfig is set, so this wait must come
        // before the text check.
        assertTrue(waitFor(() -> login.loginConfig != null, 5000));
        assertTrue(texts(login).contains("Stand-in Live"));

        // Ticking remember before the login is what makes isRemember true in lastLoginName and
        // pre-fills the page opened again below.
        tap(login.findViewById(R.id.cb_login_remember));
        logIn(login, "demo", "demo123");

        // A successful login finishes the login page. A refused one leaves it open, as the next
        // test checks.
        assertTrue(login.isFinishing());
        // lastLoginName is kept as a JSON string, so it is parsed before its fields are read.
        JSONObject lastLogin = new JSONObject(Prefs.getString(app(), "lastLoginName"));
        assertTrue(lastLogin.getBoolean("isRemember"));
        assertEquals("demo", lastLogin.getString("userName"));
        assertEquals("Stand-in Live", Prefs.getString(app(), "lastLoginServer"));
        assertEquals("demo", Prefs.getString(app(), "clientId"));
        assertEquals("9001", Prefs.getString(app(), "brokerId"));
        assertEquals("10001", Prefs.getString(app(), "investorId"));
        assertEquals("Demo Trader", new JSONObject(Prefs.getString(app(), "investorData")).getString("investorName"));
        assertTrue(Prefs.getBoolean(app(), "loginState"));
        // the password is kept encrypted, apart from the other settings
        String stored = app().getSharedPreferences("privateInfo", Context.MODE_PRIVATE).getString("password", "");
        // The stored password must differ from the typed one, yet PasswordHelper must give back
        // the plain text, so both checks are needed.
        assertNotEquals("demo123", stored.trim());
        assertEquals("demo123", PasswordHelper.getPassword(app()));
        // the main screen was told and loads again as logged in
        assertTrue(waitFor(() -> ((HomePresenter) home.presenter).isLoggedIn, 3000));

        // remembered: the next login page is filled in
        LoginActivity again = openTradeLogin();
        // Both fields are pre-filled only because remember was ticked above.
        assertEquals("demo", text(again, R.id.et_login_email));
        assertEquals("demo123", text(again, R.id.et_login_pwd));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_remember)).isChecked());
    }

    // the form's rules and the server's refusal
    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = openTradeLogin();
        // Checking an empty form first shows that the user name is tested before the password.
        tap(login.findViewById(R.id.btn_login));
        assertEquals("User name is empty", toastText());

        type(login, R.id.et_login_email, "demo");
        // Three spaces count as an empty password, so the check trims the field before testing it.
        type(login, R.id.et_login_pwd, "   ");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("Password is empty", toastText());

        // A non-blank wrong password gets past the form and is refused by the server. Its toast
        // arrives asynchronously, hence the wait instead of a direct check.
        type(login, R.id.et_login_pwd, "wrong");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "Wrong user name or password".equals(toastText()), 5000));
        // After the refusal the page stays open and loginState stays false.
        assertFalse(login.isFinishing());
        assertFalse(Prefs.getBoolean(app(), "loginState"));

        // not remembered: the next login page starts empty
        LoginActivity again = openTradeLogin();
        // Remember was never ticked and no login succeeded, so the next page starts with empty
        // fields.
        assertEquals("", text(again, R.id.et_login_email));
        assertEquals("", text(again, R.id.et_login_pwd));
    }

    // choosing the other site of the spinner logs in at that site's broker
    @Test
    public void loginAtTheChosenSiteUsesItsBroker() {
        LoginActivity login = openTradeLogin();
        type(login, R.id.et_login_email, "demo");
        type(login, R.id.et_login_pwd, "demo123");
        InputView server = login.findViewById(R.id.iv_login_server);
        // On the login page the server row hides its text field and shows only its site spinner.
        assertEquals("the server row shows only its spinner", View.GONE, server.getmEditText().getVisibility());
        SpinnerView sites = server.getmSpinnerView();
        assertEquals(View.VISIBLE, sites.getVisibility());
        // Tapping the root opens the popup list. Item 1 is the second site.
        tap(sites.rootLayout);
        sites.popupList.performItemClick(null, 1, 1);

        assertEquals("Stand-in Simulation", sites.getText());
        // Switching site clears the user name and disables the login button, so logIn has to type
        // the credentials again after the switch.
        assertEquals("", text(login, R.id.et_login_email));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        logIn(login, "sim", "sim123");
        assertTrue(login.isFinishing());
        // The second site's broker 9002 and investor 20001 replace the first site's values, and
        // lastLoginServer follows the spinner.
        assertEquals("9002", Prefs.getString(app(), "brokerId"));
        assertEquals("20001", Prefs.getString(app(), "investorId"));
        assertEquals("Stand-in Simulation", Prefs.getString(app(), "lastLoginServer"));
    }

    // the hidden server-address dialog behind the logo
    @Test
    public void logoOpensTheServerAddressDialog() {
        LoginActivity login = openTradeLogin();
        int port = server.port();
        tap(login.findViewById(R.id.tv_login_icon));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        IPView front = dialog.findViewById(R.id.ipView);
        IPView market = dialog.findViewById(R.id.ip_view_market);
        assertEquals("127.0.0.1", front.getIp());
        assertEquals(String.valueOf(port), front.getPort());
        assertEquals("127.0.0.1", market.getIp());

        market.setIp("127.0.0.2");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("http://127.0.0.1:" + port, ServerIpConfig.getIp());
        assertEquals("ws://127.0.0.1:" + port, ServerIpConfig.getTradeWsIp());
        assertEquals("ws://127.0.0.2:" + port, ServerIpConfig.getMarketWsIp());

        // opened again, it shows what was entered
        tap(login.findViewById(R.id.tv_login_icon));
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, second);
        assertEquals("127.0.0.2", ((IPView) second.findViewById(R.id.ip_view_market)).getIp());
    }

    // the broker-site pages: pick a Simulation site, log in there, the picker closes
    @Test
    public void brokerSitePagesLogInAtThePickedSite() {
        // The picker opens on its Live tab, whose list shows the tip. The Simulation tab hides the
        // tip and loads its own sites.
        LoginTradeActivity picker = launch(LoginTradeActivity.class, BaseActivity.createIntent(app(), "logintrade"));
        assertTrue(waitFor(() -> texts(picker).contains("Stand-in Live"), 5000));
        View tip = picker.findViewById(R.id.tv_broker_tip);
        assertTrue(tip.isShown());

        tap(picker.simulationTab);
        assertFalse(tip.isShown());
        assertTrue(waitFor(() -> texts(picker).contains("Stand-in Simulation")
                && !texts(picker).contains("Sbroker0"), 5000));
        // Sites are picked by their visible text. The credentials page heading joins the tab name
        // and the site name.
        assertTrue(clickText(picker.getWindow().getDecorView(), "Stand-in Simulation"));
        LoginTradeUserIDPasswordActivity credentials = (LoginTradeUserIDPasswordActivity) next(picker, 3000);
        assertTrue(texts(credentials).contains("Simulation Stand-in Simulation"));

        type(credentials, R.id.et_login_email, "sim");
        type(credentials, R.id.et_login_pwd, "sim123");
        tap(credentials.findViewById(R.id.btn_login));
        // The login goes out over the network, so finishing is awaited for up to 8000 ms before
        // its RESULT_OK is read.
        assertTrue(waitFor(credentials::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(credentials).getResultCode());
        assertEquals("9002", Prefs.getString(app(), "brokerId"));
        assertEquals("20001", Prefs.getString(app(), "investorId"));
        assertTrue(Prefs.getBoolean(app(), "loginState"));

        // The picker started the credentials page for a result. Handing RESULT_OK back through the
        // shadow is what makes the picker finish too.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
    }

    // the membership link, the forgotten-password page and the confirmation page
    @Test
    public void brokerSitePagesLinkToMembershipAndPasswordHelp() {
        LoginTradeActivity picker = launch(LoginTradeActivity.class, BaseActivity.createIntent(app(), "logintrade"));
        tap(picker.findViewById(R.id.tv_link));
        // The membership link does not go to a browser. It starts NewsDetailActivity with the
        // address in its linkurl extra.
        Intent link = shadowOf(picker).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("linkurl").contains("membership"));

        assertTrue(waitFor(() -> texts(picker).contains("Stand-in Live"), 5000));
        assertTrue(clickText(picker.getWindow().getDecorView(), "Stand-in Live"));
        LoginTradeUserIDPasswordActivity credentials = (LoginTradeUserIDPasswordActivity) next(picker, 3000);
        assertTrue(texts(credentials).contains("Live Stand-in Live"));
        tap(credentials.findViewById(R.id.btn_forget_password));
        Activity forget = next(credentials, 3000);
        assertTrue(forget instanceof LoginTradeForgetPasswordActivity);

        // The confirmation page is launched on its own. EXTRA_COMPLETE_TYPE "resetpwd" picks the
        // reset-password text and hides tv_tips.
        Intent done = BaseActivity.createIntent(app(), "logintradereceiveinformation")
                .putExtra(LoginTradeReceiveInformationActivity.EXTRA_COMPLETE_TYPE, "resetpwd");
        LoginTradeReceiveInformationActivity info = launch(LoginTradeReceiveInformationActivity.class, done);
        assertTrue(texts(info).contains("Your password has been reset."));
        assertFalse(info.findViewById(R.id.tv_tips).isShown());
        tap(info.findViewById(R.id.btn_login));
        assertTrue(info.isFinishing());
        // Its login button finishes the page with RESULT_OK, the same result the picker reacts to
        // above.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    // choosing the other investor on the trade page moves the account pushes to it
    @Test
    public void choosingAnInvestorMovesTheTradeSocket() {
        logIn(openTradeLogin(), "demo", "demo123");
        TradeActivity trade = openTrade();
        // The order-return topic is named after broker and investor, so demo's first investor
        // gives public_order_return_9001_10001.
        assertTrue(waitFor(() -> server.isSubscribed("public_order_return_9001_10001"), 8000));
        assertEquals("10001", trade.getTitle().toString());
        TradePresenter2 presenter = (TradePresenter2) trade.presenter;
        // Waiting for 10001's positions first makes the later check, that none of them remain,
        // meaningful.
        assertTrue(waitFor(() -> !presenter.positions.isEmpty(), 5000));

        // Tapping the title opens accountPopupWindow. Item 1 in its ListView is the second
        // investor, 10002.
        tap(trade.mNavigationBar.getCustomerTitleView());
        android.widget.ListView accounts = find(trade.accountPopupWindow.getContentView(), android.widget.ListView.class);
        accounts.performItemClick(null, 1, 1);
        // One tap stores the new investorId, retitles the page, subscribes the topic ending in
        // 10002 and drops the one ending in 10001.
        assertEquals("10002", Prefs.getString(app(), "investorId"));
        assertEquals("10002", trade.getTitle().toString());
        assertTrue(waitFor(() -> server.isSubscribed("public_order_return_9001_10002")
                && !server.isSubscribed("public_order_return_9001_10001"), 5000));
        // automatic offset closes against the new investor's positions (10002 holds none)
        assertTrue(waitFor(() -> presenter.positions.stream().noneMatch(p -> "10001".equals(p.investorId)), 5000));
    }

    // a guest's tap on Trades in the trade menu asks to log in, and confirming opens the login page
    @Test
    public void tradesInTheMenuAsksAGuestToLogIn() {
        CapitalActivity statement = launch(CapitalActivity.class, intent("accounting"));
        // The statement page's menu button is found by its tag "settings", and its popup holds the
        // Trades entry.
        tap(statement.getWindow().getDecorView().findViewWithTag("settings"));
        tap(statement.navPopup.contentView.findViewById(R.id.tv_nav_trade));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("You are not logged in. Log in now?"));
        assertTrue(clickText(ask.getWindow().getDecorView(), app().getString(android.R.string.ok)));
        // With no login, pressing OK in the prompt starts LoginActivity.
        assertTrue(next(statement, 3000) instanceof LoginActivity);
    }

    // logging out from the settings page
    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        MainActivity main = startApp();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.btn_go_login));
        LoginActivity login = (LoginActivity) next(main, 5000);
        assertTrue(waitFor(() -> login.loginConfig != null, 5000));
        logIn(login, "demo", "demo123");
        // Built through a controller so the test can destroy it later. setup runs create, start
        // and resume, which opens the trade socket.
        ActivityController<TradeActivity> tradePage = Robolectric.buildActivity(TradeActivity.class, intent("trade")).setup();
        // The trade-return topic is watched here, so its removal below shows that logout closed
        // the socket.
        assertTrue(waitFor(() -> server.isSubscribed("public_trade_return_9001_10001"), 8000));
        // back on the main screen for its menu, the trade page closed (it would react to the
        // logout's closed socket by reconnecting)
        tradePage.pause().stop().destroy();

        // Settings is reached through the main screen's sliding menu.
        tap(main.slidingMenu.findViewById(R.id.ll_menu_setting));
        ALevelSettingActivity settings = (ALevelSettingActivity) next(main, 3000);
        // the main screen is stopped under the settings page, as on a device (its trade page
        // would react to the logout's closed socket by reconnecting)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Pausing and stopping main by hand puts it in the stopped state it would have under the
        // settings page.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        tap(settings.findViewById(R.id.item_a_level_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Log out"));
        assertTrue(clickText(confirm.getWindow().getDecorView(), app().getString(android.R.string.ok)));

        assertFalse(Prefs.getBoolean(app(), "loginState"));
        assertEquals("https://127.0.0.1:" + server.port(), ServerIpConfig.getIp());
        assertTrue(waitFor(() -> !server.isSubscribed("public_trade_return_9001_10001"), 5000));
        assertTrue(settings.isFinishing());
        // getBooleanExtra defaults to true here, so this passes only if the logout put
        // isSessionInvalid in the intent as false.
        Activity page = next(settings, 3000);
        assertTrue(page instanceof LoginActivity);
        assertFalse(page.getIntent().getBooleanExtra("isSessionInvalid", true));

        // the login page works again at the default address
        LoginActivity relogin = (LoginActivity) page;
        // The new login page loads its config again before logging in at the reset address.
        assertTrue(waitFor(() -> relogin.loginConfig != null, 5000));
        logIn(relogin, "demo", "demo123");
        assertTrue(Prefs.getBoolean(app(), "loginState"));
    }

    // ---- helpers ----

    /** From the launcher through the agreement to the main screen, as a first start goes. */
    static MainActivity startApp() {
        // setup drives the splash screen to resumed. Its next activity is waited for up to 8000
        // ms.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen = next(screen, 8000);
        // The agreement page is not always shown. When it is, agreeing leads on to the main
        // screen, so the cast below holds either way.
        if (screen instanceof AgreeActivity) {
            tap(screen.findViewById(R.id.btn_agree));
            screen = next(screen, 5000);
        }
        return (MainActivity) screen;
    }
}
