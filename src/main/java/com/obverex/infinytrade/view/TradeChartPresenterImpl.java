/*
 * Drives a trading chart screen for one selected instrument. It shows either a minute-by-minute
 * time line or candlestick (K-line) bars, built from JSON returned by a "/hismin" history
 * endpoint, and keeps the newest point or bar current from pushed quotes. Selecting an instrument
 * clears cached data, then loads the instrument's quote snapshot and its trading-session product.
 * From there control goes through showTimeLine or selectPeriod to loadTimeLine or loadKLineData.
 * The quote listener then feeds refreshLatestTick and updateKLineFromOptional, which can fire
 * single-record follow-up queries. Loaded positions supply the average price and direction drawn
 * on the time line. All state lives in mutable fields that these steps read and write.
 */
package com.obverex.infinytrade.view;

import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.brivevan.app.R;
import com.talranix.kedelllibrary.stock.StockQuote;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.ProductModel;
import com.obverex.infinytrade.widget.CustomToast;
import com.obverex.infinytrade.widget.KStockView;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every piece of chart state is a public mutable field shared by the request callbacks, the quote
 * listener and the lifecycle methods. Changing one field's meaning affects every method that
 * renders.
 */
public class TradeChartPresenterImpl extends BasePresenter3<TradeChartContract.TradeChartView>
        implements TradeChartContract.TradeChartPresenter {

    public AccountService accountService;
    public HistoryApi historyApi;
    public OrderApi orderApi;

    public String loginName;
    public boolean loggedIn;
    public String brokerId;
    /**
     * Read once when the object is built, after the base constructor has run. loadPositions and
     * start read the preference again instead of using this field.
     */
    public final String investorId = Prefs.getString3(getContext(), "investorId");
    public InvestorModel investor;

    //交易及持仓相关
    public PositionChangeListener positionListener;
    /**
     * Filled from the matching position when a time-line load succeeds, and passed to every
     * time-chart render.
     */
    public String direction;
    /**
     * Starts as an immutable empty list so the loops in loadTimeLine work before the first
     * position query answers.
     */
    public List<PositionModel> positions = Collections.emptyList();
    //合约列表
    public List<InstrumentModel> instrumentList = new ArrayList<>();
    //当前合约，默认为空
    public InstrumentModel instrument;
    //合约行情监听
    public QuoteListener<InstrumentOptionalModel> optionalListener;

    //交易时间段信息
    public ArrayList<List<String>> infoRows = new ArrayList<>();
    //所选合约的品种信息
    public ProductModel product;
    //交易节时间列表
    public List<ProductModel.Time> timeList;

    /**
     * Set false while loadTimeLine is running and true once it has drawn, either data or an empty
     * chart. Until then refreshLatestTick drops every pushed quote.
     */
    public volatile boolean timeLineReady;
    public ArrayList<TimeLinePoint> timeLineData;

    /**
     * Set false by loadKLineData and refreshLastKLine and set true when their requests end. The
     * quote listener only edits bars while it is true.
     */
    public volatile boolean klineReady;
    public ArrayList<StockQuote> kLineData;

    public boolean initialized = true;
    //首个行情推送标记
    public boolean firstTickPending = true;

    /**
     * Running extremes of the time line. A successful time-line load replaces them with the data's
     * max and min, and each pushed tick widens them with Math.max and Math.min.
     */
    public double highPrice = 139.88;
    public double lowPrice = 119.88;
    public double fallbackPrice = 3588;
    /**
     * Replaced only by a non-zero pre-settlement price from a quote. A zero quote value leaves the
     * previous value in place, and loadTimeLine refuses to run while it is zero.
     */
    public double preSettlePrice = 218.88;
    /**
     * Per-unit cost of the held position, rounded to the price tick's decimal places. It keeps its
     * last value when no position matches.
     */
    public double averagePrice = 0.0;
    /**
     * Reset to false on each time-line load and set true when any position matches the selected
     * instrument.
     */
    public boolean positionHeld = false;

    public ArrayList<StockQuote> oneMinKLines;
    public ArrayList<StockQuote> fiveMinKLines;
    public ArrayList<StockQuote> fifteenMinKLines;
    public ArrayList<StockQuote> thirtyMinKLines;
    public ArrayList<StockQuote> oneHourKLines;
    public ArrayList<StockQuote> oneDayKLines;
    public ArrayList<StockQuote> oneWeekKLines;
    public ArrayList<StockQuote> oneMonthKLines;

    /**
     * Count of digits after the decimal point of the selected instrument's price tick; for
     * example, a tick of 0.5 gives 1. It is used for chart labels.
     */
    public int decimalDigits;
    /**
     * Holds the text that setMessage produces through OrderStatusUtils.
     */
    public String messageText = "0";
    /**
     * Either "timeLine" or one of the K-line keys checked in switchKLinePeriod. The request
     * callbacks read it to decide whether their result should still be drawn.
     */
    public String period = "oneDayK";
    /**
     * Bar length in milliseconds for the active period. onKLineSelected reads it;
     * updateKLineFromOptional uses its own local value instead.
     */
    public long periodMillis = 24 * 60 * 60 * 1000;
    /**
     * Used as the owner key for every subscribe and unsubscribe call on
     * InstrumentSubscriptionManager.
     */
    public String simpleName = TradeChartPresenterImpl.class.getSimpleName();
    public static final String TAG = "p42";
    public ArrayList<StockQuote> klineBackup;

    /**
     * The position listener and API services are set up first. Then the stored investor JSON is
     * parsed, and last the quote listener is created; it is subscribed later, in selectInstrument,
     * onStart and onResume.
     */
    public TradeChartPresenterImpl(TradeChartContract.TradeChartView chartView) {
        super(chartView);
        initPositionListener();
        initServices();
        String investorData = Prefs.getString3(getContext(), "investorData");
        investor = new com.google.gson.Gson().fromJson(investorData, InvestorModel.class);
        // Accepts only quotes whose instrument id matches the selected instrument. It stores the
        // quote on the instrument and refreshes the header and the time line. For K-line periods
        // it also refreshes the last bar, but only once bars have finished loading.
        optionalListener = new QuoteListener<InstrumentOptionalModel>() {
            @Override
            public void onReceived(InstrumentOptionalModel model, boolean realTime) {
                if (instrument != null && model.instrumentId.equals(instrument.realmGet$instrumentId())) {
                    instrument.instrumentOptionalModel = model;
                    view.showInstrument(instrument);
                    refreshLatestTick(instrument);
                    // While a full bar reload is in flight this check is false, so pushed quotes
                    // are not applied to a list that the load's success handler is about to clear
                    // and refill.
                    if (klineReady) {
                        if (!period.equals("timeLine")) {
                            updateKLineFromOptional(instrument.instrumentOptionalModel);
                        }
                    }
                }
            }
        };
    }

    /**
     * Every position change, whatever its type, triggers a forced re-query of all positions
     * instead of patching the one changed record. The listener is registered with the TradeManager
     * singleton and removed in onDestroy.
     */
    public final void initPositionListener() {
        positionListener = new PositionChangeListener() {
            @Override
            public void onPositionChanged(ChangeType changeType, PositionModel position, boolean realTime) {
                loadPositions(true);
            }
        };
        TradeManager.getInstance().addPositionListener(positionListener);
    }

    //用最新的合约行情更新分时数据
    public final void refreshLatestTick(InstrumentModel lastInstrument) {
        if (!timeLineReady) {
            return;
        }
        // The raw last price is rounded to the instrument's price tick before it becomes a
        // time-line point, so pushed points use the same price grid as the loaded ones.
        double roundedPrice = PriceFormatter.roundToTick(lastInstrument.instrumentOptionalModel.lastPrice, lastInstrument.realmGet$priceTick());
        updateTimeLineTick(roundedPrice,
                lastInstrument.instrumentOptionalModel.volume,
                lastInstrument.instrumentOptionalModel.updateTime,
                lastInstrument.instrumentOptionalModel.upperLowerPrice,
                lastInstrument.instrumentOptionalModel.upperLowerPercent,
                lastInstrument.instrumentOptionalModel.turnover);
    }

    /**
     * Asks for a fresh quote snapshot of the selected instrument. On success the snapshot replaces
     * the instrument's stored quote and the products are loaded for the current period. A null
     * snapshot renders an empty chart for whichever mode is active. The header is refreshed in
     * both cases.
     */
    public final void loadInstrumentOptional() {
        if (instrument == null) {
            return;
        }
        subscribe(InstrumentRepository2.getInstance().queryInstrumentOptional(buildRequestBody(instrument.realmGet$exchangeId(), instrument.realmGet$instrumentId())), new CommonResultObserver<InstrumentOptionalModel>() {
            @Override
            public void onSuccess(InstrumentOptionalModel data) {
                // A quote for an instrument no longer selected is dropped; the selected one's
                // request answers for it.
                if (data != null && !instrument.realmGet$instrumentId().equals(data.instrumentId)) {
                    return;
                }
                if (data != null) {
                    instrument.instrumentOptionalModel = data;
                    // Example: a snapshot with a pre-settlement of 0 keeps the earlier
                    // preSettlePrice, while 250.5 replaces it before the product load leads to
                    // loadTimeLine.
                    preSettlePrice = instrument.instrumentOptionalModel.preSettlementPrice == 0.0 ? preSettlePrice : instrument.instrumentOptionalModel.preSettlementPrice;
                    loadProductsAndShow(period);
                } else {
                    if (period.equals("timeLine")) {
                        renderTimeChartView(new ArrayList<TimeLinePoint>(), 0f, 0f, 0f, 0f,
                                true, false, 0, direction);
                    } else {
                        renderKLineList(new ArrayList<StockQuote>());
                    }
                }
                view.showInstrument(instrument);
            }
        });
    }

    //刷新持仓数据
    private void loadPositions(boolean forceRefresh) {
        // Asks for page 1 with 500 entries, so only the first 500 positions are ever scanned for
        // the selected instrument.
        PageModel pageModel = new PageModel(1, 500);
        subscribe(TradeManager.getInstance().queryPositions(brokerId, Prefs.getString3(getContext(), "investorId"), pageModel, forceRefresh),
                new CommonResultObserver<PageResult<List<PositionModel>>>() {
            @Override
            public void onFailure(ApiError err) {
                view.hideLoading();
                view.onApiError(err);
            }

            @Override
            public void onSuccess(PageResult<List<PositionModel>> data) {
                positions = data.getContent();
                for (PositionModel position : positions) {
                    // The first matching position sets the average price. With no match, the
                    // previous value is shown again. Opened without an instrument, the positions
                    // can arrive before the latest instrument is loaded.
                    if (isInstrumentSelected() && position.instrumentId.equals(instrument.realmGet$instrumentId())) {
                        // The tick goes through String.valueOf before BigDecimal, so 0.2 becomes
                        // "0.2" and not its long binary expansion. The digits after '.' are
                        // counted: "0.2" has the point at index 1 and length 3, giving 1 place.
                        String priceTickString = new BigDecimal(String.valueOf(position.instrumentModel.realmGet$priceTick())).toPlainString();
                        int index = priceTickString.indexOf('.');
                        int decimalPlaces = 0;
                        if (index > -1) {
                            decimalPlaces = priceTickString.length() - index - 1;
                        }
                        // NumberUtils.divide is applied twice, cost by position count and then by
                        // the volume multiple, and the result is rounded to the tick's places.
                        // Example: cost 72000, position 2, multiple 10 gives 3600.
                        averagePrice = NumberUtils.round(NumberUtils.divide(NumberUtils.divide(position.positionCost,
                                position.position), position.instrumentModel.realmGet$volumeMultiple()), decimalPlaces);
                        Logger3.debug(TAG, "当前收到委托的合约: " + position.instrumentId +
                                "\t持仓量:" + position.position + "\t持仓均价: " + averagePrice);
                        break;
                    }
                }
                view.showAveragePrice(averagePrice);
            }
        });
    }

    @Override
    public void showTimeLine(boolean loadFromNet, boolean showDialog) {
        // The mode switch and the one-minute bar length are set before any data is loaded, so
        // callbacks that check period already see "timeLine".
        switchPeriod("timeLine");
        periodMillis = 1 * 60 * 1000;
        // Without a product, the product load calls back into this method with loadFromNet false
        // and showDialog true once the product is known.
        if (product == null) {
            loadProductsAndShow("timeLine");
            return;
        }
        // Cached points are only reused when a reload is not forced. Otherwise a fresh list is
        // assigned before the request, because the response mapping appends straight into
        // timeLineData.
        if (timeLineData != null && !loadFromNet) {
            renderTimeChartView(timeLineData, (float) highPrice, (float) lowPrice, 0f, (float) preSettlePrice,
                    true, positionHeld, averagePrice, direction);
        } else {
            timeLineData = new ArrayList<>();
            loadTimeLine(showDialog);
        }
    }

    /**
     * The period parameter hides the field of the same name, so the branch at the end uses the
     * value passed in. A failure draws an empty time chart whichever mode is active.
     */
    public final void loadProductsAndShow(String period) {
        if (instrument == null) {
            return;
        }
        String exchangeId = instrument.realmGet$exchangeId();
        subscribe(ProductRepository.getInstance().loadProducts(exchangeId), new CommonResultObserver<List<ProductModel>>() {
            @Override
            public void onFailure(ApiError err) {
                renderTimeChartView(new ArrayList<TimeLinePoint>(), (float) highPrice, (float) lowPrice, 0f, (float) preSettlePrice,
                        true, positionHeld, averagePrice, direction);
            }

            @Override
            public void onSuccess(List<ProductModel> data) {
                // An empty product list shows a message and leaves product null, so the next
                // showTimeLine or selectPeriod call tries this load again.
                if (data == null || data.size() == 0) {
                    view.showMessage("未获取到交易节信息");
                    return;
                }
                // Stocks use the exchange's "default_" product, found with List.indexOf, so the
                // match depends on ProductModel.equals. Other instruments take the first product
                // whose productId equals the instrument's.
                if (instrument.isStock()) {
                    // 股票：查找默认
                    int index = data.indexOf(new ProductModel(
                            "default_" + instrument.realmGet$exchangeId(), instrument.realmGet$exchangeId()));
                    if (index == -1) {
                        return;
                    }
                    product = data.get(index);
                } else {
                    ProductModel matched = null;
                    for (ProductModel productModel : data) {
                        if (productModel.productId.equals(instrument.realmGet$productId())) {
                            matched = productModel;
                            break;
                        }
                    }
                    if (matched == null) {
                        return;
                    }
                    product = matched;
                }
                // The session rows are rebuilt in place so that the list already handed to the
                // view keeps the same identity.
                infoRows.clear();
                infoRows.addAll(TradeTimeUtils.buildTimeRows(product));
                view.showTimeChartLines(infoRows);
                // Now that product is set, showTimeLine and selectPeriod go on to load data
                // instead of calling back here, so this does not loop.
                if (period.equals("timeLine")) {
                    showTimeLine(false, true);
                } else {
                    selectPeriod(period);
                }
            }
        });
    }

    //获取分时数据
    public final void loadTimeLine(boolean showDialog) {
        // Requires a selected instrument, a loaded product and a non-zero preSettlePrice. The
        // ready flag is cleared before these checks, so a failed check leaves pushed ticks ignored
        // until a later load ends.
        if (!isInstrumentSelected()) {
            return;
        }
        timeLineReady = false;
        if (showDialog) {
            view.showLoading();
        }
        if (product == null) {
            view.hideLoading();
            view.showToast("未获取到交易节数据", CustomToast.ToastType.ERROR);
            return;
        }
        if (preSettlePrice == 0) {
            view.hideLoading();
            view.showToast("未获取到昨结算数据", CustomToast.ToastType.ERROR);
            return;
        }
        // Cached for isWithinTradingSession and for the gap-filling step below.
        timeList = product.timeList;

        Map<String, String> paramsMap = new HashMap<>();
        String currentDate = DateUtil.formatNow("yyyyMMdd");
        String formatDate = DateUtil.reformat(currentDate, "yyyyMMdd");
        String currentTime = DateUtil.formatNow("HH:mm:ss");
        paramsMap.put("instrumentid", instrument.realmGet$instrumentId());
        // Data type "7" is also the code switchKLinePeriod uses for one-minute bars. The query
        // asks for up to 1080 records from today's date and the current clock time.
        paramsMap.put("datatype", "7");
        paramsMap.put("exchangeid", instrument.realmGet$exchangeId());
        paramsMap.put("startday", formatDate);
        paramsMap.put("starttime", currentTime);
        paramsMap.put("secretkey", "1");
        paramsMap.put("size", "1080");
        String baseUrl = ServerIpConfig.getBaseUrl();

        String hismin = baseUrl + "/hismin";
        subscribe(historyApi.query(hismin, paramsMap).map(new io.reactivex.functions.Function<CommonResult<String>, CommonResult<List<TimeLinePoint>>>() {
            @Override
            public CommonResult<List<TimeLinePoint>> apply(CommonResult<String> data ) throws JSONException, ParseException {
                CommonResult<List<TimeLinePoint>> result =
                        new CommonResult<>(data.getErrorCode(), data.getErrorMsg());

                // A non-zero error code or a null body maps to an empty list instead of throwing,
                // so the observer handles it like an empty result.
                if (data.getErrorCode() != 0 || data.getData() == null) {
                    result.setData(new ArrayList<TimeLinePoint>());
                    return result;
                }
                // Each sector is a session row whose first entry is its start time. The durations
                // list gives each sector's length and is summed below to place a record on one
                // continuous axis for the trading day.
                ArrayList<List<String>> sectors = TradeTimeUtils.getSectors(product);
                List<Long> integralMillis = TradeTimeUtils.getSectorDurations(sectors);
                Log.d(TAG, "区间: " + sectors);
                //获取到收盘数据，解析
                boolean isDay = ThemeManager.getInstance().getThemeMode().equals("day");
                //涨跌颜色
                int upColor = ColorResolver.getRiseColor(getContext(), isDay);
                int downColor = ColorResolver.getFallColor(getContext(), isDay);
                JSONArray array = new JSONArray(data.getData());
                int length = array.length();
                List<Long> millis = new ArrayList<>();
                List<JSONObject> list = new ArrayList<>();
                List<Integer> depIndex = new ArrayList<>();
                // Walks the array from last to first, so list holds the records in reverse
                // response order. For each record the offset is the durations of all earlier
                // sectors plus the seconds between its own sector's start and its update time.
                for (int i = length - 1; i >= 0; i--) {
                    JSONObject object = array.getJSONObject(i);
                    list.add(object);
                    String updateTime = object.getString("UpdateTime");
                    int index = TradeTimeUtils.indexOfSector(sectors, updateTime);
                    long totalIntegralMillis = 0;
                    for (int j = 0; j < index; j++) {
                        totalIntegralMillis += integralMillis.get(j);
                    }
                    long secondsIntoSector = DateUtil.secondsBetween(sectors.get(index).get(0), updateTime);
                    totalIntegralMillis += secondsIntoSector;
                    Log.d(TAG, "分时每条数据秒数--索引" + i + "--更新时间"
                            + updateTime + ":" + totalIntegralMillis);
                    millis.add(totalIntegralMillis);
                    // 当前点值比上一点小那么原点位为第二天数据
                    if (i == length - 1 || millis.get(millis.size() - 2) <= millis.get(millis.size() - 1)) {
                        continue;
                    }
                    depIndex.add(millis.size() - 1);
                }

                // Only records from the last drop onward are kept. Example: offsets 100, 200, 50,
                // 80 drop at position 2, so the list keeps the records with offsets 50 and 80.
                if (depIndex.size() != 0) {
                    list = list.subList(depIndex.get(depIndex.size() - 1), list.size());
                } else {
                    list = list.subList(0, list.size());
                }

                int len = list.size();
                String timeMinute = list.get(0).getString("UpdateTime");
                double prePrice = ValueParser.getInstance().toDouble(list.get(0).get("ClosePrice"));
                // The change of the first kept record is measured against the previous settlement,
                // not against any earlier record.
                double firstChange = PriceFormatter.calcChange(prePrice, preSettlePrice);
                double firstChangePercent = PriceFormatter.calcChangePercent(firstChange, preSettlePrice);
                String currentDate = TradeTimeUtils.joinDateTime(list.get(0).getString("ActionDay"),
                        timeMinute);
                List<TimeLinePoint> timeLines = new ArrayList<>();
                int index = TradeTimeUtils.indexOfSector(sectors, timeMinute);
                Log.d(TAG, "数据最后一根线属于: " + index);
                // When the first kept record falls in the second sector, the first sector is
                // padded with copies of one filler point. The count is the first sector's length
                // in seconds plus the seconds into the second sector, divided by 60. Example:
                // 7,200,000 for the first sector and 1800 seconds gives (7200 + 1800) / 60 = 150,
                // so 149 copies are added.
                if (index == 1) {
                    long differMin = ((integralMillis.get(0) / 1000) + DateUtil.secondsBetween(timeList.get(1).startTime, timeMinute)) / 60;//补数据的个数
                    TimeLinePoint pt = new TimeLinePoint();
                    pt.setVolume(0.0);
                    pt.setVolumeText(list.get(0).getString("Volume"));
                    pt.setTime(currentDate);
                    // The opening price is read from the first record in response order and falls
                    // back to the previous settlement when it is zero.
                    JSONObject open = array.getJSONObject(0);
                    double openPrice = ValueParser.getInstance().toDouble(open.get("OpenPrice"));
                    if (openPrice != 0) {
                        pt.setPrice(openPrice);
                    } else {
                        pt.setPrice(preSettlePrice);
                    }
                    // DecimalFormat with "#.00" followed by parseDouble rounds to two decimals;
                    // for example, 3.456 becomes 3.46.
                    pt.setChange(Double.parseDouble(new java.text.DecimalFormat("#.00").format(firstChange)));
                    pt.setChangePercent(Double.parseDouble(new java.text.DecimalFormat("#.00").format(firstChangePercent)));
                    timeLines.add(pt);
                    // The same point object is appended each time, so changing one copy later
                    // changes them all.
                    for (int i = 0; i < differMin - 1; i++) {
                        timeLineData.add(pt);
                    }
                }
                double totalVolume = 0;
                for (int i = 0; i < len; i++) {
                    JSONObject node = list.get(i);
                    TimeLinePoint timeLine = new TimeLinePoint();
                    // A zero close is drawn at the previous settlement, but the change below is
                    // still worked out from the raw zero price.
                    double price = ValueParser.getInstance().toDouble(node.get("ClosePrice"));
                    double lastPointPrice = preSettlePrice;
                    if (i > 0) {
                        lastPointPrice = ValueParser.getInstance().toDouble(list.get(i - 1).get("ClosePrice"));
                    }
                    if (price == 0) {
                        timeLine.setPrice(preSettlePrice);
                    } else {
                        timeLine.setPrice(price);
                    }
                    // Negative volumes are clamped to 0 before they add to the running total, so
                    // totalVolume never decreases along the series.
                    double volume = ValueParser.getInstance().toDouble(node.get("Volume"));
                    if (volume < 0)
                        volume = 0;
                    totalVolume += volume;
                    timeLine.setVolume(volume);
                    timeLine.setTotalVolume(totalVolume);
                    double change = PriceFormatter.calcChange(price, preSettlePrice);
                    double changePercent = PriceFormatter.calcChangePercent(change, preSettlePrice);
                    timeLine.setChange(Double.parseDouble(new java.text.DecimalFormat("#.00").format(change)));
                    timeLine.setChangePercent(Double.parseDouble(new java.text.DecimalFormat("#.00").format(changePercent)));
                    String dateTime = TradeTimeUtils.joinDateTime(node.getString("ActionDay"),
                            node.getString("UpdateTime"));
                    timeLine.setTime(dateTime);
                    long timeMillis = DateUtil.toMillis(dateTime);
                    timeLine.setTimeMillis(timeMillis);
                    // Colour compares each close with the previous kept record's close, and the
                    // first with the previous settlement. An equal price counts as a rise.
                    if (price >= lastPointPrice) {
                        timeLine.setColor(upColor);
                    } else {
                        timeLine.setColor(downColor);
                    }
                    timeLineData.add(timeLine);
                }
                // The result carries the timeLineData list itself, so the observer receives the
                // same list that later ticks append to.
                result.setData(timeLineData);
                return result;
            }
        }), new CommonResultObserver<List<TimeLinePoint>>() {
            @Override
            public void onFailure(ApiError err) {
                view.hideLoading();
                if (period.equals("timeLine")) {
                    renderTimeChartView(new ArrayList<TimeLinePoint>(), (float) highPrice, (float) lowPrice, 0f,
                            (float) preSettlePrice, true, positionHeld, averagePrice, direction);
                    timeLineReady = true;
                }
            }

            @Override
            public void onSuccess(List<TimeLinePoint> data) {
                view.hideLoading();
                // Recomputed from scratch on each load. Unlike loadPositions, this loop has no
                // break, so when several positions match, the last one sets the price and
                // direction.
                positionHeld = false;
                if (data != null && data.size() > 0) {
                    // Collections.max and min use the points' natural ordering, and the prices of
                    // the chosen points become the chart's bounds.
                    double max = Collections.max(data).getPrice();
                    highPrice = max;
                    double min = Collections.min(data).getPrice();
                    lowPrice = min;
                    for (PositionModel position : positions) {
                        if (position.instrumentId.equals(instrument.realmGet$instrumentId())) {
                            positionHeld = true;
                            String priceTickString = new BigDecimal(String.valueOf(position.instrumentModel.realmGet$priceTick())).toPlainString();
                            int index = priceTickString.indexOf('.');
                            int decimalPlaces = 0;
                            if (index > -1) {
                                decimalPlaces = priceTickString.length() - index - 1;
                            }
                            averagePrice = NumberUtils.round(NumberUtils.divide(NumberUtils.divide(position.positionCost,
                                    position.position), position.instrumentModel.realmGet$volumeMultiple()), decimalPlaces);
                            direction = position.direction;
                        }
                    }

                    if (period.equals("timeLine")) {
                        // The view gets a copy, so later appends to timeLineData do not reach the
                        // drawn list until the next render.
                        renderTimeChartView(new ArrayList<TimeLinePoint>(data), (float) highPrice, (float) lowPrice, 0f,
                                (float) preSettlePrice, true, positionHeld, averagePrice, direction);
                        timeLineReady = true;
                    }
                } else {
                    if (period.equals("timeLine")) {
                        // Empty data is drawn with zero bounds, no position and zero average
                        // instead of the stored values.
                        renderTimeChartView(new ArrayList<TimeLinePoint>(), 0, 0, 0f, 0f, true, false, 0, direction);
                        timeLineReady = true;
                    }
                }
            }
        });
    }

    @Override
    public void updateLayout(int orientation) {
        if (period.equals("timeLine")) {
            view.showInstrument(instrument);
            view.setKStockVisibility(View.GONE);
            view.setTimeChartVisibility(View.VISIBLE);
            view.setChartNum(decimalDigits);
            view.showTimeChartLines(infoRows);
            renderTimeChartView(timeLineData, (float) highPrice, (float) lowPrice, 0, (float) preSettlePrice,
                    true, positionHeld, averagePrice, direction);
        } else {
            view.showInstrument(instrument);
            view.setTimeChartVisibility(View.GONE);
            view.setKStockVisibility(View.VISIBLE);
            view.setChartNum(decimalDigits);
            renderKLineList(kLineData);
        }
        // In landscape the session rows are pushed again, so time-line mode sends them twice.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && infoRows.size() != 0) {
            view.showTimeChartLines(infoRows);
        }
    }

    /**
     * The parameters hide the fields of the same names, so callers choose exactly what is drawn.
     * Each null or empty render also shows a no-data toast.
     */
    private void renderTimeChartView(ArrayList<TimeLinePoint> data, float highPrice, float lowPrice, float openPrice,
                                     float preSettlePrice, boolean isOnPause, boolean isPosition,
                                     double avePrice, String direction) {
        view.showTimeChartData(data, highPrice, lowPrice, openPrice, preSettlePrice, isOnPause,
                isPosition, avePrice, direction);
        if (data == null || data.size() == 0) {
            view.showToast(view.getContext().getString(R.string.no_data_yet), CustomToast.ToastType.TIP);
        }
    }

    private void renderKLineList(ArrayList<StockQuote> data) {
        view.showKLineData(data);
        if (data == null || data.size() == 0) {
            view.showToast(view.getContext().getString(R.string.no_data_yet), CustomToast.ToastType.TIP);
        }
    }

    /**
     * Fetches one record for the minute that starts at the clock part of time, and replaces the
     * point at lastIndex with it. time must hold a space before the clock part, and lastIndex must
     * be at least 1 because the previous point's total volume is read.
     */
    public void query(String time, int lastIndex) {
        if (!isInstrumentSelected()) {
            return;
        }
        String currentTime = DateUtil.formatNow("yyyyMMdd");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("instrumentid", instrument.realmGet$instrumentId());
        paramsMap.put("datatype", "7");
        paramsMap.put("exchangeid", instrument.realmGet$exchangeId());
        paramsMap.put("startday", currentTime);
        String startDayTime = time.split(" ")[1];
        Log.d(TAG, "分时查询开始时间: " + startDayTime);
        paramsMap.put("starttime", startDayTime);
        paramsMap.put("size", "1");
        paramsMap.put("secretkey", "1");
        String baseUrl = ServerIpConfig.getBaseUrl();
        String hismin = baseUrl + "/hismin";
        subscribe(historyApi.query(hismin, paramsMap).map(new io.reactivex.functions.Function<CommonResult<String>, CommonResult<List<TimeLinePoint>>>() {
            @Override
            public CommonResult<List<TimeLinePoint>> apply(CommonResult<String> data) throws Exception {
                CommonResult<List<TimeLinePoint>> result =
                        new CommonResult<>(data.getErrorCode(), data.getErrorMsg());

                ArrayList<TimeLinePoint> list = new ArrayList<>();
                JSONArray array = new JSONArray(data.getData());
                JSONObject object = array.getJSONObject(0);
                double preClose = preSettlePrice;
                // Colour compares the fetched close with the point before lastIndex. The change
                // and percent are still worked out against the previous settlement.
                if (lastIndex > 0 && timeLineData.size() > 0) {
                    preClose = timeLineData.get(lastIndex - 1).getPrice();
                }
                double price = ValueParser.getInstance().toDouble(object.get("ClosePrice"));
                double change = PriceFormatter.calcChange(price, preSettlePrice);
                double changePercent = PriceFormatter.calcChangePercent(change, preSettlePrice);
                double volume = ValueParser.getInstance().toDouble(object.get("Volume"));
                // The total volume continues from the previous point, so the replaced point stays
                // consistent with the running total before it.
                double totalVolume = timeLineData.get(lastIndex - 1).getTotalVolume() + volume;
                String dateTime = TradeTimeUtils.joinDateTime(object.getString("ActionDay"),
                        object.getString("UpdateTime"));
                boolean isDay = ThemeManager.getInstance().getThemeMode().equals("day");
                int color = price >= preClose ? ColorResolver.getRiseColor(getContext(), isDay) : ColorResolver.getFallColor(getContext(), isDay);
                TimeLinePoint line = new TimeLinePoint();
                line.setPrice(price);
                line.setVolume(volume);
                line.setChange(change);
                line.setChangePercent(changePercent);
                line.setTotalVolume(totalVolume);
                line.setColor(color);
                line.setTime(dateTime);
                line.setTimeMillis(DateUtil.toMillis(dateTime));
                list.add(line);
                result.setData(list);
                return result;
            }
        }), new CommonResultObserver<List<TimeLinePoint>>() {
            @Override
            public void onFailure(ApiError err) {

            }

            @Override
            public void onSuccess(List<TimeLinePoint> data) {
                TimeLinePoint pt = data.get(0);
                Log.d(TAG, "查询分时增量数据---------------" +
                        "\n时间：" + pt.getTime() +
                        "\n收盘：" + pt.getPrice() +
                        "\n成交量：" + pt.getVolume() +
                        "\n涨跌额：" + pt.getChange() +
                        "\n涨跌幅：" + pt.getChangePercent() +
                        "\n----------------------------------");
                // By the time this answers, updateTimeLineTick has already appended the next
                // minute's tick, so lastIndex still addresses the minute that closed.
                timeLineData.set(lastIndex, data.get(0));
            }
        });
    }

    /**
     * 跟随行情推送更新分时当前线信息
     */
    public final void updateTimeLineTick(double curClose, double totalVolume, String updateTime,
                                    double priceK, double pricePercentK, double amount) {
        if (timeLineData == null || timeLineData.size() < 1) {
            return;
        }
        ArrayList<TimeLinePoint> totalPoints = timeLineData;
        int lastIndex = totalPoints.size() - 1;
        TimeLinePoint lastPoint = timeLineData.get(lastIndex);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // The date comes from the device clock and the time from the quote, so a quote timed
        // before midnight but handled after it is dated a day later.
        String today = format.format(new Date(System.currentTimeMillis()));
        String datetime = today + " " + updateTime;
        String now = TradeTimeUtils.toMinute(datetime);
        String last = TradeTimeUtils.toMinute(lastPoint.getTime());
        TimeLinePoint tick = new TimeLinePoint();
        tick.setTime(datetime);
        tick.setPrice(curClose);
        tick.setTurnover(amount);
        tick.setChange(priceK);
        tick.setChangePercent(pricePercentK);
        tick.setTotalVolume(totalVolume);
        boolean isDay = ThemeManager.getInstance().getThemeMode().equals("day");
        // Only a positive change counts as a rise here, so an unchanged price is drawn in the fall
        // colour, unlike the loaded points.
        int color = priceK > 0 ? ColorResolver.getRiseColor(getContext(), isDay) : ColorResolver.getFallColor(getContext(), isDay);
        tick.setColor(color);
        // This flag starts true and is only cleared here, so just the first push for the life of
        // the presenter takes this branch.
        if (firstTickPending) {
            tick.setVolume(lastPoint.getVolume());
            tick.setTime(datetime);
            timeLineData.add(tick);
            firstTickPending = false;
        } else if (now.equals(last)) {
            tick.setVolume(lastPoint.getVolume());
            timeLineData.set(lastIndex, tick);
        } else {
            String lastTime = lastPoint.getTime();
            if (!TradeTimeUtils.isMinute(lastTime)) {
                lastPoint.setTime(TradeTimeUtils.toMinute(lastTime));
            }
            query(lastPoint.getTime(), lastIndex);
            // The new minute's volume is the quote's cumulative volume less the last point's
            // total. Example: 12,500 against 12,200 gives 300, and a negative difference becomes
            // 0.
            double subVolume = totalVolume - lastPoint.getTotalVolume();
            subVolume = subVolume < 0 ? 0 : subVolume;
            tick.setVolume(subVolume);
            tick.setTime(datetime);
            timeLineData.add(tick);
        }
        highPrice = Math.max(highPrice, tick.getPrice());
        lowPrice = Math.min(lowPrice, tick.getPrice());
        renderTimeChartView(timeLineData, (float) highPrice, (float) lowPrice, 0f,
                (float) preSettlePrice, true, positionHeld, averagePrice, direction);
    }


    @Override
    public void appendMinuteBar(TimeChartView timeChartView, String dateTime) {
        ArrayList<TimeLinePoint> data = timeChartView.getData();
        if (data == null || data.size() == 0) return;
        Date awaitDate = new Date(dateTime);
        long dateTimeMillis = awaitDate.getTime();
        Date preLastDate = new Date(data.get(data.size() - 1).getTime());
        long preMillis = preLastDate.getTime();
        if (isWithinTradingSession(dateTime)) {
            //与最后一个点的时间差
            long difMillis = dateTimeMillis - preMillis;
            // Equal times only redraw.
            if (difMillis == 0) {
                timeChartView.postInvalidate();
                return;
            }
            // Any gap up to 59 seconds, negative ones included, rewrites the last point's time to
            // its minute. The point is removed and added back as the same object.
            if (difMillis <= 59 * 1000) {
                TimeLinePoint point = data.get(data.size() - 1);
                point.setTime(DateUtil.truncateToMinute(data.get(data.size() - 1).getTime()));
                data.remove(data.size() - 1);
                data.add(point);
            } else if (difMillis == 1 * 60 * 1000) {
                TimeLinePoint last = data.get(data.size() - 1);
                TimeLinePoint point = new TimeLinePoint();
                point.setPrice(last.getPrice());
                point.setVolume(0.0);
                point.setChange(last.getChange());
                point.setChangePercent(last.getChangePercent());
                point.setTotalVolume(last.getTotalVolume());
                point.setTime(DateUtil.addMinute(last.getTime()));
                data.add(point);
            }
            timeChartView.postInvalidate();
        }
    }

    /**
     * 是否属于当前的交易节区间内
     */
    public final boolean isWithinTradingSession(String dateTime) {
        // dateTime must be "date time" separated by a space.
        String time = dateTime.split(" ")[1];
        for (ProductModel.Time timeItem : timeList) {
            try {
                boolean between = DateUtil.isBetween(time, timeItem.startTime, timeItem.endtime);
                if (between) {
                    Logger3.debug(TAG, "属于交易节之内");
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Logger3.debug(TAG, "不属于交易节之内");
        return false;
    }

    @Override
    public void downloadKLineFile(String fileUrl, final FileDownloader.FileCallback fileCallback) {
        loadCachedFile(fileUrl, "/kline/", fileCallback);
    }

    /**
     * A file that is already on disk goes to the callback with no loading indicator and no
     * download. The file name keeps its leading slash; File(parent, child) still joins it under
     * the folder.
     */
    public void loadCachedFile(String fileUrl, String timeType, final FileDownloader.FileCallback fileCallback) {
        String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + timeType;
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/"));
        File cacheFile = new File(destFileDir, fileName);
        if (cacheFile.exists()) {
            Logger3.debug(TAG, "file: " + fileName + " exists");
            if (fileCallback != null) {
                fileCallback.onFileReady(cacheFile);
            }
            return;
        }
        view.showLoading();
        FileDownloader.getInstance().download(fileUrl, destFileDir, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                Logger3.debug(TAG, "file: " + fileName + ", progress: " + progress);
                // The indicator is hidden at the first progress report, not when the download
                // ends.
                view.hideLoading();
            }

            @Override
            public void onFailure() {
                Logger3.debug(TAG, "pfd, onDownloadFailed");
                view.hideLoading();
                view.showMessage(getContext().getString(R.string.fail));
            }

            @Override
            public void onComplete(File file) {
                if (fileCallback != null) {
                    fileCallback.onFileReady(file);
                }
                view.hideLoading();
            }

        });
    }

    /**
     * An instrument object without an id counts as not selected.
     */
    public final boolean isInstrumentSelected() {
        return instrument != null && instrument.realmGet$instrumentId() != null;
    }

    //获取K线数据
    public final void loadKLineData(String cycleType) {
        // The flag is cleared before the instrument check, so with no instrument the live bar
        // updates stay off until a later load ends.
        klineReady = false;
        if (!isInstrumentSelected()) {
            return;
        }
        view.showLoading();
        String size;
        // Request size depends on the cycle code: "7" (one-minute) asks for 1080 records, "3"
        // (five-minute) for 216, and every other code for 300.
        if ("7".equals(cycleType)) {
            size = "1080";
        } else if ("3".equals(cycleType)) {
            size = "216";
        } else {
            size = "300";
        }
        String currentDate = DateUtil.formatNow("yyyyMMdd");
        String currentTime = DateUtil.formatNow("HH:mm:ss");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("instrumentid", instrument.realmGet$instrumentId());
        paramsMap.put("datatype", cycleType);
        paramsMap.put("exchangeid", instrument.realmGet$exchangeId());
        paramsMap.put("startday", currentDate);
        paramsMap.put("starttime", currentTime);
        paramsMap.put("size", size);
        paramsMap.put("secretkey", "1");
        String baseUrl = ServerIpConfig.getBaseUrl();
        String hismin = baseUrl + "/hismin";
        subscribe(historyApi.query(hismin, paramsMap).map(new io.reactivex.functions.Function<CommonResult<String>, CommonResult<List<StockQuote>>>() {
            @Override
            public CommonResult<List<StockQuote>> apply(CommonResult<String> data) throws Exception {
                CommonResult<List<StockQuote>> result =
                        new CommonResult<>(data.getErrorCode(), data.getErrorMsg());
                ArrayList<StockQuote> dataBeans;
                // Only a null body maps to an empty list here; the error code is not checked,
                // unlike in the time-line and single-bar queries.
                if (data.getData() == null) {
                    result.setData(new ArrayList<StockQuote>());
                    return result;
                }
                dataBeans = new ArrayList<>();
                JSONArray array = new JSONArray(data.getData());
                int len = array.length();
                double total = 0.0;
                // Records are read from last to first, the same direction as in the time-line
                // load.
                for (int i = len - 1; i >= 0; i--) {
                    JSONObject object = array.getJSONObject(i);
                    double lowPrice = ValueParser.getInstance().toDouble(object.get("LowestPrice"));
                    double closePrice = ValueParser.getInstance().toDouble(object.get("ClosePrice"));
                    double proVolume = ValueParser.getInstance().toDouble(object.get("Volume"));
                    // A zero close with zero volume drops the record. A zero close with volume
                    // falls back to the low price.
                    if (closePrice == 0) {
                        if (proVolume == 0) {
                            continue;
                        }
                        closePrice = lowPrice;
                    }
                    String actionDay = ValueParser.getInstance().toText(object.get("ActionDay"));
                    String updateTime = ValueParser.getInstance().toText(object.get("UpdateTime"));
                    String tradingDay = ValueParser.getInstance().toText(object.get("TradingDay"));
                    double lastPrice = ValueParser.getInstance().toDouble(object.get("LastPrice"));
                    double openPrice = ValueParser.getInstance().toDouble(object.get("OpenPrice"));
                    double highPrice = ValueParser.getInstance().toDouble(object.get("HighestPrice"));

                    StockQuote dataBean = new StockQuote();
                    dataBean.setClose(closePrice);
                    // Zero open, low or high values are filled in: open from the last price, low
                    // from the close, and high from the largest of open, close and low.
                    dataBean.setOpen(openPrice != 0 ? openPrice : lastPrice);
                    if (lowPrice == 0) {
                        dataBean.setLow(closePrice);
                    } else {
                        dataBean.setLow(lowPrice);
                    }
                    if (highPrice == 0) {
                        highPrice = Math.max(Math.max(openPrice, closePrice), lowPrice);
                    }
                    dataBean.setHigh(highPrice);
                    // A bar with no volume is drawn flat at the low price, and any negative volume
                    // is clamped to 0.
                    if (proVolume <= 0) {
                        dataBean.setClose(lowPrice);
                        dataBean.setOpen(lowPrice);
                        dataBean.setLow(lowPrice);
                        dataBean.setHigh(lowPrice);
                        proVolume = 0;
                    }
                    total += proVolume;
                    dataBean.setVolume(proVolume);
                    dataBean.setTotalVolume(total);
                    StringBuilder builder = new StringBuilder();
                    // Falls back to TradingDay when ActionDay is empty. The slashes turn "yyyyMMdd
                    // HH:mm:ss" into "yyyy/MM/dd HH:mm:ss", the form Date(String) parses
                    // elsewhere.
                    if (StringUtils.isEmpty(actionDay)) {
                        builder.append(tradingDay).append(" ").append(updateTime);
                    } else {
                        builder.append(actionDay).append(" ").append(updateTime);
                    }
                    builder.insert(4, "/");
                    builder.insert(7, "/");
                    dataBean.setDate(builder.toString());
                    dataBean.setDayVolume(proVolume);
                    int size = dataBeans.size();
                    // Day volume keeps adding while the record read just before has the same
                    // trading day, and restarts from this bar's own volume otherwise. Example: two
                    // same-day bars with volumes 10 and 20 get day volumes 10 and 30.
                    if (i != len - 1 && size != 0) {
                        StockQuote lastBean = dataBeans.get(size - 1);
                        JSONObject preObject = array.getJSONObject(i + 1);

                        String prevTradingDay = ValueParser.getInstance().toText(preObject.get("TradingDay"));
                        if (prevTradingDay.equals(tradingDay)) {
                            dataBean.setDayVolume(lastBean.getDayVolume() + proVolume);
                        }
                    }
                    // A bar with the same date string as the last kept bar replaces it, so of any
                    // duplicate timestamps only the record read last remains.
                    if (i != len - 1 && size != 0 && dataBeans.get(size - 1).getDate().equals(builder.toString())) {
                        dataBeans.remove(dataBeans.size() - 1);
                    }
                    dataBeans.add(dataBean);
                }
                result.setData(dataBeans);
                return result;
            }
        }), new CommonResultObserver<List<StockQuote>>() {
            @Override
            public void onFailure(ApiError err) {
                view.hideLoading();
                view.showToast(view.getContext().getString(R.string.no_data_yet), CustomToast.ToastType.TIP);
                if (kLineData != null) {
                    kLineData.clear();
                }
                view.refreshKStock();
            }

            @Override
            public void onSuccess(List<StockQuote> stockQuotes) {
                // kLineData keeps the same list object and is refilled, while the view gets its
                // own copy of the results.
                if (kLineData == null) {
                    kLineData = new ArrayList<>();
                } else {
                    kLineData.clear();
                }
                kLineData.addAll(stockQuotes);
                view.hideLoading();
                renderKLineList(new ArrayList<StockQuote>(stockQuotes));
                klineReady = true;
            }
        });
    }

    @Override
    public void selectPeriod(String period) {
        // The visible chart switches right away, even when the products still have to load first.
        switchPeriod(period);
        if (product == null) {
            loadProductsAndShow(period);
            return;
        }
        switchKLinePeriod(period);
    }

    public final void switchPeriod(String period) {
        this.period = period;
        if (period.equals("timeLine")) {
            view.setKStockVisibility(View.GONE);
            view.setTimeChartVisibility(View.VISIBLE);
        } else {
            view.setTimeChartVisibility(View.GONE);
            view.setKStockVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each period key to a bar length and a cycle code. "twoHoursK", "oneWee", "oneMonthK"
     * and unknown keys load nothing and leave periodMillis unchanged.
     */
    public final void switchKLinePeriod(String period) {
        if (period.equals("oneMinK")) {
            periodMillis = 1 * 60 * 1000;
            loadKLineData("7");
        } else if (period.equals("fiveMinK")) {
            periodMillis = 5 * 60 * 1000;
            loadKLineData("3");
        } else if (period.equals("fifteenMinK")) {
            periodMillis = 15 * 60 * 1000;
            loadKLineData("4");
        } else if (period.equals("thirtyMinK")) {
            periodMillis = 30 * 60 * 1000;
            loadKLineData("5");
        } else if (period.equals("oneHourK")) {
            periodMillis = 60 * 60 * 1000;
            loadKLineData("6");
        } else if (period.equals("twoHoursK")) {

        } else if (period.equals("oneDayK")) {
            periodMillis = 24 * 60 * 60 * 1000;
            loadKLineData("8");
        } else if (period.equals("oneWee")) {

        } else if (period.equals("oneMonthK")) {

        }
    }

    public final void updateKLineFromOptional(InstrumentOptionalModel model) {
        // This local shadows the field. Any unlisted period leaves it zero; the two-hour, weekly
        // and monthly periods load no bars, so they get no live update.
        long periodMillis = 0;
        switch (period) {
            case "oneMinK":
                periodMillis = 60000;
                break;
            case "fiveMinK":
                periodMillis = 5 * 60000;
                break;
            case "fifteenMinK":
                periodMillis = 15 * 60000;
                break;
            case "thirtyMinK":
                periodMillis = 30 * 60000;
                break;
            case "oneHourK":
                periodMillis = 60 * 60000;
                break;
            case "twoHoursK":
                return;
            case "oneDayK":
                periodMillis = 24 * 60 * 60000;
                break;
            case "oneWee":
                return;
            case "oneMonthK":
                return;
        }
        // The live update always targets kLineData, whichever period list fields exist.
        updateLastKLine(model, kLineData, periodMillis);
    }

    /**
     * After this, product is null, so the next showTimeLine or selectPeriod call loads the
     * products again before any chart data.
     */
    public final void clearCache() {
        product = null;
        timeLineData = null;
        kLineData = null;
        oneMinKLines = null;
        fiveMinKLines = null;
        fifteenMinKLines = null;
        thirtyMinKLines = null;
        oneHourKLines = null;
        oneDayKLines = null;
        oneMonthKLines = null;
        klineBackup = null;
    }

    /**
     * A quote timed after the second-to-last bar (plus one second) and no later than the last bar
     * updates the last bar. Any other time appends a new bar. With one bar, both reference points
     * are that bar, so the window is empty and a new bar is always appended.
     */
    public final void updateLastKLine(InstrumentOptionalModel optional, ArrayList<StockQuote> kLineList,
                                 long periodMillis) {
        if (kLineList == null || kLineList.size() == 0) {
            return;
        }
        int lastIndex = kLineList.size() - 1;
        StockQuote lastKlinePoint = kLineList.get(lastIndex);
        int secondLastIndex = lastIndex - 1;
        if (secondLastIndex < 0) {
            secondLastIndex = lastIndex;
        }
        StockQuote secondLastKlinePoint = kLineList.get(secondLastIndex);
        String lastDate = lastKlinePoint.getDate();
        String startTime = lastDate.split(" ")[1];

        //计算最后一根K线时间戳
        long lastTime = new Date(lastDate).getTime();
        //计算倒数第二根K线时间戳
        String secondLastDate = secondLastKlinePoint.getDate();
        long preTime = new Date(secondLastDate).getTime() + 1000;
        String dateTime = TradeTimeUtils.joinDateTime(optional.tradingDay, optional.updateTime);
        long latestTime = new Date(dateTime).getTime();

        if (latestTime >= preTime && latestTime <= lastTime) {
            if (optional.lastPrice > lastKlinePoint.getHigh()) {
                lastKlinePoint.setHigh(optional.lastPrice);
            }
            if (optional.lastPrice < lastKlinePoint.getLow()) {
                lastKlinePoint.setLow(optional.lastPrice);
            }
            lastKlinePoint.setClose(optional.lastPrice);
            // Bar volume is the quote's cumulative volume less the second-to-last bar's day
            // volume. Example: day volume 5000 and quote volume 5240 give 240, and the bar's day
            // volume becomes 5240.
            double incrVol = optional.volume - secondLastKlinePoint.getDayVolume();
            lastKlinePoint.setTotalVolume(secondLastKlinePoint.getTotalVolume() + incrVol);
            lastKlinePoint.setDayVolume(optional.volume);
            lastKlinePoint.setVolume(incrVol);
        } else {
            StockQuote appendKLine = new StockQuote();
            // Daily bars take the quote's own high, low and open, rounded to the tick, with the
            // open falling back to the pre-settlement. Shorter bars start flat at the last close.
            if (periodMillis == (24 * 60 * 60 * 1000)) {
                appendKLine.setHigh(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.highestPrice,
                        instrument.realmGet$priceTick()));
                appendKLine.setLow(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.lowestPrice,
                        instrument.realmGet$priceTick()));
                if (instrument.instrumentOptionalModel.openPrice != 0) {
                    appendKLine.setOpen(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.openPrice,
                            instrument.realmGet$priceTick()));
                } else {
                    appendKLine.setOpen(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice,
                            instrument.realmGet$priceTick()));
                }
            } else {
                appendKLine.setHigh(lastKlinePoint.getClose());
                appendKLine.setLow(lastKlinePoint.getClose());
                appendKLine.setOpen(lastKlinePoint.getClose());
            }
            appendKLine.setClose(lastKlinePoint.getClose());
            appendKLine.setVolume(0);
            appendKLine.setTotalVolume(optional.volume);
            appendKLine.setDayVolume(lastKlinePoint.getDayVolume());
            // The next bar's date comes from the session sectors, the product's day type, the last
            // bar's date, the quote time and the bar length, so product must be loaded.
            List<List<String>> sectors = TradeTimeUtils.getSectors(product);
            String nextReferDate = TradeTimeUtils.nextBarTime(sectors,
                    product.dayType, lastDate, dateTime, periodMillis);
            appendKLine.setDate(nextReferDate);
            kLineList.add(appendKLine);
            // After appending, the bar that just closed is fetched again from the server by its
            // index, so its final values replace the ones built from quotes.
            view.reloadKStock();
            refreshLastKLine(period, lastKlinePoint.getDate(), lastIndex);
        }
        renderKLineList(kLineList);
    }

    @Override
    public void onResume() {
        // Reads the login state and reloads positions and the optional list, then subscribes to
        // quotes again. onStart repeats the same two steps.
        super.onResume();
        start();
        InstrumentSubscriptionManager.getInstance().subscribe(simpleName, instrument, optionalListener);
    }

    @Override
    public void onDestroy() {
        if (instrument != null) {
            InstrumentSubscriptionManager.getInstance().unsubscribe(simpleName, instrument);
        }
        TradeManager.getInstance().removePositionListener(positionListener);
        InstrumentRepository2.getInstance().close(loginName);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        start();
        InstrumentSubscriptionManager.getInstance().subscribe(simpleName, instrument, optionalListener);
    }

    @Override
    public void onKLineSelected(KStockView kStockView, String time) {
        if (kStockView == null) {
            return;
        }
        ArrayList<StockQuote> data = kStockView.getKLineData();
        if (data == null || data.size() < 2) {
            return;
        }
        long selectedTime = new Date(time).getTime();
        long lastTime = new Date(data.get(data.size() - 2).getDate()).getTime();
        String format = DateUtil.format(lastTime, "yyyy/MM/dd HH:mm:ss");
        Log.d(TAG, "当前时间: " + time);
        Log.d(TAG, "最后第二根线时间: " + format);

        if (selectedTime - lastTime == periodMillis + 2000) {
            Log.d(TAG, "间隔时间：" + periodMillis / 60000 + '2' + '0' + '0' + '0');
        }
    }

    @Override
    public void start() {
        loggedIn = Prefs.getBoolean3(getContext(), "loginState");
        brokerId = Prefs.getString3(getContext(), "brokerId");
        if (loggedIn) {
            loginName = Prefs.getString3(getContext(), "lastLoginName");
            TradeSubscriber.getInstance().subscribeCapitalChange(brokerId, Prefs.getString3(getContext(), "investorId"));
            loadPositions(true);
        } else {
            loginName = "baseInfoRealm";
        }
        loadInstrumentList();
    }

    @Override
    public void initServices() {
        // Runs from the constructor, so the API fields are ready before any request method is
        // called.
        historyApi = NavigationCallbacks.create(HistoryApi.class);
        orderApi = NavigationCallbacks.create(OrderApi.class);
        accountService = NavigationCallbacks.create(AccountService.class);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onTick(String time, double price, int volume) {

    }

    @Override
    public void refreshLastKLine(String period, String lastDateTime, int lastIndex) {
        if (!isInstrumentSelected()) {
            return;
        }
        klineReady = false;
        String cycle;
        if (period.equals("oneMinK")) {
            cycle = "7";
        } else if (period.equals("fiveMinK")) {
            cycle = "3";
        } else if (period.equals("fifteenMinK")) {
            cycle = "4";
        } else if (period.equals("thirtyMinK")) {
            cycle = "5";
        } else if (period.equals("oneHourK")) {
            cycle = "6";
        } else if (period.equals("oneDayK")) {
            cycle = "8";
        } else {
            return;
        }

        String currentDate = DateUtil.formatNow("yyyyMMdd");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("instrumentid", instrument.realmGet$instrumentId());
        paramsMap.put("datatype", cycle);
        paramsMap.put("exchangeid", instrument.realmGet$exchangeId());
        paramsMap.put("startday", currentDate);
        String startDayTime = lastDateTime.split(" ")[1];
        Log.d(TAG, "K线查询开始时间: " + startDayTime);
        paramsMap.put("starttime", startDayTime);
        paramsMap.put("size", "1");
        paramsMap.put("secretkey", "1");
        String baseUrl = ServerIpConfig.getBaseUrl();
        String hismin = baseUrl + "/hismin";
        subscribe(historyApi.query(hismin, paramsMap).map(new io.reactivex.functions.Function<CommonResult<String>, CommonResult<List<StockQuote>>>() {
            @Override
            public CommonResult<List<StockQuote>> apply(CommonResult<String> data) throws Exception {
                CommonResult<List<StockQuote>> stockQuoteResult =
                        new CommonResult<>(data.getErrorCode(), data.getErrorMsg());

                if (data.getErrorCode() != 0 || data.getData() == null) {
                    stockQuoteResult.setData(new ArrayList<StockQuote>());
                    return stockQuoteResult;
                }
                ArrayList<StockQuote> dataBeans = new ArrayList<>();
                JSONArray array = new JSONArray(data.getData());
                // Only the first record is used, and unlike the full load, zero prices are kept as
                // they are and the date comes from ActionDay alone.
                JSONObject node = array.getJSONObject(0);

                StockQuote stockQuote = new StockQuote();
                stockQuote.setClose(ValueParser.getInstance().toDouble(node.get("ClosePrice")));
                stockQuote.setOpen(ValueParser.getInstance().toDouble(node.get("OpenPrice")));
                stockQuote.setLow(ValueParser.getInstance().toDouble(node.get("LowestPrice")));
                stockQuote.setHigh(ValueParser.getInstance().toDouble(node.get("HighestPrice")));
                double volume = ValueParser.getInstance().toDouble(node.get("Volume"));
                stockQuote.setVolume(volume);
                StockQuote lastPoint = kLineData.get(lastIndex - 1);
                stockQuote.setTotalVolume(lastPoint.getTotalVolume() + volume);
                stockQuote.setDayVolume(lastPoint.getDayVolume() + volume);
                StringBuilder dateTime = new StringBuilder(
                        ValueParser.getInstance().toText(node.get("ActionDay")) + " "
                                + ValueParser.getInstance().toText(node.get("UpdateTime")));
                dateTime.insert(4, "/");
                dateTime.insert(7, "/");
                stockQuote.setDate(dateTime.toString());
                dataBeans.add(0, stockQuote);
                stockQuoteResult.setData(dataBeans);
                return stockQuoteResult;
            }
        }), new CommonResultObserver<List<StockQuote>>() {
            @Override
            public void onFailure(ApiError err) {
                // A failed refresh leaves the bar built from quotes and lets pushed quotes update
                // bars again.
                klineReady = true;
            }

            @Override
            public void onSuccess(List<StockQuote> stockQuotes) {
                StockQuote data = stockQuotes.get(0);
                Log.d(TAG, "查询K线增量数据---------------" +
                        "\n时间：" + data.getDate() +
                        "\n最高：" + data.getHigh() +
                        "\n开盘：" + data.getOpen() +
                        "\n最低：" + data.getLow() +
                        "\n收盘：" + data.getClose() +
                        "\n成交量：" + data.getVolume() +
                        "\n----------------------------------");
                // If the fetched bar has the same date as the bar before it, the bar at lastIndex
                // is removed instead of replaced. This comparison is skipped when lastIndex is 1.
                if (lastIndex - 1 > 0 && kLineData.get(lastIndex - 1).getDate().equals(data.getDate())) {
                    kLineData.remove(lastIndex);
                } else {
                    kLineData.set(lastIndex, data);
                }
                renderKLineList(kLineData);
                klineReady = true;
            }
        });
    }

    @Override
    public void removeFromSelfChoose() {
        InstrumentRepository2.getInstance().removeOptionalInstrument(loginName, instrument);
    }

    @Override
    public void loadInstrumentList() {
        final String[] loginNameLocal = new String[1];
        if (loggedIn) {
            loginNameLocal[0] = Prefs.getString3(getContext(), "lastLoginName");
        } else {
            loginNameLocal[0] = "baseInfoRealm";
        }
        subscribe(InstrumentRepository2.getInstance().queryOptional(loginNameLocal[0]), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> data) {
                instrumentList.clear();
                instrumentList.addAll(data);
                if (instrument != null) {
                    view.showSelfChooseState(instrumentList.contains(instrument));
                }
            }
        });
    }

    @Override
    public void loadLatestInstrument() {
        // 加载合约列表
        subscribe(InstrumentRepository2.getInstance().fetchAll(false), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> data) {
                if (data != null && data.size() > 0) {
                    view.loadInstrument(data.get(0));
                }
            }
        });
    }

    @Override
    public void resetData() {
        timeLineData = null;
        kLineData = null;
        product = null;
    }

    @Override
    public void selectInstrument(InstrumentModel newInstrument, boolean forceRefresh) {
        if (instrument == null || (!newInstrument.realmGet$instrumentId().equals(instrument.realmGet$instrumentId()))) {
            if (instrument != null) {
                InstrumentSubscriptionManager.getInstance().unsubscribe(simpleName, instrument);
            }
            instrument = newInstrument;
            String priceTickString = new BigDecimal(String.valueOf(newInstrument.realmGet$priceTick())).toPlainString();
            int index = priceTickString.indexOf('.');
            // String.valueOf and BigDecimal keep a point in the text, for example "5.0" for a tick
            // of 5, so this gives 1 for whole-number ticks.
            if (index > -1) {
                decimalDigits = priceTickString.length() - index - 1;
                view.setChartNum(decimalDigits);
            }
            if (instrumentList.size() != 0) {
                view.setSelfChooseChecked(instrumentList.contains(instrument));
            }
            // The new instrument must already carry a quote object here. A zero pre-settlement
            // keeps the previous instrument's value.
            preSettlePrice = instrument.instrumentOptionalModel.preSettlementPrice == 0 ? preSettlePrice : instrument.instrumentOptionalModel.preSettlementPrice;

            // 重新订阅
            InstrumentSubscriptionManager.getInstance().subscribe(simpleName, instrument, optionalListener);
            clearCache();
            // A forced refresh loads a fresh quote first and loads the products after it.
            // Otherwise the stored quote is shown and the products load right away.
            if (forceRefresh) {
                loadInstrumentOptional();
            } else {
                view.showInstrument(instrument);
                loadProductsAndShow(period);
            }
        }
    }

    @Override
    public void onCapitalUpdate(CapitalModel capital) {

    }

    @Override
    public void attachView(TradeChartContract.TradeChartView chartView) {
        // Only replaces the view reference; no state is pushed to the new view.
        this.view = chartView;
    }

    @Override
    public void submitOrders(List<OrderModel> orders) {
        for (final OrderModel order : orders) {
            subscribe(orderApi.insertOrder(buildRequestBody(new com.google.gson.Gson().toJson(order))),
                    new CommonResultObserver<OrderModel>() {
                        @Override
                        public void onFailure(ApiError err) {
                            view.onApiError(err);
                            view.showMessage(err.message);
                        }

                        @Override
                        public void onSuccess(OrderModel data) {

                        }
                    });
        }
    }

    @Override
    public void setMessage(int code, String message) {
        // The code argument is ignored; only the message text sets the stored status.
        messageText = OrderStatusUtils.getStatusText(message);
    }

    @Override
    public void setInvestor(InvestorModel investor) {
        this.investor = investor;
    }

    @Override
    public void addToSelfChoose() {
        // Uses the loginName that start sets, matching removeFromSelfChoose.
        InstrumentRepository2.getInstance().addOptionalInstrument(loginName, instrument);
    }
}
