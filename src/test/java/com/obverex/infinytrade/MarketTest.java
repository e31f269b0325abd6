package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.adapter.HomeAdapter;
import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.model.HomeMarketDataModel;
import com.obverex.infinytrade.model.HomePhotoModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.InstrumentRepository2;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.RealmProvider;
import com.obverex.infinytrade.view.SearchBar;
import com.obverex.infinytrade.view.activity.DefaultContEditActivity;
import com.obverex.infinytrade.view.activity.LoginActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.OptionalChartActivity;
import com.obverex.infinytrade.view.activity.SearchInstrumentActivity;
import com.obverex.infinytrade.view.activity.SecondLevelActivity;
import com.obverex.infinytrade.view.activity.SelfChooseContEditActivity;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.fragment.HomeFragment;
import com.obverex.infinytrade.view.fragment.InstrumentListFragment;
import com.obverex.infinytrade.view.fragment.InstrumentListMainFragment;
import com.obverex.infinytrade.widget.InputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Market data: quote lists, home feed, instrument search, favourites, default order volumes. */
@Config(qualifiers = "w360dp-h1200dp")
public class MarketTest extends AppTestBase {

    /** An exchange's quote list fills from the server, its prices tick, the column switches, a row opens the chart. */
    @Test
    public void instrumentListShowsLiveQuotesSwitchesColumnAndOpensChart() {
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.ll_data));
        InstrumentListFragment page = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(page, R.id.tv_instrument_id).size() == 4, 5000));
        // a guest without favourites starts on the first tab, the main-contracts tag
        assertTrue(texts(main).contains("Main contracts"));
        assertEquals(Arrays.asList("fo2512", "cu2512", "ag2512", "ix2512"), rowTexts(page, R.id.tv_instrument_id));

        assertPricesMove(page.getView());
        assertEquals("no bar under the tab strip", 0, count(page.getView(), NavigationBar.class));

        tap(page.getView().findViewById(R.id.fl_btn_upper_lower));
        assertEquals(string(R.string.upper_lower_percent), ((TextView) page.getView().findViewById(R.id.btn_upper_lower)).getText().toString());
        assertEquals(string(R.string.position_volume_number), ((TextView) page.getView().findViewById(R.id.btn_volume_or_turnover)).getText().toString());
        for (String percent : rowTexts(page, R.id.tv_upper_lower)) {
            assertTrue(percent, percent.matches("[+-]?\\d+(\\.\\d{1,2})?%"));
        }

        // a swipe to the next page lists that exchange's instruments
        InstrumentListMainFragment market = fragment(main, InstrumentListMainFragment.class);
        ((ViewPager) market.getView().findViewById(R.id.view_pager)).setCurrentItem(market.exchangeIds.indexOf("NCX"));
        InstrumentListFragment ncx = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(ncx, R.id.tv_instrument_id).equals(Arrays.asList("fo2512", "fo2603", "sb2601")), 5000));
        assertTrue(texts(market.getView()).contains("Northern Commodity Exchange"));

        tap(row(ncx, "fo2603"));
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionalChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("fo2603", ((InstrumentModel) chart.getParcelableExtra("instrument")).realmGet$instrumentId());
    }

    /** After a trade login from the list's "Log in", the list loads its instruments and live quotes again. */
    @Test
    public void instrumentListLoadsAgainAfterLogin() {
        addFavourite("PMX", "cu2512");
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.ll_data));
        InstrumentListFragment guest = shownListPage(main);
        tap(guest.getView().findViewById(R.id.btn_go_login));
        LoginActivity login = (LoginActivity) next(main, 5000);
        assertTrue(waitFor(() -> login.loginConfig != null, 5000));
        logIn(login, "demo", "demo123");
        assertTrue("the pages are built again", waitFor(() -> guest.getView() == null, 5000));
        InstrumentListFragment page = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(page, R.id.tv_instrument_id).equals(Arrays.asList("fo2512", "cu2512", "ag2512", "ix2512")), 5000));
        // demo has no favourites (the guest's are not his), so the tab opens on the main contracts
        InstrumentListMainFragment market = fragment(main, InstrumentListMainFragment.class);
        assertEquals(0, ((ViewPager) market.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_not_login).getVisibility());
        assertPricesMove(page.getView());
    }

    /**
     * After a logout from the settings, the list loads again as the guest's, with live quotes,
     * though the main screen is stopped under the settings page.
     */
    @Test
    public void instrumentListLoadsAgainAfterLogout() {
        MainActivity main = TradeAccountTest.startApp();
        TradingTest.login();
        tap(main.findViewById(R.id.ll_data));
        InstrumentListFragment before = shownListPage(main);
        tap(main.slidingMenu.findViewById(R.id.ll_menu_setting));
        Activity settings = next(main, 3000);
        // as on a device, the main screen is stopped under the settings page
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        tap(settings.findViewById(R.id.item_a_level_logout));
        // the server answers the logout's close only after the rebuilt pages have subscribed (as
        // their rows arrive; half a second more for the last of them), as over a slow network
        server.holdCloses();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(android.R.string.ok));
        assertTrue("the pages are built again", waitFor(() -> before.getView() == null, 5000));
        InstrumentListFragment page = shownListPage(main);
        waitFor(() -> false, 500);
        server.releaseCloses();
        assertPricesMove(page.getView());
        // each exchange once: main contracts, the three exchanges, the watchlist
        assertEquals(5, fragment(main, InstrumentListMainFragment.class).exchangeIds.size());
    }

    /**
     * The home feed shows the content service's banner and news, the first market's rows with
     * live prices and the total-market strip; the star adds a row's instrument to the favourites,
     * which the "my choose" page of the market tab then lists.
     */
    @Test
    public void homeFeedShowsBannerNewsLiveRowsAndStarAddsFavourite() {
        MainActivity main = launchMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(waitFor(() -> texts(home.getView()).contains("Fuel oil stocks rise for a third week")
                && rowTexts(home, R.id.tv_name).contains("fo2512"), 6000));
        HomePhotoModel banner = (HomePhotoModel) home.dataHelper.getItems().get(0);
        assertEquals(3, banner.list.size());
        assertTrue(banner.list.get(0), banner.list.get(0).endsWith("/static/banner1.png"));
        // the strip totals per product of the first market (the main-contracts tag), then one row per product
        List<String> shown = texts(home.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(string(R.string.market_data), "fo", "cu", "ag", "ix")));
        assertEquals(Arrays.asList("fo2512", "cu2512", "ag2512", "ix2512"), rowTexts(home, R.id.tv_name));
        assertPricesMove(home.getView());
        // a fall reads its signed percentage, "-" once, as the list does
        View foRow = row(home, "fo2512");
        HomeMarketDataModel fo = null;
        for (Object item : home.dataHelper.getItems()) {
            if (item instanceof HomeMarketDataModel && "fo2512".equals(((HomeMarketDataModel) item).instrumentModel.realmGet$instrumentId())) {
                fo = (HomeMarketDataModel) item;
            }
        }
        fo.instrumentModel.instrumentOptionalModel.upperLowerPrice = -12;
        fo.instrumentModel.instrumentOptionalModel.upperLowerPercent = -1.22;
        RecyclerView homeRows = home.getView().findViewById(R.id.pull_refresh_recycler_view);
        ((HomeAdapter) home.dataHelper).bindViewHolder(homeRows.getChildViewHolder(foRow), fo, home.dataHelper.getItems().indexOf(fo));
        assertEquals("-1.22%", ((TextView) foRow.findViewById(R.id.tv_upper_lower)).getText().toString());

        tap(row(home, "cu2512").findViewById(R.id.iv_star));
        assertEquals(string(R.string.add_to_self_choose), toastText());
        tap(main.findViewById(R.id.ll_data));
        InstrumentListMainFragment market = fragment(main, InstrumentListMainFragment.class);
        ((ViewPager) market.getView().findViewById(R.id.view_pager)).setCurrentItem(market.exchangeIds.indexOf(string(R.string.my_choose)));
        InstrumentListFragment chosen = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(chosen, R.id.tv_instrument_id).equals(Arrays.asList("cu2512")), 5000));
        // a home screen opened and closed again no longer hears of favourite changes
        int listeners = InstrumentRepository2.getInstance().optionalListeners.size();
        Robolectric.buildActivity(MainActivity.class, intent("instrumentlist")).setup().pause().stop().destroy();
        assertEquals(listeners, InstrumentRepository2.getInstance().optionalListeners.size());
    }

    /**
     * Typed text finds instruments by id or name; the row's star keeps the favourite; a tapped
     * row goes back to the caller, or, when the market screen asked, opens trade.
     */
    @Test
    public void searchFindsInstrumentsTogglesFavouriteAndReturnsOrOpensTrade() {
        Intent intent = intent("searchInstrument");
        SearchInstrumentActivity search = launch(SearchInstrumentActivity.class, intent);
        View root = search.getWindow().getDecorView();
        find(root, SearchBar.class).getEditText().setText("zz");
        assertTrue(waitFor(() -> texts(root).contains(string(R.string.no_instrument)), 5000));
        assertEquals(0, rowTexts(root, R.id.tv_instrument_id).size());
        find(root, SearchBar.class).getEditText().setText("COPPER");
        assertTrue(waitFor(() -> rowTexts(root, R.id.tv_instrument_id).equals(Arrays.asList("cu2512", "cu2603")), 5000));

        tap(row(root, "cu2603").findViewById(R.id.iv_add));
        assertEquals(string(R.string.add_to_self_choose), toastText());
        assertEquals(Arrays.asList("cu2603"), favouriteIds());

        find(root, SearchBar.class).getEditText().setText("2512");
        assertTrue(waitFor(() -> rowTexts(root, R.id.tv_instrument_id).size() == 4, 5000));
        tap(row(root, "ag2512"));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("ag2512", ((InstrumentModel) shadowOf(search).getResultIntent().getParcelableExtra("searchInstrument")).realmGet$instrumentId());

        intent.putExtra("fromPageName", MainActivity.class.getSimpleName());
        SearchInstrumentActivity fromMain = launch(SearchInstrumentActivity.class, intent);
        View mainRoot = fromMain.getWindow().getDecorView();
        find(mainRoot, SearchBar.class).getEditText().setText("ix");
        assertTrue(waitFor(() -> rowTexts(mainRoot, R.id.tv_instrument_id).equals(Arrays.asList("ix2512", "ix2603")), 5000));
        tap(row(mainRoot, "ix2603"));
        Intent trade = shadowOf(fromMain).getNextStartedActivity();
        assertEquals(TradeActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("ix2603", ((InstrumentModel) trade.getParcelableExtra("instrument")).realmGet$instrumentId());
    }

    /**
     * Favourites added through the search show in the editor, which checks and deletes,
     * drags and pins to sort; on leaving, the order and deletions are stored and the "my choose"
     * page and the home stars show them.
     */
    @Test
    public void favouritesEditorAddsThroughSearchDeletesSortsAndSaves() {
        ActivityController<SelfChooseContEditActivity> controller = Robolectric.buildActivity(SelfChooseContEditActivity.class,
                intent("SelfChooseContEdit")).setup();
        SelfChooseContEditActivity edit = controller.get();
        RecyclerView list = edit.findViewById(R.id.recyclerView);

        tap(edit.findViewById(R.id.rl_search));
        Intent toSearch = shadowOf(edit).getNextStartedActivity();
        assertEquals(SelfChooseContEditActivity.class.getSimpleName(), toSearch.getStringExtra("fromPageName"));
        SearchInstrumentActivity search = launch(SearchInstrumentActivity.class, toSearch);
        View root = search.getWindow().getDecorView();
        find(root, SearchBar.class).getEditText().setText("2512");
        assertTrue(waitFor(() -> rowTexts(root, R.id.tv_instrument_id).size() == 4, 5000));
        for (String id : new String[]{"fo2512", "cu2512", "ag2512", "ix2512"}) {
            tap(row(root, id).findViewById(R.id.iv_add));
        }
        search.onBackPressed();
        shadowOf(edit).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(waitFor(() -> editRows(list).equals(Arrays.asList("fo2512", "cu2512", "ag2512", "ix2512")), 3000));

        // check fo2512 and delete it after the dialog asks
        tap(((CompoundButton) editRow(list, "fo2512").findViewById(R.id.iv_optional_top_edit_check)));
        tap(edit.findViewById(R.id.btn_delete_contract));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(String.format(string(R.string.optional_contract_delete_tip), 1)));
        clickText(ask.getWindow().getDecorView(), string(R.string.ok));
        waitFor(() -> false, 300);
        assertEquals(Arrays.asList("cu2512", "ag2512", "ix2512"), editRows(list));

        // drag cu2512 below ag2512 by its handle, then pin ix2512 to the top
        drag(list, editRow(list, "cu2512"), editRow(list, "ag2512").getBottom());
        assertEquals(Arrays.asList("ag2512", "cu2512", "ix2512"), editRows(list));
        tap(editRow(list, "ix2512").findViewById(R.id.iv_optional_top_edit_top));
        waitFor(() -> false, 300);
        assertEquals(Arrays.asList("ix2512", "ag2512", "cu2512"), editRows(list));

        controller.pause();
        assertEquals(Arrays.asList("ix2512", "ag2512", "cu2512"), favouriteIds());
        MainActivity main = launchMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(waitFor(() -> rowTexts(home, R.id.tv_name).contains("fo2512"), 6000));
        assertTrue(((CompoundButton) row(home, "cu2512").findViewById(R.id.iv_star)).isChecked());
        assertFalse(((CompoundButton) row(home, "fo2512").findViewById(R.id.iv_star)).isChecked());
        tap(main.findViewById(R.id.ll_data));
        InstrumentListMainFragment market = fragment(main, InstrumentListMainFragment.class);
        // with favourites the market tab opens on the "my choose" page
        assertTrue(waitFor(() -> texts(market.getView()).contains(string(R.string.my_choose)), 5000));
        InstrumentListFragment chosen = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(chosen, R.id.tv_instrument_id).equals(Arrays.asList("ix2512", "ag2512", "cu2512")), 5000));
    }

    /** After an edit from its menu, the "my choose" page lists the stored favourites, in their order, once each. */
    @Test
    public void myChoosePageListsTheStoredFavouritesAfterAnEdit() {
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.ll_data));
        InstrumentListMainFragment market = fragment(main, InstrumentListMainFragment.class);
        ((ViewPager) market.getView().findViewById(R.id.view_pager)).setCurrentItem(market.exchangeIds.indexOf(string(R.string.my_choose)));
        tap(market.getView().findViewWithTag("edit"));
        ActivityController<SelfChooseContEditActivity> controller = Robolectric.buildActivity(SelfChooseContEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SelfChooseContEditActivity edit = controller.get();
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        tap(edit.findViewById(R.id.rl_search));
        Intent toSearch = shadowOf(edit).getNextStartedActivity();
        SearchInstrumentActivity search = launch(SearchInstrumentActivity.class, toSearch);
        View root = search.getWindow().getDecorView();
        find(root, SearchBar.class).getEditText().setText("2512");
        assertTrue(waitFor(() -> rowTexts(root, R.id.tv_instrument_id).size() == 4, 5000));
        for (String id : new String[]{"fo2512", "cu2512", "ag2512"}) {
            tap(row(root, id).findViewById(R.id.iv_add));
        }
        search.onBackPressed();
        shadowOf(edit).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(waitFor(() -> editRows(list).size() == 3, 3000));

        // delete fo2512, pin ag2512 to the top, leave
        tap(editRow(list, "fo2512").findViewById(R.id.iv_optional_top_edit_check));
        tap(edit.findViewById(R.id.btn_delete_contract));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.ok));
        waitFor(() -> false, 300);
        tap(editRow(list, "ag2512").findViewById(R.id.iv_optional_top_edit_top));
        waitFor(() -> false, 300);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("ag2512", "cu2512"), favouriteIds());
        InstrumentListFragment chosen = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(chosen, R.id.tv_instrument_id).equals(favouriteIds()), 5000));
    }

    /**
     * Default order volumes per contract (settings, second level type 3): the footer adds one
     * (the contract picked through the search), the row's edit changes it, its delete removes it;
     * each change is kept where the order box reads the default volume.
     */
    @Test
    public void defaultVolumesAreAddedEditedAndDeleted() {
        Intent intent = intent("secondlevel");
        intent.putExtra("secondaryType", SecondLevelActivity.TYPE_CONT_NUMBER_SHOW);
        SecondLevelActivity settings = launch(SecondLevelActivity.class, intent);
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        assertEquals(0, list.getChildCount());

        tap(settings.findViewById(R.id.rv_item_default_cont_foot));
        Intent toAdd = shadowOf(settings).getNextStartedActivity();
        DefaultContEditActivity add = launch(DefaultContEditActivity.class, toAdd);
        assertEquals(string(R.string.add), ((TextView) add.findViewById(R.id.btn_default_cont)).getText().toString());
        InputView name = add.findViewById(R.id.input_cont_default_name);
        InputView number = add.findViewById(R.id.input_cont_default_number);
        tap(name.getmEditText());
        Intent toSearch = shadowOf(add).getNextStartedActivity();
        SearchInstrumentActivity search = launch(SearchInstrumentActivity.class, toSearch);
        find(search.getWindow().getDecorView(), SearchBar.class).getEditText().setText("fo2512");
        assertTrue(waitFor(() -> rowTexts(search.getWindow().getDecorView(), R.id.tv_instrument_id).size() == 1, 5000));
        tap(row(search.getWindow().getDecorView(), "fo2512"));
        shadowOf(add).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("fo2512", name.getText());
        assertFalse(add.findViewById(R.id.btn_default_cont).isEnabled());
        number.getmEditText().setText("5");
        assertTrue(add.findViewById(R.id.btn_default_cont).isEnabled());
        tap(add.findViewById(R.id.btn_default_cont));
        assertEquals(string(R.string.default_number_setting_success), toastText());
        assertTrue(waitFor(add::isFinishing, 3000));
        shadowOf(settings).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> false, 300);
        assertEquals(Arrays.asList("fo2512 5"), contRows(list));
        assertEquals("5", storedVolume("fo2512"));

        clickText(list.getChildAt(0), string(R.string.edit));
        Intent toEdit = shadowOf(settings).getNextStartedActivity();
        DefaultContEditActivity edit = launch(DefaultContEditActivity.class, toEdit);
        InputView editNumber = edit.findViewById(R.id.input_cont_default_number);
        assertEquals("5", editNumber.getText());
        assertFalse(((InputView) edit.findViewById(R.id.input_cont_default_name)).getmEditText().isEnabled());
        editNumber.getmEditText().setText("8");
        tap(edit.findViewById(R.id.btn_default_cont));
        assertTrue(waitFor(edit::isFinishing, 3000));
        shadowOf(settings).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> false, 300);
        assertEquals(Arrays.asList("fo2512 8"), contRows(list));
        assertEquals("8", storedVolume("fo2512"));

        clickText(list.getChildAt(0), string(R.string.delete));
        waitFor(() -> false, 300);
        assertEquals(0, contRows(list).size());
        assertEquals(null, storedVolume("fo2512"));
    }

    /**
     * Rule: each header button steps the two quote columns through the same five pairs and
     * back; the rows show the chosen figures.
     */
    @Test
    public void quoteColumnsStepThroughFivePairsFromEitherHeader() {
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.ll_data));
        InstrumentListFragment page = shownListPage(main);
        assertTrue(waitFor(() -> rowTexts(page, R.id.tv_instrument_id).contains("fo2512"), 5000));
        TextView left = page.getView().findViewById(R.id.btn_upper_lower);
        TextView right = page.getView().findViewById(R.id.btn_volume_or_turnover);
        int[][] pairs = {
                {R.string.upper_lower_percent, R.string.position_volume_number},
                {R.string.bid_price, R.string.ask_price},
                {R.string.bid_volume, R.string.ask_volume},
                {R.string.settlement_price, R.string.pre_settlement_price},
                {R.string.upper_lower_price, R.string.trade_volume}};
        for (int button : new int[]{R.id.fl_btn_upper_lower, R.id.fl_btn_volume_or_turnover}) {
            for (int[] pair : pairs) {
                tap(page.getView().findViewById(button));
                assertEquals(string(pair[0]) + " | " + string(pair[1]), left.getText() + " | " + right.getText());
                if (pair[1] == R.string.pre_settlement_price) {
                    waitFor(() -> false, 200);
                    // fo2512's previous settlement is 3120 (seed), shown with its 1-point tick
                    assertEquals("3120", ((TextView) row(page, "fo2512").findViewById(R.id.tv_volume_or_turnover)).getText().toString());
                }
            }
        }
    }

    /** Rule: the home star of a favourite removes it, and the "my choose" page no longer lists it. */
    @Test
    public void homeStarOfAFavouriteRemovesIt() {
        addFavourite("PMX", "cu2512");
        MainActivity main = launchMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(waitFor(() -> rowTexts(home, R.id.tv_name).contains("cu2512"), 6000));
        CompoundButton star = row(home, "cu2512").findViewById(R.id.iv_star);
        assertTrue(star.isChecked());
        tap(star);
        assertEquals(string(R.string.remove_self_choose), toastText());
        assertFalse(star.isChecked());
        assertEquals(0, favouriteIds().size());
    }

    /**
     * Rule: delete asks nothing while no row is checked; select-all checks every row; the
     * delete dialog names the count, its cancel keeps the rows and its OK removes them all, which
     * leaving the editor stores.
     */
    @Test
    public void selectAllDeleteAsksWithTheCountAndCancelKeepsTheRows() {
        for (String id : new String[]{"fo2512", "cu2512"}) {
            addFavourite(id.startsWith("fo") ? "NCX" : "PMX", id);
        }
        ActivityController<SelfChooseContEditActivity> controller = Robolectric.buildActivity(SelfChooseContEditActivity.class,
                intent("SelfChooseContEdit")).setup();
        SelfChooseContEditActivity edit = controller.get();
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> editRows(list).size() == 2, 3000));
        tap(edit.findViewById(R.id.btn_delete_contract));
        assertEquals("nothing checked, nothing asked", null, ShadowDialog.getLatestDialog());

        tap(edit.findViewById(R.id.rl_all));
        waitFor(() -> false, 200);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((CompoundButton) list.getChildAt(i).findViewById(R.id.iv_optional_top_edit_check)).isChecked());
        }
        tap(edit.findViewById(R.id.btn_delete_contract));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(String.format(string(R.string.optional_contract_delete_tip), 2)));
        clickText(ask.getWindow().getDecorView(), string(R.string.cancel));
        assertEquals(2, editRows(list).size());

        tap(edit.findViewById(R.id.btn_delete_contract));
        Dialog again = ShadowDialog.getLatestDialog();
        clickText(again.getWindow().getDecorView(), string(R.string.ok));
        waitFor(() -> false, 300);
        assertEquals(0, editRows(list).size());
        controller.pause();
        assertEquals(0, favouriteIds().size());
    }

    /** Rule: a contract that already has a default volume is refused on the add screen. */
    @Test
    public void aSecondDefaultVolumeForOneContractIsRefused() {
        DefaultContNumberModel kept = new DefaultContNumberModel();
        kept.realmSet$instrumentId("cu2512");
        kept.realmSet$instrumentNumber("2");
        Realm realm = RealmProvider.getInstance().getRealm(Prefs.getString3(RuntimeEnvironment.getApplication(), "lastLoginName"));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(kept);
        realm.commitTransaction();
        realm.close();

        Intent toAdd = intent("DefaultContEdit");
        toAdd.putExtra("contEdit", DefaultContEditActivity.MODE_ADD);
        DefaultContEditActivity add = launch(DefaultContEditActivity.class, toAdd);
        InputView name = add.findViewById(R.id.input_cont_default_name);
        tap(name.getmEditText());
        Intent toSearch = shadowOf(add).getNextStartedActivity();
        Intent picked = new Intent();
        InstrumentModel cu = new InstrumentModel();
        cu.realmSet$exchangeId("PMX");
        cu.realmSet$instrumentId("cu2512");
        picked.putExtra("searchInstrument", cu);
        shadowOf(add).receiveResult(toSearch, Activity.RESULT_OK, picked);
        ((InputView) add.findViewById(R.id.input_cont_default_number)).getmEditText().setText("4");
        tap(add.findViewById(R.id.btn_default_cont));
        assertEquals(string(R.string.cont_existed), toastText());
        assertFalse(add.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        assertTrue(add.findViewById(R.id.btn_default_cont).isEnabled());
        assertEquals("2", storedVolume("cu2512"));
    }

    // ---- helpers ----

    /** "instrument volume" of each shown row of the default-volume list. */
    static List<String> contRows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_default_cont_id)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_default_cont_number)).getText());
        }
        return out;
    }

    /** The default volume kept for the instrument in the user's store, which the order box reads. */
    static String storedVolume(String instrumentId) {
        String user = Prefs.getString3(RuntimeEnvironment.getApplication(), "lastLoginName");
        Realm realm = RealmProvider.getInstance().getRealm(user);
        DefaultContNumberModel model = realm.where(DefaultContNumberModel.class).equalTo("instrumentId", instrumentId).findFirst();
        String volume = model == null ? null : model.realmGet$instrumentNumber();
        realm.close();
        return volume;
    }

    static List<String> editRows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_contract_edit)).getText().toString());
        }
        return out;
    }

    static View editRow(RecyclerView list, String id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.item_contract_edit)).getText().toString().equals(id)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** A finger on the row's drag handle, moved down to the given y of the list, then lifted. */
    static void drag(RecyclerView list, View row, int toY) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() - 1;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.findViewById(R.id.iv_optional_top_edit_drag).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (float step = y; step <= toY + row.getHeight() / 2f; step += row.getHeight() / 4f) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, x, step, 0));
            waitFor(() -> false, 20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
        waitFor(() -> false, 300);
    }

    /** Stores an instrument among the guest's favourites, as the app stores them. */
    static void addFavourite(String exchangeId, String instrumentId) {
        InstrumentModel model = new InstrumentModel();
        model.realmSet$exchangeId(exchangeId);
        model.realmSet$instrumentId(instrumentId);
        InstrumentRepository2.getInstance().addOptionalInstrument("baseInfoRealm", model);
    }

    /** The ids of the guest's favourites as the app stores them. */
    static List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        InstrumentRepository2.getInstance().queryOptional("baseInfoRealm").blockingFirst().getData()
                .forEach(i -> ids.add(i.realmGet$instrumentId()));
        return ids;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The quote-list page the market tab shows once it has loaded. */
    static InstrumentListFragment shownListPage(MainActivity main) {
        InstrumentListFragment[] shown = new InstrumentListFragment[1];
        waitFor(() -> {
            for (Fragment f : allFragments(main)) {
                if (f instanceof InstrumentListFragment && f.getUserVisibleHint() && f.getView() != null && f.getView().isShown()) {
                    shown[0] = (InstrumentListFragment) f;
                }
            }
            return shown[0] != null && !shown[0].dataHelper.getItems().isEmpty();
        }, 5000);
        assertNotNull("a quote list is shown", shown[0]);
        return shown[0];
    }

    /** Waits for a pushed quote to change one of the prices the list shows. */
    static void assertPricesMove(View root) {
        String prices = rowTexts(root, R.id.tv_last_price).toString();
        assertTrue("a pushed quote changes a price", waitFor(() -> !rowTexts(root, R.id.tv_last_price).toString().equals(prices), 6000));
    }

    /** The texts of one view id in the shown rows of a list page, top to bottom. */
    static List<String> rowTexts(Fragment page, int id) {
        return rowTexts(page.getView(), id);
    }

    static List<String> rowTexts(View root, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.pull_refresh_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.isShown()) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** The shown row holding the given text. */
    static View row(Fragment page, String text) {
        return row(page.getView(), text);
    }

    static View row(View root, String text) {
        RecyclerView list = root.findViewById(R.id.pull_refresh_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
