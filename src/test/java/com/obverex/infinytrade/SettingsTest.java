/*
 * Robolectric tests that drive the settings screens by clicking their views and then check which
 * page starts, what Prefs holds, the theme or language that gets applied, and what the backend
 * accepts. Each test launches activities with the base-class helpers and reads results from the
 * shadow started-intent queue, from the latest toast, or from view state. Steps inside a test run
 * in order because later checks read what earlier clicks saved. Some tests change saved state: the
 * theme, the language, the dormancy status and the demo account's password. Private helpers at the
 * end find views, fill the password form and call the logon endpoint directly.
 */
package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.DialogUtils;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.SdkInitializer;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.activity.ALevelSettingActivity;
import com.obverex.infinytrade.view.activity.AppPageListActivity;
import com.obverex.infinytrade.view.activity.LoginActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.SecondLevelActivity;
import com.obverex.infinytrade.view.activity.ThreeLevelSettingActivity;
import com.obverex.infinytrade.view.fragment.AboutFragment;
import com.obverex.infinytrade.view.fragment.AgreeFragment;
import com.obverex.infinytrade.view.fragment.ContactFragment;
import com.obverex.infinytrade.view.fragment.DefaultContNumberShowFragment;
import com.obverex.infinytrade.view.fragment.DormancySettingFragment;
import com.obverex.infinytrade.view.fragment.LanguageSettingFragment;
import com.obverex.infinytrade.view.fragment.MeFragment;
import com.obverex.infinytrade.view.fragment.ModifyPwdSettingFragment;
import com.obverex.infinytrade.view.fragment.RemindsFragment;
import com.obverex.infinytrade.view.fragment.SecondPreferencesFragment;
import com.obverex.infinytrade.view.fragment.ThemeSettingFragment;
import com.obverex.infinytrade.widget.InputView;
import com.obverex.infinytrade.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The settings pages: hub, preferences, theme, language, dormancy, reminders, password, about, page list. */
public class SettingsTest extends AppTestBase {

