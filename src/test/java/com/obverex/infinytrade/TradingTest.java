package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevan.app.R;
import com.google.android.material.tabs.TabLayout;
import com.obverex.infinytrade.model.HisTradeModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.KeyValueModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.TradeModel;
import com.obverex.infinytrade.view.InstrumentRepository2;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.PositionContract;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.TradePresenter2;
import com.obverex.infinytrade.view.TradePresenter3;
import com.obverex.infinytrade.view.activity.AccountActivity;
import com.obverex.infinytrade.view.activity.CapitalActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.QueryTradeInfoActivity;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.activity.TradeHorizonAcitivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseListActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.fragment.AllOrderListFragment;
import com.obverex.infinytrade.view.fragment.PositionListFragment;
import com.obverex.infinytrade.view.fragment.TradeFragment;
import com.obverex.infinytrade.view.fragment.TradeStyleOneFragment;
import com.obverex.infinytrade.widget.TradeInputView;
import com.obverex.infinytrade.widget.datepicker.DatePicker;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Trading jobs: placing orders on the trade page, positions and closing them, open orders and
 * revoking them, all orders, today's and history trades, capital, order/trade notifications and
 * the landscape trade page. Each test logs in as demo/demo123 (broker 9001) on the app's login
 * screen; the stand-in server fills an order that meets its quote and keeps the rest open. The
 * screen is a tall phone's, so the trade page's lists get room below its order pad.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class TradingTest extends AppTestBase {

    // tabs of the trade page, in the order TradeActivity adds them
    static final int TAB_POSITIONS = 0;
    static final int TAB_OPEN_ORDERS = 1;
    static final int TAB_TRADES = 2;
    static final int TAB_ALL_ORDERS = 3;

    @Test
    public void placeOrderFromTradePage() {
        login();
        // an instrument no other test trades, opened as the menu and the search page open it
        TradeActivity trade = openTrade("ix2512");
        String instrument = pad(trade).instrument.realmGet$instrumentId();
        assertEquals("ix2512", instrument);

        List<String> confirm = order(trade, R.id.btn_buy, crossingPrice(trade, true), "2");
        assertTrue(confirm.toString(), confirm.contains(app().getString(R.string.buy_in)));
        assertTrue(confirm.toString(), confirm.get(1).startsWith("Investor 10001, " + instrument + ", price "));
        assertTrue(confirm.toString(), confirm.get(1).endsWith("volume 2"));

        // the auto order opens (no short to close) and is filled at the ask: a long of 2
        assertTrue(waitFor(() -> positionVolume(trade, instrument, "0") == 2, 15000));
        OrderModel sent = orderOf(trade, instrument);
        assertEquals("demo", sent.userId);
        assertEquals("9001", sent.brokerId);
        assertEquals("10001", sent.investorId);
        assertEquals(instrument, sent.instrumentId);
        assertEquals("0", sent.direction);
        assertEquals("0", sent.offsetFlag);
        assertEquals("2", sent.orderPriceType);
        assertEquals("3", sent.timeCondition);
        assertEquals("1", sent.volumeCondition);
        assertEquals("1", sent.hedgeFlag);
        assertEquals(2, sent.volume);
        assertEquals("3", sent.orderStatus);

        // a tapped position fills the pad with its volume; the total is price times volume
        pad(trade).onPositionClick(find(rows(trade, TAB_POSITIONS), instrument, "0"));
        String padPrice = ((TradeInputView) trade.findViewById(R.id.tiv_price)).getText();
        assertEquals("2", ((TradeInputView) trade.findViewById(R.id.tiv_volume)).getText());
        TextView total = trade.findViewById(R.id.tv_total_price);
        assertEquals(0, new BigDecimal(padPrice).multiply(BigDecimal.valueOf(2)).compareTo(new BigDecimal(total.getText().toString())));

        // the quote asked for one instrument is not taken for the one picked right after it
        TradePresenter2 presenter = (TradePresenter2) trade.presenter;
        InstrumentModel asked = new InstrumentModel("NCX", "fo2512");
        InstrumentModel picked = new InstrumentModel(presenter.instrument.realmGet$exchangeId(), presenter.instrument.realmGet$instrumentId());
        presenter.setInstrument(asked, true);
        presenter.setInstrument(picked, false);
        assertTrue(waitFor(() -> picked.instrumentOptionalModel.instrumentId != null, 5000));
        assertEquals(picked.realmGet$instrumentId(), picked.instrumentOptionalModel.instrumentId);
    }

    @Test
    public void orderPadRefusesWrongInput() {
        login();
        TradeActivity trade = openTrade();
        double lower = pad(trade).instrument.instrumentOptionalModel.lowerLimitPrice;
        double upper = pad(trade).instrument.instrumentOptionalModel.upperLimitPrice;
        int dialogs = ShadowDialog.getShownDialogs().size();

        assertEquals(app().getString(R.string.trade_price_is_error), refused(trade, "", "1"));
        assertEquals(app().getString(R.string.trade_price_not_less_than_lower_limit_price), refused(trade, price(lower - 1), "1"));
        assertEquals(app().getString(R.string.trade_price_not_more_than_upper_limit_price), refused(trade, price(upper + 1), "1"));
        assertEquals(app().getString(R.string.trade_volume_is_error), refused(trade, price(lower), "0"));
        // nothing got as far as the confirm dialog
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // a lone dot, left by deleting the 0 of "0.", counts as no price: plus steps up from zero
        TradeInputView priceField = trade.findViewById(R.id.tiv_price);
        priceField.getEditText().setText("0.");
        priceField.getEditText().getText().delete(0, 1);
        assertEquals(".", priceField.getText());
        tap(priceField.findViewById(R.id.tv_add));
        assertEquals(pad(trade).instrument.realmGet$priceTick(), Double.parseDouble(priceField.getText()), 1e-9);

        // before the instrument's first quote its limits are unknown: the order goes on to be confirmed
        type(trade, price(lower), "1");
        pad(trade).instrument.instrumentOptionalModel = null;
        tapAndSettle(trade.findViewById(R.id.btn_buy));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void autoOffsetSplitsAgainstThePosition() {
        // elsewhere one close covers the closable volume, the rest opens
        Map<String, OrderModel> orders = OrderStatusUtils.splitCloseOrders(position("NCX", 3, 1), 5, "1");
        assertEquals(List.of("1", "0"), new ArrayList<>(orders.keySet()));
        assertEquals(3, orders.get("1").volume);
        assertEquals(2, orders.get("0").volume);
        assertEquals("1", orders.get("0").direction);
        // no more than the closable volume: one close only
        orders = OrderStatusUtils.splitCloseOrders(position("NCX", 3, 1), 2, "0");
        assertEquals(List.of("1"), new ArrayList<>(orders.keySet()));
        assertEquals(2, orders.get("1").volume);
        // SHFE closes yesterday's first, then today's, then opens
        orders = OrderStatusUtils.splitCloseOrders(position("SHFE", 5, 2), 7, "1");
        assertEquals(List.of("4", "3", "0"), new ArrayList<>(orders.keySet()));
        assertEquals(2, orders.get("4").volume);
        assertEquals(3, orders.get("3").volume);
        assertEquals(2, orders.get("0").volume);
        // nothing to close: all opens
        orders = OrderStatusUtils.splitCloseOrders(position("INE", 0, 0), 4, "0");
        assertEquals(List.of("0"), new ArrayList<>(orders.keySet()));
        assertEquals(4, orders.get("0").volume);
    }

    @Test
    public void positionsAndClosingThem() {
        login();
        TradeActivity trade = openTrade();
        PositionListFragment list = (PositionListFragment) trade.fragments.get(TAB_POSITIONS);
        assertTrue(waitFor(() -> find(rows(trade, TAB_POSITIONS), "cu2512", "1") != null, 10000));
        PositionModel shortCopper = find(rows(trade, TAB_POSITIONS), "cu2512", "1");
        assertEquals(1, shortCopper.position);
        assertTrue(texts(trade).contains("cu2512"));
        // its average price in its own currency (USD) while the cost is in the investor's (CNY)
        assertTrue(texts(trade).toString(), texts(trade).stream().anyMatch(t -> t.startsWith("9470")));

        // PMX takes no market orders but FAK ones: the close buys back at last + 50 ticks, IOC
        assertTrue(waitFor(() -> find(rows(trade, TAB_POSITIONS), "cu2512", "1").instrumentModel.instrumentOptionalModel != null, 10000));
        ((PositionContract.Presenter) list.presenter).onPositionSwipe(find(rows(trade, TAB_POSITIONS), "cu2512", "1"), 2);
        assertTrue(waitFor(() -> find(rows(trade, TAB_POSITIONS), "cu2512", "1") == null, 15000));
        OrderModel close = orderOf(trade, "cu2512");
        assertEquals("0", close.direction);
        assertEquals("1", close.offsetFlag);
        assertEquals("2", close.orderPriceType);
        assertEquals("1", close.timeCondition);
        assertEquals("3", close.orderStatus);

        // NCX takes market orders: the long is closed at the market
        int longs = positionVolume(trade, "fo2512", "0");
        assertTrue(longs > 0);
        ((PositionContract.Presenter) list.presenter).onPositionSwipe(find(rows(trade, TAB_POSITIONS), "fo2512", "0"), 2);
        assertTrue(waitFor(() -> find(rows(trade, TAB_POSITIONS), "fo2512", "0") == null, 15000));
        close = orderOf(trade, "fo2512");
        assertEquals("1", close.direction);
        assertEquals("1", close.orderPriceType);
        assertEquals(longs, close.volume);
    }

    @Test
    public void openOrdersAndRevokingThem() {
        login();
        TradeActivity trade = openTrade();
        double lower = pad(trade).instrument.instrumentOptionalModel.lowerLimitPrice;
        String instrument = pad(trade).instrument.realmGet$instrumentId();
        // buys at the lower limit do not meet the ask and stay open
        for (int i = 0; i < 3; i++) {
            order(trade, R.id.btn_buy, price(lower), "1");
        }
        assertTrue(waitFor(() -> openOrders(trade).size() >= 3, 15000));
        for (OrderModel o : openOrders(trade)) {
            assertEquals(instrument, o.instrumentId);
            assertEquals("0", o.orderStatus);
        }
        int open = openOrders(trade).size();

        // paging: the next page is empty, the previous one shows them again
        tapAndSettle(trade.findViewById(R.id.btn_load_down));
        assertTrue(waitFor(() -> openOrders(trade).isEmpty(), 10000));
        tapAndSettle(trade.findViewById(R.id.btn_load_up));
        assertTrue(waitFor(() -> openOrders(trade).size() == open, 10000));

        // one by its row's cancel button
        RecyclerView rowsView = recycler(trade.fragments.get(TAB_OPEN_ORDERS).getView());
        assertTrue(waitFor(() -> rowsView.findViewHolderForAdapterPosition(0) != null, 5000));
        tapAndSettle(rowsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_order_control));
        List<String> confirm = pressInDialog(app().getString(android.R.string.ok));
        assertEquals(app().getString(R.string.revoke_order_single_title), confirm.get(0));
        assertTrue(waitFor(() -> openOrders(trade).size() == open - 1, 15000));

        // no sells are open: cancelling sells leaves the buys
        tapAndSettle(trade.findViewById(R.id.btn_revoke_sell));
        pressInDialog(app().getString(android.R.string.ok));
        idle(1500);
        assertEquals(open - 1, openOrders(trade).size());

        // the rest by cancelling the buys
        tapAndSettle(trade.findViewById(R.id.btn_revoke_buy));
        pressInDialog(app().getString(android.R.string.ok));
        assertTrue(waitFor(() -> openOrders(trade).isEmpty(), 15000));
        // what was cancelled shows as cancelled among all orders
        assertEquals("4", ((OrderModel) rows(trade, TAB_ALL_ORDERS).get(0)).orderStatus);
    }

    @Test
    public void allOrdersAndTheirDetails() {
        login();
        TradeActivity trade = openTrade();
        String instrument = pad(trade).instrument.realmGet$instrumentId();
        order(trade, R.id.btn_sell, crossingPrice(trade, false), "1");
        assertTrue(waitFor(() -> !rows(trade, TAB_ALL_ORDERS).isEmpty()
                && "3".equals(((OrderModel) rows(trade, TAB_ALL_ORDERS).get(0)).orderStatus), 15000));
        OrderModel sold = (OrderModel) rows(trade, TAB_ALL_ORDERS).get(0);
        assertEquals(instrument, sold.instrumentId);
        assertEquals("1", sold.direction);

        AllOrderListFragment all = (AllOrderListFragment) trade.fragments.get(TAB_ALL_ORDERS);
        RecyclerView rowsView = recycler(all.getView());
        assertTrue(waitFor(() -> rowsView.findViewHolderForAdapterPosition(0) != null, 5000));
        View row = rowsView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app().getString(R.string.order_status_3), ((TextView) row.findViewById(R.id.tv_order_other)).getText().toString());
        // that column's header says status, the quantity column's says quantity
        assertEquals(app().getString(R.string.status), ((TextView) all.getView().findViewById(R.id.tv_other)).getText().toString());
        assertEquals(app().getString(R.string.qty), ((TextView) all.getView().findViewById(R.id.tv_volume)).getText().toString());
        tapAndSettle(row.findViewById(R.id.tv_order_details));
        assertTrue(all.detailsPopup.isShowing());
        List<String> details = texts(all.detailsPopup.contentView);
        // each row is a label and its value
        assertTrue(details.toString(), details.stream().anyMatch(t -> t.endsWith(instrument)));
        assertTrue(details.toString(), details.stream().anyMatch(t -> t.endsWith(app().getString(R.string.order_status_3))));
    }

    @Test
    public void todaysTrades() {
        login();
        TradeActivity trade = openTrade();
        String instrument = pad(trade).instrument.realmGet$instrumentId();
        order(trade, R.id.btn_buy, crossingPrice(trade, true), "1");
        assertTrue(waitFor(() -> !rows(trade, TAB_TRADES).isEmpty()
                && instrument.equals(((TradeModel) rows(trade, TAB_TRADES).get(0)).instrumentId), 15000));
        TradeModel traded = (TradeModel) rows(trade, TAB_TRADES).get(0);
        assertEquals("0", traded.direction);
        assertEquals(1, (int) traded.tradeVolume);
        assertTrue(traded.tradePrice > 0);
    }

    @Test
    public void historyTradesByDateAndInstrument() {
        login();
        TradeActivity trade = openTrade();
        QueryTradeInfoActivity history = (QueryTradeInfoActivity) navigate(trade, R.id.tv_nav_history);
        assertTrue(waitFor(() -> "10001".contentEquals(history.getTitle()), 10000));

        // two days ago: the seed's two trades of ix2512
        tapAndSettle(history.findViewById(R.id.ll_pick_time));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        DatePicker picker = history.datePickerPopup.contentView.findViewById(R.id.datepicker);
        picker.yearPicker.setValue(day.get(Calendar.YEAR));
        picker.monthPicker.setValue(day.get(Calendar.MONTH) + 1);
        picker.onValueChange(picker.monthPicker, 0, day.get(Calendar.MONTH) + 1);
        picker.dayPicker.setValue(day.get(Calendar.DAY_OF_MONTH));
        tapAndSettle(history.datePickerPopup.contentView.findViewById(R.id.action_sheet_done));
        tapAndSettle(history.findViewById(R.id.ll_search));
        assertTrue(waitFor(() -> historyRows(history).size() == 2, 10000));
        for (HisTradeModel t : historyRows(history)) {
            assertEquals("ix2512", t.instrumentID);
        }

        // any day, one instrument picked on the search page
        tapAndSettle(history.datePickerPopup.contentView.findViewById(R.id.action_sheet_reset));
        assertEquals("", ((TextView) history.findViewById(R.id.tv_all_time)).getText().toString());
        tapAndSettle(history.findViewById(R.id.ll_search_instrument));
        Intent search = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals("SearchInstrumentActivity", search.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        shadowOf(history).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("searchInstrument", new InstrumentModel("PMX", "cu2512")));
        tapAndSettle(history.findViewById(R.id.ll_search));
        assertTrue(waitFor(() -> !historyRows(history).isEmpty() && allOf(historyRows(history), "cu2512"), 10000));
    }

    @Test
    public void capitalStatementAndAccount() {
        login();
        TradeActivity trade = openTrade();
        CapitalActivity capital = (CapitalActivity) navigate(trade, R.id.tv_nav_statement);
        assertTrue(waitFor(() -> capital.dataHelper.getItems().size() > 3, 10000));
        List<KeyValueModel> rows = capital.dataHelper.getItems();
        assertEquals(app().getString(R.string.pre_balance), rows.get(0).key);
        assertEquals(1000000.0, Double.parseDouble(rows.get(0).value), 0.001);
        assertEquals("CNY", rows.get(1).value);
        assertEquals("CNY", capital.getTitle().toString());

        // the account tab of the "my account" page shows the same investor's capital
        AccountActivity account = launch(AccountActivity.class, BaseActivity.createIntent(app(), "accounttab"));
        account.tabLayout.getTabAt(1).select();
        TextView preBalance = account.fragments.get(1).getView().findViewById(R.id.tv_preblance);
        assertTrue(waitFor(() -> preBalance.getText().toString().replace(",", "").startsWith("1000000"), 10000));
        assertEquals("10001", ((TextView) account.fragments.get(1).getView().findViewById(R.id.tv_investor_id)).getText().toString());
    }

    @Test
    public void orderAndTradePushesNotify() {
        login();
        TradeActivity trade = openTrade();
        String instrument = pad(trade).instrument.realmGet$instrumentId();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("transaction"));
        order(trade, R.id.btn_buy, crossingPrice(trade, true), "1");
        String traded = app().getString(R.string.trade_message_format, "10001", instrument);
        assertTrue(waitFor(() -> notified(manager, app().getString(R.string.trade_return), traded), 15000));
        assertTrue(notified(manager, app().getString(R.string.order_return), ""));
    }

    @Test
    public void landscapeTradePage() {
        login();
        // the main screen's trade page, as Buy under the chart opens it
        MainActivity main = launchMain();
        tap(ChartTest.openFromHome(main, "fo2512").findViewById(R.id.ll_buy_sell).findViewById(R.id.btn_buy));
        View page = fragment(main, TradeFragment.class).getView();
        View open = page.findViewById(R.id.iv_open);
        assertTrue(waitFor(() -> open.isShown() && open.getWidth() > 0 && open.getHeight() > 0, 5000));
        // the tabs beside the button still take taps
        TabLayout tabs = page.findViewById(R.id.tab);
        touchCentre(page, tabs.getTabAt(1).view);
        assertEquals(1, tabs.getSelectedTabPosition());
        touchCentre(page, open);
        TradeHorizonAcitivity horizon = (TradeHorizonAcitivity) next(main, 5000);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, horizon.getRequestedOrientation());
        assertFalse(horizon.isFinishing());
        assertTrue(waitFor(() -> !rows(horizon, 2).isEmpty(), 10000));
    }

    // ---- helpers ----

    /** Logs in demo/demo123 at the first site (broker 9001) through the app's trade login page. */
    static void login() {
        logIn(openTradeLogin(), "demo", "demo123");
        assertTrue(Prefs.getBoolean(app(), "loginState"));
    }

    /** Opens the trade page and waits until its order pad has an instrument with a quote and the investor. */
    static TradeActivity openTrade() {
        return openTrade(null);
    }

    /** The same with the instrument the page is opened for, as the menu and the search page pass it. */
    static TradeActivity openTrade(String instrumentId) {
        Intent intent = BaseActivity.createIntent(app(), "trade");
        if (instrumentId != null) {
            for (InstrumentModel i : InstrumentRepository2.getInstance().fetchAll(false).blockingFirst().getData()) {
                if (instrumentId.equals(i.realmGet$instrumentId())) {
                    intent.putExtra("instrument", i);
                }
            }
        }
        TradeActivity trade = launch(TradeActivity.class, intent);
        assertTrue("order pad ready", waitFor(() -> pad(trade).instrument != null
                && pad(trade).instrument.instrumentOptionalModel != null
                && ((TradePresenter3) pad(trade).presenter).investorId != null, 15000));
        return trade;
    }

    static TradeStyleOneFragment pad(TradeActivity trade) {
        return (TradeStyleOneFragment) trade.currentFragment;
    }

    /** Types price and volume, taps the button and confirms; returns the confirm dialog's texts. */
    static List<String> order(TradeActivity trade, int button, String price, String volume) {
        type(trade, price, volume);
        tapAndSettle(trade.findViewById(button));
        return pressInDialog(app().getString(android.R.string.ok));
    }

    /** Types price and volume, taps Buy and returns the message shown instead of a confirm dialog. */
    static String refused(TradeActivity trade, String price, String volume) {
        type(trade, price, volume);
        ShadowToast.reset();
        tapAndSettle(trade.findViewById(R.id.btn_buy));
        return toastText();
    }

    static void type(TradeActivity trade, String price, String volume) {
        ((TradeInputView) trade.findViewById(R.id.tiv_volume)).getEditText().setText(volume);
        ((TradeInputView) trade.findViewById(R.id.tiv_price)).getEditText().setText(price);
        idle(100);
    }

    /** A price that meets the other side of the book now and a while later, within the limits. */
    static String crossingPrice(TradeActivity trade, boolean buy) {
        InstrumentModel i = pad(trade).instrument;
        double p = buy ? Math.min(i.instrumentOptionalModel.askPrice1 + 20 * i.realmGet$priceTick(), i.instrumentOptionalModel.upperLimitPrice)
                : Math.max(i.instrumentOptionalModel.bidPrice1 - 20 * i.realmGet$priceTick(), i.instrumentOptionalModel.lowerLimitPrice);
        return price(p);
    }

    static String price(double p) {
        return p == Math.rint(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    /** Presses the button with the text in the dialog shown last; returns the dialog's texts. */
    static List<String> pressInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        View content = dialog.findViewById(android.R.id.content);
        List<String> shown = texts(content);
        assertTrue(shown.toString(), clickText(content, button));
        idle(300);
        return shown;
    }

    /** The rows of a tab's list, after selecting the tab as the user would. */
    static List<?> rows(BaseTabActivity<?> activity, int tab) {
        if (activity.tabLayout.getSelectedTabPosition() != tab) {
            activity.tabLayout.getTabAt(tab).select();
            idle(200);
        }
        return new ArrayList<>(((BaseListFragment<?>) activity.fragments.get(tab)).dataHelper.getData());
    }

    @SuppressWarnings("unchecked")
    static List<OrderModel> openOrders(TradeActivity trade) {
        return (List<OrderModel>) rows(trade, TAB_OPEN_ORDERS);
    }

    @SuppressWarnings("unchecked")
    static List<HisTradeModel> historyRows(BaseListActivity<?> history) {
        return new ArrayList<>((List<HisTradeModel>) history.dataHelper.getData());
    }

    static boolean allOf(List<HisTradeModel> trades, String instrument) {
        for (HisTradeModel t : trades) {
            if (!instrument.equals(t.instrumentID)) {
                return false;
            }
        }
        return true;
    }

    static PositionModel find(List<?> positions, String instrument, String direction) {
        for (Object o : positions) {
            PositionModel p = (PositionModel) o;
            if (instrument.equals(p.instrumentId) && direction.equals(p.direction)) {
                return p;
            }
        }
        return null;
    }

    static int positionVolume(TradeActivity trade, String instrument, String direction) {
        PositionModel p = find(rows(trade, TAB_POSITIONS), instrument, direction);
        return p == null ? 0 : p.position;
    }

    /** The newest order of the instrument among all orders. */
    static OrderModel orderOf(TradeActivity trade, String instrument) {
        assertTrue(waitFor(() -> {
            for (Object o : rows(trade, TAB_ALL_ORDERS)) {
                if (instrument.equals(((OrderModel) o).instrumentId)) {
                    return true;
                }
            }
            return false;
        }, 10000));
        for (Object o : rows(trade, TAB_ALL_ORDERS)) {
            if (instrument.equals(((OrderModel) o).instrumentId)) {
                return (OrderModel) o;
            }
        }
        return null;
    }

    static PositionModel position(String exchangeId, int closable, int closableYesterday) {
        PositionModel p = new PositionModel();
        p.exchangeId = exchangeId;
        p.positionClose = closable;
        p.ydPositionClose = closableYesterday;
        return p;
    }

    /** Opens the trade page's menu and taps one of its entries; returns the page it opened. */
    static Activity navigate(TradeActivity trade, int entry) {
        tapAndSettle(trade.getWindow().getDecorView().findViewWithTag("capital"));
        assertTrue(trade.capitalMenuWindow.isShowing());
        tapAndSettle(trade.capitalMenuWindow.contentView.findViewById(entry));
        Activity next = next(trade, 5000);
        assertNotNull(next);
        return next;
    }

    static boolean notified(NotificationManager manager, String title, String text) {
        for (android.service.notification.StatusBarNotification n : manager.getActiveNotifications()) {
            CharSequence t = n.getNotification().extras.getCharSequence("android.title");
            CharSequence m = n.getNotification().extras.getCharSequence("android.text");
            if (t != null && title.contentEquals(t) && m != null && m.toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view and gives what the tap sends 300 ms to answer. */
    static void tapAndSettle(View view) {
        assertNotNull(view);
        tap(view);
        idle(300);
    }

    static void idle(long ms) {
        waitFor(() -> false, ms);
    }
}
