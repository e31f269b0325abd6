package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.SearchBar;
import com.obverex.infinytrade.view.TimeLinePoint;
import com.obverex.infinytrade.view.TradeTimeUtils;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.OptionalChartActivity;
import com.obverex.infinytrade.view.activity.SearchInstrumentActivity;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.fragment.OptionalChartBoxFragment;
import com.obverex.infinytrade.view.fragment.TradeFragment;
import com.obverex.infinytrade.view.fragment.TradeStyleOneFragment;
import com.obverex.infinytrade.widget.KStockView;
import com.obverex.infinytrade.widget.TradeInputView;
import com.talranix.kedelllibrary.stock.KLineChartView;
import com.talranix.kedelllibrary.stock.StockQuote;
import com.talranix.kedelllibrary.stock.TimeChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * K-line and time-share chart (OptionalChartActivity with TradeChartPresenterImpl): opened from a
 * home-page row with the instrument, its period tabs, the indicator tabs of the K-line view, the
 * last bar following the live quotes, and an instrument the K-line server has no bars for. The
 * assertions read the data the presenter hands to KStockView/KLineChartView and TimeChartView.
 * The screen is a tall phone's, so the home page lays out its market rows.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class ChartTest extends AppTestBase {

    static final long MINUTE = 60 * 1000L;
    static final long DAY = 24 * 60 * MINUTE;

    @Test
    public void chartShowsTimeShareAndBarsOfEachPeriodWithIndicatorAndLiveLastBar() {
        OptionalChartActivity chart = openFromHome("fo2512");
        KStockView kStock = chart.findViewById(R.id.k_stock_view);
        TimeChartView timeChart = chart.findViewById(R.id.time_chart_view);
        TextView lastPrice = chart.findViewById(R.id.tv_last_price);
        assertEquals("fo2512", text(chart, R.id.tv_instrument_id));

        // the screen opens on day bars (its default period)
        assertCandles(kStock, DAY);

        // time-share: one point a minute, today's, up to the last closed minute
        tap(chart.findViewById(R.id.tv_time));
        assertTrue("time-share points", waitFor(() -> !timeChart.getData().isEmpty(), 10000));
        assertEquals(View.VISIBLE, timeChart.getVisibility());
        assertEquals(View.GONE, kStock.getVisibility());
        List<TimeLinePoint> points = new ArrayList<>(timeChart.getData());
        TimeLinePoint last = points.get(points.size() - 1);
        assertTrue(last.getTime(), last.getTime().startsWith(today()));
        assertTrue(last.getTime(), Math.abs(millis(last.getTime()) - System.currentTimeMillis()) < 3 * MINUTE);
        for (int i = 1; i < points.size(); i++) {
            assertTrue(points.get(i).getTime(), millis(points.get(i).getTime()) > millis(points.get(i - 1).getTime()));
            assertTrue(points.get(i).getPrice() > 0);
        }
        // a tick in the day's last minute belongs to the next day's first minute
        assertEquals("2026/12/17 00:00:00", TradeTimeUtils.toMinute("2026/12/16 23:59:30"));

        // 1-minute bars, then the last bar follows the live quotes: the first tick opens the
        // running minute's bar, and every tick moves its close to the quote's last price
        tap(chart.findViewById(R.id.tv_one_min_k));
        assertEquals(View.GONE, timeChart.getVisibility());
        assertCandles(kStock, MINUTE);
        assertTrue("running bar opened", waitFor(() -> millis(lastBar(kStock).getDate()) > System.currentTimeMillis()
                && lastBar(kStock).getClose() == price(lastPrice), 10000));
        List<StockQuote> bars = kStock.getKLineData();
        assertEquals(millis(bars.get(bars.size() - 2).getDate()) + MINUTE, millis(lastBar(kStock).getDate()));
        double first = price(lastPrice);
        assertTrue("running bar moved with the quote", waitFor(() -> price(lastPrice) != first
                && lastBar(kStock).getClose() == price(lastPrice), 15000));
        StockQuote running = lastBar(kStock);
        assertTrue(running.getHigh() >= running.getClose() && running.getLow() <= running.getClose());
        assertTrue(running.getHigh() >= Math.max(first, running.getClose()));

        // 5-minute bars from the minute chooser
        tap(chart.findViewById(R.id.tv_k_choose));
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        tap(chooser.getContentView().findViewById(R.id.tv_five_min));
        assertFalse(chooser.isShowing());
        assertCandles(kStock, 5 * MINUTE);

        // an indicator chosen under the chart is computed over the bars handed to it
        tap(indexTab(kStock, KLineChartView.IndexType.MACD));
        KLineChartView candles = kStock.chart;
        assertTrue("MACD computed", waitFor(() -> candles.indexType == KLineChartView.IndexType.MACD
                && candles.klineData != null && candles.klineData.size() == kStock.getKLineData().size(), 5000));
        StockQuote lastMacd = candles.klineData.get(candles.klineData.size() - 1);
        assertNotNull(lastMacd.getMacd());
        assertTrue(lastMacd.getMacd().getDiff() != 0);

        // back to day bars: the indicator stays chosen for the new bars
        tap(chart.findViewById(R.id.tv_day_k));
        assertCandles(kStock, DAY);
        assertTrue(waitFor(() -> candles.klineData != null && candles.indexType == KLineChartView.IndexType.MACD
                && candles.klineData.get(candles.klineData.size() - 1).getMacd() != null, 5000));
        assertFalse(chart.isFinishing());
    }

    /** The minute chooser's 2 hours loads no bars (as week and month), so the quotes leave the bars shown as they are. */
    @Test
    public void twoHourPeriodLeavesTheBarsShownToTheQuotes() {
        OptionalChartActivity chart = openFromHome("fo2512");
        KStockView kStock = chart.findViewById(R.id.k_stock_view);
        TextView lastPrice = chart.findViewById(R.id.tv_last_price);
        assertCandles(kStock, DAY);
        assertTrue("running bar follows the quote", waitFor(() -> millis(lastBar(kStock).getDate()) > System.currentTimeMillis()
                && lastBar(kStock).getClose() == price(lastPrice), 10000));
        tap(chart.findViewById(R.id.tv_k_choose));
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(chooser.getContentView().findViewById(R.id.tv_two_hour));
        assertEquals(app().getString(R.string.format_min, "120"), text(chart, R.id.tv_k_choose));
        double close = lastBar(kStock).getClose();
        assertTrue("a quote away from the bar's close", waitFor(() -> price(lastPrice) != close, 10000));
        assertEquals(close, lastBar(kStock).getClose(), 0);
        assertFalse(chart.isFinishing());
    }

    @Test
    public void instrumentWithoutHistoryShowsEmptyChart() {
        // a contract the K-line server has no bars for (not listed yet), opened as a list row would
        InstrumentModel fresh = new InstrumentModel();
        fresh.realmSet$exchangeId("NCX");
        fresh.realmSet$productId("fo");
        fresh.realmSet$instrumentId("fo2609");
        fresh.realmSet$instrumentName("Fuel Oil 2609");
        fresh.realmSet$priceTick(1);
        fresh.instrumentOptionalModel.preSettlementPrice = 3100;
        Intent intent = intent("optionalchart");
        intent.putExtra("instrument", fresh);
        ShadowToast.reset();
        OptionalChartActivity chart = launch(OptionalChartActivity.class, intent);
        KStockView kStock = chart.findViewById(R.id.k_stock_view);
        TimeChartView timeChart = chart.findViewById(R.id.time_chart_view);
        String noData = app().getString(R.string.no_data_yet);

        assertTrue("day bars: no data", waitFor(() -> noData.equals(toastText()), 10000));
        assertTrue(kStock.getKLineData() == null || kStock.getKLineData().isEmpty());
        assertTrue(kStock.chart.klineData == null || kStock.chart.klineData.isEmpty());

        ShadowToast.reset();
        tap(chart.findViewById(R.id.tv_time));
        assertTrue("time-share: no data", waitFor(() -> noData.equals(toastText()), 10000));
        assertTrue(timeChart.getData().isEmpty());
        assertEquals(View.VISIBLE, timeChart.getVisibility());

        ShadowToast.reset();
        tap(chart.findViewById(R.id.tv_one_min_k));
        assertTrue("1-minute bars: no data", waitFor(() -> noData.equals(toastText()), 10000));
        assertTrue(kStock.getKLineData() == null || kStock.getKLineData().isEmpty());
        assertFalse(chart.isFinishing());
        assertEquals("fo2609", text(chart, R.id.tv_instrument_id));
    }

    @Test
    public void buyFromChartGoesBackToTradePageWithTheChartsInstrument() {
        logIn(openTradeLogin(), "demo", "demo123");
        ActivityController<TradeActivity> tradeScreen = Robolectric.buildActivity(TradeActivity.class,
                intent("trade")).setup();
        TradeActivity trade = tradeScreen.get();
        assertTrue("order pad ready", waitFor(() -> pad(trade).instrument != null, 15000));
        String first = pad(trade).instrument.realmGet$instrumentId();

        // the trade page's menu opens the chart; nothing chosen yet, it loads the first instrument
        // as the trade page did
        tap(trade.getWindow().getDecorView().findViewWithTag("capital"));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_nav_k));
        Intent toChart = shadowOf(trade).getNextStartedActivity();
        assertNotNull(toChart);
        tradeScreen.pause().stop();
        OptionalChartActivity chart = launch(OptionalChartActivity.class, toChart);
        TextView shown = chart.findViewById(R.id.tv_instrument_id);
        assertTrue(waitFor(() -> first.contentEquals(shown.getText()), 5000));

        // another instrument is picked by the chart's search
        String other = "fo2512".equals(first) ? "cu2512" : "fo2512";
        tap(chart.getWindow().getDecorView().findViewWithTag("search"));
        Intent toSearch = shadowOf(chart).getNextStartedActivity();
        assertEquals(SearchInstrumentActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchInstrumentActivity search = launch(SearchInstrumentActivity.class, toSearch);
        find(search.getWindow().getDecorView(), SearchBar.class).editText.setText(other);
        View[] row = new View[1];
        assertTrue("search row", waitFor(() -> (row[0] = rowWithText(search.getWindow().getDecorView(), other)) != null, 10000));
        tap(row[0]);
        assertTrue(search.isFinishing());
        shadowOf(chart).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(waitFor(() -> other.contentEquals(shown.getText()), 5000));

        // Buy closes the chart and the trade page comes back with that instrument
        tap(chart.findViewById(R.id.ll_buy_sell).findViewById(R.id.btn_buy));
        assertTrue(chart.isFinishing());
        assertTrue(Prefs.getBoolean(app(), "isfromMarket"));
        tradeScreen.restart().resume();
        assertTrue("trade page shows " + other, waitFor(() -> pad(trade).instrument != null
                && other.equals(pad(trade).instrument.realmGet$instrumentId()), 10000));
    }

    /** Buy under the chart leads to the main screen's trade page, with the instrument in its order pad. */
    @Test
    public void buyUnderTheChartShowsTheTradePage() {
        MainActivity main = launchMain();
        OptionalChartActivity chart = openFromHome(main, "fo2512");
        // the order box under the chart has no bar of its own
        assertNull(fragment(chart, OptionalChartBoxFragment.class).getView().findViewById(R.id.navigation_bar));
        tap(chart.findViewById(R.id.ll_buy_sell).findViewById(R.id.btn_buy));
        assertTrue(chart.isFinishing());
        assertEquals(3, main.viewPager.getCurrentItem());
        TradeStyleOneFragment pad = fragment(main, TradeStyleOneFragment.class);
        assertTrue("order pad shows fo2512", waitFor(() -> pad.instrument != null
                && "fo2512".equals(pad.instrument.realmGet$instrumentId()), 10000));
        // one bar above the pad and the tabs, showing its one title
        View page = fragment(main, TradeFragment.class).getView();
        assertEquals(1, count(page, NavigationBar.class));
        assertEquals(Collections.singletonList("fo2512"), texts(page.findViewById(R.id.navigation_bar)));
    }

    // ---- helpers ----

    static TradeStyleOneFragment pad(TradeActivity trade) {
        return (TradeStyleOneFragment) trade.currentFragment;
    }

    /**
     * Waits for the bars of the period and checks them as candles: one per period, in time order,
     * each stamped with its closing time, with open and close within high and low, and volume.
     * The bar of the running period, which the live quotes open, is left out.
     */
    static void assertCandles(KStockView kStock, long period) {
        assertTrue("bars of " + period / MINUTE + " min", waitFor(() -> kStock.getKLineData() != null
                && kStock.getKLineData().size() > 1 && spacing(kStock.getKLineData()) == period, 10000));
        assertEquals(View.VISIBLE, kStock.getVisibility());
        List<StockQuote> bars = new ArrayList<>(kStock.getKLineData());
        if (millis(bars.get(bars.size() - 1).getDate()) > System.currentTimeMillis()) {
            bars.remove(bars.size() - 1);
        }
        for (StockQuote bar : bars) {
            assertTrue(bar.getDate(), bar.getHigh() >= Math.max(bar.getOpen(), bar.getClose()));
            assertTrue(bar.getDate(), bar.getLow() <= Math.min(bar.getOpen(), bar.getClose()));
            assertTrue(bar.getDate(), bar.getLow() > 0 && bar.getVolume() > 0);
        }
        for (int i = 1; i < bars.size(); i++) {
            assertTrue(bars.get(i).getDate(), millis(bars.get(i).getDate()) > millis(bars.get(i - 1).getDate()));
        }
        assertTrue(bars.size() > 1);
    }

    /** The time between the last two bars. */
    static long spacing(List<StockQuote> bars) {
        return millis(bars.get(bars.size() - 1).getDate()) - millis(bars.get(bars.size() - 2).getDate());
    }

    static StockQuote lastBar(KStockView kStock) {
        return kStock.getKLineData().get(kStock.getKLineData().size() - 1);
    }

    static double price(TextView text) {
        return Double.parseDouble(text.getText().toString());
    }

    static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(dateTime, e);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
    }

    /** The indicator tab of the type, under the K-line chart, scrolled into view as a user would. */
    static View indexTab(KStockView kStock, KLineChartView.IndexType type) {
        RecyclerView tabs = kStock.findViewById(R.id.rv_index);
        tabs.scrollToPosition(type.ordinal());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (type.getLabel().contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no indicator tab " + type);
    }

    /** Starts the app's main screen and taps the home page's market row of the instrument. */
    static OptionalChartActivity openFromHome(String instrumentId) {
        return openFromHome(launchMain(), instrumentId);
    }

    static OptionalChartActivity openFromHome(Activity main, String instrumentId) {
        View[] row = new View[1];
        assertTrue("home row " + instrumentId, waitFor(() -> (row[0] = rowWithText(main.getWindow().getDecorView(), instrumentId)) != null, 10000));
        tap(row[0]);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OptionalChartActivity.class.getName(), next.getComponent().getClassName());
        return launch(OptionalChartActivity.class, next);
    }

    /** The list row (a RecyclerView's child) showing the text. */
    static View rowWithText(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void orderBoxUnderChartAsksToLogInOrShowsDefaultVolume() {
        OptionalChartActivity guest = openFromHome("fo2512");
        OptionalChartBoxFragment guestBox = fragment(guest, OptionalChartBoxFragment.class);
        assertEquals(View.VISIBLE, guestBox.getView().findViewById(R.id.ll_not_login).getVisibility());
        assertEquals(View.GONE, guestBox.getView().findViewById(R.id.ll_chart_box_login_content).getVisibility());

        logIn(openTradeLogin(), "demo", "demo123");
        OptionalChartActivity chart = openFromHome("cu2512");
        OptionalChartBoxFragment box = fragment(chart, OptionalChartBoxFragment.class);
        assertTrue(waitFor(() -> box.getView().findViewById(R.id.ll_chart_box_login_content).getVisibility() == View.VISIBLE, 5000));
        TradeInputView volume = box.getView().findViewById(R.id.tiv_volume);
        assertTrue("default volume " + volume.getText(), waitFor(() -> "1".equals(volume.getText()), 5000));

        // the investor drop-down (90 dp high) lists both investors, and a pick switches to it
        TextView capital = box.getView().findViewById(R.id.tv_capital);
        assertTrue(waitFor(() -> "10001".contentEquals(capital.getText()), 5000));
        tap(capital);
        assertTrue(box.capitalPopup.isShowing());
        assertEquals(Arrays.asList("10001", "10002"), texts(box.capitalPopup.getContentView()));
        ListView investors = box.capitalPopup.getContentView().findViewById(R.id.list_view);
        investors.performItemClick(investors.getChildAt(1), 1, 1);
        assertFalse(box.capitalPopup.isShowing());
        assertEquals("10002", capital.getText().toString());
        assertEquals("10002", Prefs.getString(app(), "investorId"));
    }
}