    /**
     * Walks the hub's items: four second-level pages, the four preference pages reached through
     * the preferences item, then the login item. The hub stays open throughout, because
     * assertHosts only finishes the page it opened.
     */
    @Test
    public void settingsHubOpensEachSecondAndThirdLevelPage() {
        // The string passed to intent names the screen; the title check shows the hub took its
        // label from the setting string resource.
        ALevelSettingActivity hub = launch(ALevelSettingActivity.class, intent("alevel"));
        assertEquals(hub.getString(R.string.setting), hub.getTitle().toString());

        assertHosts(hub, R.id.item_a_level_preferences, SecondPreferencesFragment.class);
        assertHosts(hub, R.id.item_a_level_default_number, DefaultContNumberShowFragment.class);
        assertHosts(hub, R.id.item_a_level_change_pwd, ModifyPwdSettingFragment.class);
        assertHosts(hub, R.id.item_a_level_about, AboutFragment.class);

        hub.findViewById(R.id.item_a_level_preferences).performClick();
        // The preferences page is opened again here, after assertHosts has already opened and
        // closed it, because its items are needed.
        Activity preferences = next(hub, 3000);
        assertHosts(preferences, R.id.item_theme, ThemeSettingFragment.class);
        assertHosts(preferences, R.id.item_language, LanguageSettingFragment.class);
        assertHosts(preferences, R.id.item_dormancy, DormancySettingFragment.class);
        assertHosts(preferences, R.id.item_notification, RemindsFragment.class);

        // Login is checked only by the class of the started intent, because it opens an activity
        // rather than a settings fragment.
        hub.findViewById(R.id.item_a_level_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The hub and the main screen are launched before the theme is changed, so the test shows that
     * screens already open are re-skinned, not only new ones.
     */
    @Test
    public void themeChoiceSkinsEveryOpenScreenAndMePageSwitchesBack() {
        ALevelSettingActivity hub = launch(ALevelSettingActivity.class, intent("alevel"));
        MainActivity main = launch(MainActivity.class, intent("instrumentlist"));
        MeFragment me = fragment(main, MeFragment.class);
        SwitchButton meSwitch = me.getView().findViewById(R.id.sb_skin_control);
        assertFalse(meSwitch.isChecked());

        // A thirdlyType of 1 selects the theme page inside ThreeLevelSettingActivity; 2, 3 and 4
        // select language, dormancy and reminders in the tests below.
        ThreeLevelSettingActivity theme = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 1));
        theme.findViewById(R.id.rb_theme_setting_dark).performClick();
        waitFor(() -> true, 200);

        // The choice shows up in three places: the ThemeManager singleton, the "theme" key in
        // Prefs, and the window colors of the hub.
        assertEquals("night", ThemeManager.getInstance().getTheme());
        assertEquals("night", Prefs.getString(hub, "theme"));
        assertEquals(hub.getColor(R.color.color_background_night), background(hub));
        // Masking with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives 0 only when that flag is cleared, so
        // on the night background the status bar draws light icons.
        assertEquals(0, hub.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertTrue("the Me page switch follows", meSwitch.isChecked());

        // Clicking the Me switch goes the other way, from night back to day, and the theme page
        // that is still open must follow as well.
        meSwitch.performClick();
        waitFor(() -> true, 200);
        assertEquals("day", Prefs.getString(hub, "theme"));
        assertEquals(hub.getColor(R.color.color_background_day), background(hub));
        assertEquals(hub.getColor(R.color.color_background_day), background(theme));

        // a theme page opened now shows the saved choice
        ThreeLevelSettingActivity again = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 1));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_theme_setting_light)).isChecked());
    }

    /**
     * Picking a language saves it, finishes the page and restarts MainActivity in a cleared task.
     * The restarted screen then shows its strings in that language.
     */
    @Test
    public void languageChoiceIsSavedAndRestartsTheAppInIt() {
        ThreeLevelSettingActivity page = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 2));
        assertTrue(texts(page).contains("Language"));

        page.findViewById(R.id.rb_language_setting_chinese).performClick();
        assertEquals("chinese", Prefs.getString(page, "language"));
        assertTrue(page.isFinishing());
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK in the restart intent drops every open screen, so no page keeps
        // strings in the old language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The intent captured from the shadow is launched by hand, because Robolectric does not
        // start activities by itself.
        MainActivity main = launch(MainActivity.class, restart);
        assertEquals("设置", main.getString(R.string.setting));
        // The list holds five bottom-bar labels and then eight side-menu labels, 13 in all; the
        // menu repeats the first four tabs.
        assertEquals(Arrays.asList("首页", "行情", "资讯", "交易", "我的", "首页", "行情", "资讯", "交易", "品种", "关于", "规章制度", "设置"),
                barAndMenu(main));
        ThreeLevelSettingActivity reopened = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 2));
        assertTrue(texts(reopened).contains("语言"));
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_language_setting_chinese)).isChecked());

        reopened.findViewById(R.id.rb_language_setting_english).performClick();
        assertEquals("english", Prefs.getString(reopened, "language"));
        MainActivity english = launch(MainActivity.class, shadowOf(reopened).getNextStartedActivity());
        assertEquals("Settings", english.getString(R.string.setting));
        // Only the first five entries, the bottom bar, are compared after switching back to
        // English.
        assertEquals(Arrays.asList("Home", "Market data", "News", "Trade", "Me"), barAndMenu(english).subList(0, 5));
    }

    /**
     * The switch mirrors SdkInitializer's dormancy status, where 1 means checked. Each click flips
     * the status between 0 and 1 and also stores it in Prefs under "dormancy".
     */
    @Test
    public void dormancySwitchTogglesTheSavedStatus() {
        Context app = RuntimeEnvironment.getApplication();
        int before = SdkInitializer.getDormancyStatus();
        ThreeLevelSettingActivity page = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 3));
        SwitchButton sw = page.findViewById(R.id.sb_dormancy_control);
        assertEquals(before == 1, sw.isChecked());

        sw.performClick();
        // 1 - before flips the value: a status of 0 becomes 1 and a status of 1 becomes 0.
        assertEquals(1 - before, SdkInitializer.getDormancyStatus());
        // The -1 default makes the check fail if nothing was stored, since both valid values are 0
        // and 1.
        assertEquals(1 - before, Prefs.getInt(app, "dormancy", -1));

        ThreeLevelSettingActivity again = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 3));
        SwitchButton sw2 = again.findViewById(R.id.sb_dormancy_control);
        // A freshly opened page reads the flipped status, so its switch now shows the opposite of
        // the first one.
        assertEquals(before != 1, sw2.isChecked());
        sw2.performClick();
        // The second click brings the status back to its starting value, so the test ends with it
        // as it began.
        assertEquals(before, SdkInitializer.getDormancyStatus());
    }

    @Test
    public void remindSwitchesStoreSoundAndVibrate() {
        ThreeLevelSettingActivity page = launch(ThreeLevelSettingActivity.class, intent("threelevel").putExtra("thirdlyType", 4));
        SwitchButton sound = page.findViewById(R.id.sb_notification_sound);
        SwitchButton vibrate = page.findViewById(R.id.sb_notification_vibrate);
        // from Android O the transaction channel decides; it is created with sound and vibration
        assertTrue(sound.isChecked());
        assertTrue(vibrate.isChecked());

        sound.performClick();
        vibrate.performClick();
        // The defaults are true, so these checks pass only if false was really written under each
        // key.
        assertFalse(Prefs.getBoolean(page, "soundStatus", true));
        assertFalse(Prefs.getBoolean(page, "vibrateStatus", true));
        vibrate.performClick();
        // Here the default is false, so a true proves the third click wrote the vibrate flag back.
        assertTrue(Prefs.getBoolean(page, "vibrateStatus", false));
    }

    /**
     * Covers the change-password form: the toast for no account, the rule that keeps the button
     * off, the mismatch and wrong-password toasts, and a real change. The new password is then
     * proved against the test server.
     */
    @Test
    public void changePasswordOfTheLoggedInAccount() throws IOException {
        // not logged in: no account to change
        Activity page = launch(SecondLevelActivity.class, intent("secondlevel").putExtra("secondaryType", 4));
        fill(page, "demo123", "newpass1", "newpass1");
        page.findViewById(R.id.btn_reset_pwd).performClick();
        assertEquals(page.getString(R.string.user_not_found), toastText());

        // After this login the account chooser has an entry, which the first attempt lacked.
        logIn(openTradeLogin(), "demo", "demo123");
        Activity loggedIn = launch(SecondLevelActivity.class, intent("secondlevel").putExtra("secondaryType", 4));
        InputView account = loggedIn.findViewById(R.id.choose_reset_pwd_account);
        // The chooser's data prints in list form with one entry, so only the logged-in account can
        // be picked.
        assertEquals("[demo]", String.valueOf(account.spinnerData));
        for (int id : new int[] {R.id.input_reset_pwd_original, R.id.input_reset_pwd_new, R.id.input_reset_pwd_confirm}) {
            InputView field = loggedIn.findViewById(id);
            // getmEditText and getmSpinnerView are InputView's two inner views; a password field
            // keeps only the edit text visible.
            assertEquals(View.VISIBLE, field.getmEditText().getVisibility());
            assertEquals("a password field shows only its edit text", View.GONE, field.getmSpinnerView().getVisibility());
        }
        TextView button = loggedIn.findViewById(R.id.btn_reset_pwd);

        fill(loggedIn, "demo123", "newpass1", "");
        // The empty confirm field is enough to disable the button, even though the other two are
        // filled.
        assertFalse("an empty field keeps the button off", button.isEnabled());
        fill(loggedIn, "demo123", "newpass1", "newpass2");
        assertTrue(button.isEnabled());
        // The mismatch between newpass1 and newpass2 is caught on the device, with no server round
        // trip, so the toast can be checked at once.
        tap(button);
        assertEquals("password is not same", toastText());

        fill(loggedIn, "wrong", "newpass1", "newpass1");
        tap(button);
        // The wrong old password is rejected by the server, so the test waits up to 5 s for the
        // reply's toast. The assert that follows gives a clear message if the wait timed out.
        waitFor(() -> "Wrong user name or old password".equals(toastText()), 5000);
        assertEquals("Wrong user name or old password", toastText());

        fill(loggedIn, "demo123", "newpass1", "newpass1");
        tap(button);
        waitFor(() -> loggedIn.getString(R.string.save_success).equals(toastText()), 5000);
        assertEquals(loggedIn.getString(R.string.save_success), toastText());
        // Both logons go straight to the server: the new password now succeeds and the old one
        // fails.
        assertTrue(logon("demo", "newpass1").contains("\"errorCode\":0"));
        assertFalse(logon("demo", "demo123").contains("\"errorCode\":0"));
    }

    /**
     * Checks the version check against the latest release and against an outdated one, plus the
     * agreement and contact pages. A secondaryType of 5 selects About in SecondLevelActivity.
     */
    @Test
    public void aboutChecksTheVersionAndOpensAgreementAndContact() {
        Activity about = launch(SecondLevelActivity.class, intent("secondlevel").putExtra("secondaryType", 5));
        assertNotNull(fragment(about, AboutFragment.class));

        about.findViewById(R.id.item_about_detection_version).performClick();
        waitFor(() -> about.getString(R.string.is_newest_version).equals(toastText()), 5000);
        assertEquals(about.getString(R.string.is_newest_version), toastText());

        about.findViewById(R.id.item_about_agree).performClick();
        Activity agree = next(about, 3000);
        assertNotNull(fragment(agree, AgreeFragment.class));
        about.findViewById(R.id.item_about_contact).performClick();
        Activity contact = next(about, 3000);
        assertNotNull(fragment(contact, ContactFragment.class));

        // an older install: the check sends the user to the store page, from About and from the hub
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionCode = 0;
        about.findViewById(R.id.item_about_detection_version).performClick();
        assertTrue(waitFor(() -> storePageOpened(), 5000));
        ALevelSettingActivity hub = launch(ALevelSettingActivity.class, intent("alevel"));
        // storePageOpened reads the application-wide queue, so it is emptied first; otherwise the
        // store intent left by the About click could pass the hub's check.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hub.findViewById(R.id.item_about_detection_version).performClick();
        assertTrue(waitFor(() -> storePageOpened(), 5000));
    }

    @Test
    public void debugBuildListsTheAppPagesAndOpensOne() {
        // The page-list item is shown only when the app is debuggable, so the flag is set before
        // the hub is created.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ALevelSettingActivity hub = launch(ALevelSettingActivity.class, intent("alevel"));
        View item = hub.findViewById(R.id.item_a_page_list);
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
        AppPageListActivity pages = (AppPageListActivity) next(hub, 3000);
        assertNotNull(pages);
        // The list fills in asynchronously, so the test waits for a known name; the asserts that
        // follow print the whole list if it is missing.
        waitFor(() -> texts(pages).contains("ALevelSettingActivity"), 3000);
        List<String> shown = texts(pages);
        assertTrue(shown.toString(), shown.contains("ALevelSettingActivity"));
        // The splash screen and the list page itself are left out of the list.
        assertFalse(shown.contains("SplashActivity"));
        assertFalse(shown.contains("AppPageListActivity"));

        // a tapped row opens the page it names
        View row = findText(pages.getWindow().getDecorView(), "ALevelSettingActivity");
        // findText returns the label, which is nested inside the row; climbing to the
        // RecyclerView's direct child yields the row view that gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(pages).getNextStartedActivity();
        assertEquals(ALevelSettingActivity.class.getName(), opened.getComponent().getClassName());
    }

    // ---- helpers ----

    /** Clicks an item of a settings screen and checks the page it opens hosts the given fragment. */
    private static void assertHosts(Activity from, int itemId, Class<? extends Fragment> type) {
        // Each call clicks an item and finishes the page it opened, so the caller can click the
        // next item on the same screen.
        from.findViewById(itemId).performClick();
        // next waits up to 3000 ms for a started activity and gives null if none starts, which the
        // next line reports by the item's resource name.
        Activity page = next(from, 3000);
        assertNotNull("no page opened by " + from.getResources().getResourceEntryName(itemId), page);
        assertNotNull(type.getSimpleName() + " in " + page.getClass().getSimpleName(), fragment(page, type));
        // one bar, the page's own, whose back arrow presses back
        assertEquals(1, count(page.getWindow().getDecorView(), NavigationBar.class));
        ((NavigationBar) page.findViewById(R.id.navigation_bar)).homeAsUpButton.performClick();
        // isFinishing proves the back arrow finished the page itself, not some other screen.
        assertTrue(page.isFinishing());
    }

    /** The bottom bar's labels, then the side menu's. */
    private static List<String> barAndMenu(MainActivity main) {
        // the bottom bar (the home page's market strip also has an ll_content)
        List<String> labels = texts((View) main.findViewById(R.id.ll_home).getParent());
        // The menu labels are appended after the bar's, so the result lists the bar first and then
        // the side menu.
        labels.addAll(texts(main.slidingMenu.menu));
        return labels;
    }

    private static int background(Activity activity) {
        // The decor background must be a ColorDrawable; any other drawable would throw
        // ClassCastException here.
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    /**
     * All three fields are set on every call; an empty string leaves that field empty, which is
     * what keeps the button disabled.
     */
    private static void fill(Activity page, String old, String newPwd, String confirm) {
        ((InputView) page.findViewById(R.id.input_reset_pwd_original)).getmEditText().setText(old);
        ((InputView) page.findViewById(R.id.input_reset_pwd_new)).getmEditText().setText(newPwd);
        ((InputView) page.findViewById(R.id.input_reset_pwd_confirm)).getmEditText().setText(confirm);
    }

    private static String logon(String user, String password) throws IOException {
        // The extends field holds a JSON string, "{}", not an object; the user and password are
        // inserted into the text as given.
        String body = "{\"userName\":\"" + user + "\",\"password\":\"" + password + "\",\"extends\":\"{}\"}";
        // server is the base class's test backend, and the request posts straight to its logon
        // path without going through the app.
        Request request = new Request.Builder().url(server.url() + "/qdFrontServer/logon")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        // Try-with-resources closes the response. Spaces are stripped so a check for "errorCode":0
        // works however the server spaces its JSON.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string().replace(" ", "");
        }
    }

    private static boolean storePageOpened() {
        // Each call removes one intent from Robolectric's queue, so while waitFor polls, intents
        // that do not match are dropped.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The queue returns null once it is empty, so null is checked before the action and the
        // data URL are compared.
        return started != null && Intent.ACTION_VIEW.equals(started.getAction())
                && DialogUtils.storeUrl.equals(String.valueOf(started.getData()));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. contentEquals also matches styled CharSequence text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
