/*
 * Drives the trading panel of a chart screen: it loads investor accounts, per-exchange
 * market-order flags and positions, then turns user input into order models and posts them through
 * the order API. Each load runs through subscribe with a result observer whose callback stores the
 * result in a field (investors, positions, investorFee, investorMargin, stopLossLine) and pushes
 * it to the view. A stop-loss order flows through placeStopLossOrder, refreshThenSubmit,
 * submitOrder, fillOrderFields and showConfirmDialog, while submitOrders and sendOrder post orders
 * handed to them. The constructor registers listeners with the investor and position manager
 * singletons, and onDestroy removes them. start reads brokerId first because the later queries use
 * it.
 */
package com.obverex.infinytrade.view;

import android.util.ArrayMap;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.StopLossLineModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradePresenter4 extends BasePresenter2<OptionalChartContract.OptionalChartView> implements OptionalChartContract.OptionalChartPresenter {
    public static final String TAG = "l42";

    /**
     * Created in the constructor by initService; sendOrder posts through it.
     */
    public OrderApi tradeService;
    public InstrumentModel instrument;
    public InvestorModel investor;
    public List<InvestorModel> investors;
    public List<PositionModel> positions;
    public InvestorFeeModel investorFee;
    public InvestorMarginModel investorMargin;
    public StopLossLineModel stopLossLine;
    /**
     * Maps exchange id to its market-order flag; stays null until loadMarketOrders succeeds and is
     * replaced whole on each success.
     */
    public ArrayMap<String, String> marketOrderMap;

    /**
     * Read from preferences in start and copied onto order models and position queries, so start
     * must run before those.
     */
    public String brokerId;
    /**
     * Parsed from the stored login JSON in placeStopLossOrder and updatePositionView; it keeps its
     * last value when parsing fails, and fillOrderFields copies it into orders.
     */
    public String userId;

    public InvestorChangeListener investorListener;
    public PositionChangeListener positionListener;

    public TradePresenter4(OptionalChartContract.OptionalChartView v) {
        super(v);
        // The service is created before the listeners are registered, so it exists before any load
        // runs.
        initService();

        positionListener = new PositionChangeListener() {
            @Override
            public void onPositionChanged(ChangeType type, PositionModel position, boolean initialized) {
                // An initialized event reloads the full list; other events reach the view only
                // after a list has been loaded, so the view is not patched before it has data.
                if (initialized) {
                    loadPositions(true);
                } else {
                    if (positions != null) {
                        view.onPositionUpdated(type, position);
                    }
                }
            }
        };

        investorListener = new InvestorChangeListener() {
            @Override
            public void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor) {
                // This showLoading is paired with hideLoading in both callbacks of loadPositions.
                view.showLoading();
                loadPositions(true);
            }
        };
        // Both listeners stay registered for the presenter's lifetime; onDestroy removes them.
        InvestorManager.getInstance().addListener(investorListener);
        PositionManager.getInstance().addListener(positionListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        start();
    }

    @Override
    public void start() {
        // loadInvestors and loadPositions pass brokerId to their queries, so it is read first.
        brokerId = Prefs.getString3(getContext(), "brokerId");
        loadInvestors();
        loadMarketOrders();
        // The init flag is false here, while listener-driven reloads pass true.
        loadPositions(false);
    }

    @Override
    public void initService() {
        tradeService = ServiceLocator.create(OrderApi.class);
    }

    /**
     * load investor list
     */
    private void loadInvestors() {
        subscribe(InvestorManager.getInstance().fetchInvestors(brokerId), new CommonResultObserver<List<InvestorModel>>() {
            @Override
            public void onSuccess(List<InvestorModel> container) {
                ArrayList<String> list = new ArrayList<>();
                investors = container;
                // An empty list is stored in investors, but investor and the dropdown are left
                // untouched.
                if (container.size() > 0) {
                    for (InvestorModel investor : container) {
                        list.add(investor.investorId);
                    }
                    view.showDropDownItems(list);
                    // Clamps a stale index: with three accounts and a saved index of 5, the index
                    // becomes 0 and the first account is selected.
                    if (InvestorManager.getInstance().selectedIndex > container.size() - 1) {
                        InvestorManager.getInstance().selectedIndex = 0;
                    }
                    investor = container.get(InvestorManager.getInstance().selectedIndex);
                    view.onCapitalChanged(investor.investorId);
                    view.onInvestorUpdated(investor);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                view.showMessage(error.message);
            }
        });
    }

    private boolean supportsMarketOrder(String exchangeId) {
        // Until loadMarketOrders succeeds, or when it returned nothing, every exchange counts as
        // unsupported and fillOrderFields falls through to the limit-price branches.
        if (marketOrderMap != null && marketOrderMap.size() != 0) {
            Log.d(TAG, "交易所是否支持市价单: " + marketOrderMap.get(exchangeId));
            // Only the exact string "1" counts; a missing key yields null and therefore false.
            return "1".equals(marketOrderMap.get(exchangeId));
        }
        return false;
    }

    private void loadMarketOrders() {
        subscribe(ExchangeSupportRepository.getInstance().fetchExchanges(), new CommonResultObserver<List<ExChangeMarketPriceModel>>() {
            @Override
            public void onSuccess(List<ExChangeMarketPriceModel> result) {
                // A fresh map is built on each success, so exchanges absent from the latest
                // response are dropped.
                marketOrderMap = new ArrayMap<>();
                if (result != null) {
                    for (int i = 0; i < result.size(); ++i) {
                        ExChangeMarketPriceModel model = result.get(i);
                        marketOrderMap.put(model.realmGet$exchangeId(), model.realmGet$marketOrder());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the singletons from calling back into a destroyed view.
        if (positionListener != null) {
            PositionManager.getInstance().removeListener(positionListener);
        }
        if (investorListener != null) {
            InvestorManager.getInstance().removeListener(investorListener);
        }
        super.onDestroy();
    }

    @Override
    public void onNoData() {

    }

    /**
     * 选中交易账号下拉框某一项的处理
     *
     * @param position   所选择账号的位置
     * @param investorId 所选择账号的id
     */
    @Override
    public void selectInvestor(int position, final String investorId) {
        // Choosing the current account does nothing; investor must already be set by
        // loadInvestors, because its id is read here.
        if (investorId.equals(investor.investorId)) return;
        // The id is saved to preferences because loadPositions and refreshThenSubmit read the
        // investor id from there, not from this field.
        Prefs.putString(getContext(), "investorId", investorId);
        // position indexes investors in the same order as the dropdown built in loadInvestors.
        investor = investors.get(position);
        InvestorManager.getInstance().selectedIndex = position;
        InvestorManager.getInstance().switchInvestor(investor, null);
        view.onCapitalChanged(investorId);
    }

    /**
     * 提交下单：完成最后的初始化
     *
     * @param list 订单列表
     */
    @Override
    public void submitOrders(List<OrderModel> list) {
        // Each order is posted separately; sendOrder only reports errors through the view, so one
        // failure does not stop the loop.
        for (OrderModel orderModel : list) {

            Log.d(TAG, "下单处理-- 合约:" + orderModel.instrumentId +
                    " 类型：" + orderModel.offsetFlag +
                    " 数量：" + orderModel.volume +
                    " 方向" + orderModel.direction +
                    " 价格:" + orderModel.limitPrice +
                    " 价格类型:" + orderModel.orderPriceType);
            sendOrder(orderModel);
        }

    }

    /**
     * Completes an order with account, instrument and pricing fields, so instrument, investor and
     * the order's direction must be set first. The first matching branch wins: the market branch
     * when the exchange's flag is "1", then the FAK branch, then the GFD branch; if none match,
     * price type, time condition and limitPrice stay as the caller left them.
     */
    public final void fillOrderFields(OrderModel orderModel) {
        orderModel.userId = userId;
        orderModel.brokerId = brokerId;
        orderModel.investorId = investor.investorId;
        orderModel.instrumentId = instrument.realmGet$instrumentId();
        orderModel.exchangeId = instrument.realmGet$exchangeId();
        orderModel.hedgeFlag = "1";

        String exchangeId = orderModel.exchangeId;
        if (supportsMarketOrder(exchangeId)) {
            // The market branch leaves limitPrice unchanged.
            orderModel.orderPriceType = "1";
            orderModel.timeCondition = "1";

        } else if (ExchangeSupportRepository.getInstance().isFakSupported(orderModel.exchangeId)) {
            orderModel.orderPriceType = "2";
            orderModel.timeCondition = "1";
            // 在最新价基础上偏移50个最小变动价位，并限制在涨跌停价内
            double newPrice;
            // Worked example: last price 3500 and tick 0.2 give a buy ("0") price of 3510, capped
            // to 3505 if that is the upper limit; selling gives 3490, raised to the lower limit if
            // that is higher. A limit of 0 skips the cap.
            if ("0".equals(orderModel.direction)) {
                newPrice = instrument.instrumentOptionalModel.lastPrice + instrument.realmGet$priceTick() * 50;
                if (instrument.instrumentOptionalModel.upperLimitPrice != 0 &&
                        newPrice > instrument.instrumentOptionalModel.upperLimitPrice) {
                    newPrice = instrument.instrumentOptionalModel.upperLimitPrice;
                }
            } else {
                newPrice = instrument.instrumentOptionalModel.lastPrice - instrument.realmGet$priceTick() * 50;
                if (instrument.instrumentOptionalModel.lowerLimitPrice != 0 && newPrice < instrument.instrumentOptionalModel.lowerLimitPrice) {
                    newPrice = instrument.instrumentOptionalModel.lowerLimitPrice;
                }
            }
            orderModel.limitPrice = newPrice;
        } else if (ExchangeSupportRepository.getInstance().isGfdSupported(orderModel.exchangeId)) {
            orderModel.orderPriceType = "2";
            orderModel.timeCondition = "3";
            double newPrice;
            if ("0".equals(orderModel.direction)) {
                newPrice = instrument.instrumentOptionalModel.lastPrice
                        + instrument.realmGet$priceTick() * 50;
                if (instrument.instrumentOptionalModel.upperLimitPrice != 0 &&
                        newPrice > instrument.instrumentOptionalModel.upperLimitPrice) {
                    newPrice = instrument.instrumentOptionalModel.upperLimitPrice;
                }
            } else {
                newPrice = instrument.instrumentOptionalModel.lastPrice -
                        instrument.realmGet$priceTick() * 50;
                if (instrument.instrumentOptionalModel.lowerLimitPrice != 0 &&
                        newPrice < instrument.instrumentOptionalModel.lowerLimitPrice) {
                    newPrice = instrument.instrumentOptionalModel.lowerLimitPrice;
                }
            }
            orderModel.limitPrice = newPrice;
        }
        // These two fields are set whichever branch ran.
        orderModel.volumeCondition = "1";
        orderModel.forceCloseReason = "0";
    }

    /**
     * 选择合约，初始化默认手数
     *
     * @param instrument 合约信息
     */
    public final void loadDefaultContractNumber(InstrumentModel instrument) {
        // Reads the saved default volume for this instrument from the default Realm.
        Realm tradeRealm = Realm.getDefaultInstance();
        DefaultContNumberModel model = tradeRealm.where(DefaultContNumberModel.class)
                .equalTo("instrumentId", instrument.realmGet$instrumentId()).findFirst();

        // No record, an empty value or "0" all fall back to a volume of 1.
        if (model == null || StringUtils.isEmpty(model.realmGet$instrumentNumber()) ||
                model.realmGet$instrumentNumber().equals("0")) {
            String defaultNumber = "1";
            view.setVolumeText(defaultNumber);
        } else {
            view.setVolumeText(model.realmGet$instrumentNumber());
        }
        // Closed only after the value has been read, since the found object belongs to this Realm
        // instance.
        tradeRealm.close();
    }


    /**
     * 选择合约，初始化默认手续费率
     */
    public void loadFeeRate(OrderModel order) {
        // instrument must be set, because its productId is read here; on failure the view gets
        // null while investorFee keeps its previous value.
        subscribe(FeeRateApi.getInstance().getInvestorFee( order ,
                        instrument.realmGet$productId()),
                new CommonResultObserver<InvestorFeeModel>() {
                    @Override
                    public void onSuccess(InvestorFeeModel container) {
                        Log.d(TAG, "手续费率: " + container.realmGet$openFeeAmt());
                        investorFee = container;
                        view.onFeeUpdated(container);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        view.onFeeUpdated(null);
                        Log.d(TAG, "手续费率: " + error.message);
                    }
                });
    }


    /**
     * 选择合约 ，初始化默认保证金费率
     */
    public void loadMarginRate(OrderModel order, String productId){
        // Follows the loadFeeRate pattern: success stores and shows the margin, and failure shows
        // null and leaves investorMargin unchanged.
        subscribe(MarginRateApi.getInstance().getInvestorMargin(order,
                productId), new CommonResultObserver<InvestorMarginModel>() {
            @Override
            public void onSuccess(InvestorMarginModel container) {
                Log.d(TAG, "保证金费率: " + container.realmGet$longMarginAmt());
                investorMargin = container;
                view.onMarginUpdated(container);
            }

            @Override
            public void onFailure(ApiError error) {
                view.onMarginUpdated(null);
                Log.d(TAG, "保证金费率: " + error.message);
            }
        });
    }

    public final void loadPositions(final boolean initFlag) {
        // Requests page 1 with a page size of 500 positions.
        PageModel pageable = new PageModel(1, 500);
        // The account comes from preferences, as saved by selectInvestor.
        String investorId = Prefs.getString3(getContext(), "investorId");

        subscribe(PositionManager.getInstance().queryPositions(brokerId, investorId, pageable, initFlag),new CommonResultObserver<PageResult<List<PositionModel>>>(){

            @Override
            public void onSuccess(PageResult<List<PositionModel>> result) {
                view.hideLoading();

                // Replaces the list reference, then recomputes the buy and sell positions for the
                // current instrument.
                positions = result.getContent();
                onPositionsChanged();
            }

            @Override
            public void onFailure(ApiError error) {
                view.hideLoading();
                view.handleApiError(error);
            }
        } );
    }

    /**
     * 选择合约：
     *
     * @param instrument 选中的合约
     */
    @Override
    public void setInstrument(InstrumentModel instrument) {
        // Only a new instrument id triggers the position refresh and the default-volume load; the
        // field is assigned first because updatePositionView reads it.
        if (this.instrument == null || (this.instrument != null && !this.instrument.realmGet$instrumentId().equals(instrument.realmGet$instrumentId()))) {
            this.instrument = instrument;
            onPositionsChanged();
            loadDefaultContractNumber(instrument);
        }
        // Assigned again so that an object with the same id still replaces the stored one, without
        // resetting the volume.
        this.instrument = instrument;
        view.onInstrumentUpdated(instrument);
    }

    /**
     * 下单处理：获取报单信息
     */
    @Override
    public void loadFeeAndMargin() {
        // Does nothing until both an instrument and an investor are set.
        if (instrument != null && investor != null) {

            OrderModel orderModel = new OrderModel();
            orderModel.brokerId = brokerId;
            orderModel.investorId = investor.investorId;
            orderModel.instrumentId = instrument.realmGet$instrumentId();
            orderModel.exchangeId = instrument.realmGet$exchangeId();
            orderModel.hedgeFlag = "1";
            // The stored login value is JSON; its userName field becomes the order's userId, or
            // null when parsing fails.
            String loginUser = Prefs.getString3(getContext(), "lastLoginName");
            String userName;
            try {
                userName = new JSONObject(loginUser).getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
                userName = null;
            }
            orderModel.userId = userName;

            Log.d(TAG, "orderModel: " + orderModel.instrumentId);
            // The same partial order feeds both the fee and the margin request, and the two run
            // independently.
            loadFeeRate( orderModel );
            loadMarginRate(orderModel, instrument.realmGet$productId());
        }
    }

    @Override
    public void loadStopLoss() {
        if (instrument == null) return;
        subscribe(StopLossApi.getInstance().getStopLossLines(instrument),new CommonResultObserver<List<StopLossLineModel>>(){

            @Override
            public void onSuccess(List<StopLossLineModel> stopLossLineModels) {
                // Keeps only the first line, or null for an empty list; placeStopLossOrder reads
                // maxStopLoss from it.
                stopLossLine = stopLossLineModels.isEmpty() ? null : stopLossLineModels.get(0);

                view.onStopLossUpdated(stopLossLine);
            }

            @Override
            public void onFailure(ApiError error) {
                view.onStopLossUpdated(null);
                stopLossLine = null;
            }
        } );
    }

    /**
     * 显示默认手数
     */
    @Override
    public void showContractNumber(String contractNumber) {
        view.setVolumeText(contractNumber);
    }


    /**
     * 选择合约，计算预估的手续费用
     */
    @Override
    public void showEstimate(double limitPrice, double contractNumber) {
        // investorMargin and investorFee stay null until their loads succeed; the resulting
        // estimate text is shown through setStopLossPrice.
        String estimateFee = OrderStatusUtils.estimateFee(limitPrice,
                investorMargin, investorFee, instrument,  contractNumber);
        view.setStopLossPrice(estimateFee);
    }

    @Override
    public void showAmount(double limitPrice, double contractNumber) {
        // Without an instrument, tick and multiplier are passed on as 0.
        double priceTick = instrument != null ? instrument.realmGet$priceTick() : 0;
        double volumeMultiple = instrument != null ? instrument.realmGet$volumeMultiple() : 0;
        String amount = OrderStatusUtils.calculateAmount(limitPrice,
                contractNumber, priceTick, volumeMultiple);
        view.setTotalText(amount);
    }


    public final void sendOrder(OrderModel order) {
        JsonConverter converter = new JsonConverter();
        // The whole order is serialized to JSON and sent as the request body.
        String fullRequestJson = converter.toJson(order);
        // Success is ignored; a failure shows its message and goes to handleApiError.
        subscribe(tradeService.insertOrder(toRequestBody(fullRequestJson)), new CommonResultObserver<OrderModel>() {
            @Override
            public void onSuccess(OrderModel orderModelBaseResponse) {
            }

            @Override
            public void onFailure(ApiError error) {
                view.showMessage(error.message);
                view.handleApiError(error);
            }
        });
    }

    @Override
    public void onPositionsChanged() {
        updatePositionView();
    }

    @Override
    public void placeStopLossOrder(String direction, int volume, double stopLossPrice) {


        // Checks run in this order, and the first failure shows its message and stops: investor,
        // instrument, stop-loss line, price, volume, last price, login.
        if( this.investor == null){
            view.showMessage(  getContext().getString(R.string.investor_id_is_empty));
            return;
        }
        if( this.instrument == null){
            view.showMessage(  getContext().getString(R.string.instrument_is_empty));
            return;
        }
        // A line whose maxStopLoss is 0 counts as missing.
        if( stopLossLine == null || (stopLossLine!=null && stopLossLine.realmGet$maxStopLoss()== 0)  ){
            view.showMessage(  getContext().getString(R.string.max_stop_loss_empty));
            return;
        }

        // The stop-loss price must lie in (0, maxStopLoss]: with a maximum of 100, a price of 100
        // passes and 100.5 is rejected.
        if( stopLossPrice <= 0){
            view.showMessage(  getContext().getString(R.string.stop_loss_is_error));
            return;
        }
        if( stopLossLine != null  && stopLossPrice > stopLossLine.realmGet$maxStopLoss()){
            view.showMessage(  getContext().getString(R.string.stop_loss_too_big));
            return;
        }
        if( volume <=0){
            view.showMessage(  getContext().getString(R.string.trade_volume_is_error));
            return;
        }

        // A zero last price is rejected only for FAK or GFD exchanges, whose limit prices
        // fillOrderFields derives from it; other exchanges skip this check.
        if (ExchangeSupportRepository.getInstance().isFakSupported(instrument.realmGet$exchangeId() )) {
            if( instrument.instrumentOptionalModel.lastPrice == 0){
                view.showMessage(  getContext().getString(R.string.limit_price_is_empty));
                return;
            }
        } else if (ExchangeSupportRepository.getInstance().isGfdSupported(instrument.realmGet$exchangeId() )) {
            if( instrument.instrumentOptionalModel.lastPrice== 0){
                view.showMessage(  getContext().getString(R.string.limit_price_is_empty));
                return;
            }
        }
        String loginUser = Prefs.getString3(getContext(), "lastLoginName");
        if( loginUser == null){
            view.showMessage(  getContext().getString(R.string.user_not_found));
            return;
        }
        // On a parse failure userId keeps whatever value it had before.
        try {
            userId = new JSONObject(loginUser).getString("userName");
        }catch (JSONException e){
            e.printStackTrace();
        }
        // userCustom is "|" followed by calculateAmount, called with a price of 1.0 and the
        // stop-loss price in the contract-number position.
        this.refreshThenSubmit(true, direction, volume,
                "|" + OrderStatusUtils.calculateAmount( 1.0,
                        stopLossPrice, instrument.realmGet$priceTick(), instrument.realmGet$volumeMultiple()));
    }


    /**
     * Reloads positions before building orders, so submitOrder matches against current holdings; a
     * failed reload shows a generic insert failure and submits nothing.
     */
    public final void refreshThenSubmit(final boolean initFlag, final String direction, final int volume, final String userCustom) {
        view.showLoading();
        PageModel pageable = new PageModel(1, 500);
        String investorId = Prefs.getString3(getContext(), "investorId");

        subscribe(PositionManager.getInstance().queryPositions(brokerId, investorId, pageable, initFlag), new CommonResultObserver<PageResult<List<PositionModel>>>() {
            @Override
            public void onSuccess(PageResult<List<PositionModel>> result) {
                view.hideLoading();
                List<PositionModel> models = result.getContent();
                // An existing list is refilled in place, so the field keeps the same list object.
                if (positions != null) {
                    positions.clear();
                    positions.addAll(models);
                } else {
                    positions = models;
                }
                submitOrder(direction, volume, userCustom );

            }

            @Override
            public void onFailure(ApiError error) {
                view.hideLoading();
                view.showMessage(getContext().getString(R.string.order_insert_fail));
            }
        });
    }

    public final boolean submitOrder(final String direction, final int volume, final String userCustom ) {
        // The position to close lies on the opposite side: an order direction of "1" looks for a
        // "0" position, and any other direction looks for "1".
        String positionDirection = "1".equals(direction) ? "0" : "1";

        List<OrderModel> orderModels = new ArrayList<>();
        PositionModel requestModel = new PositionModel();
        requestModel.exchangeId = instrument.realmGet$exchangeId();
        requestModel.investorId = investor.investorId;
        requestModel.userId = userId;
        requestModel.direction = positionDirection;
        requestModel.instrumentId = instrument.realmGet$instrumentId();

        //获取持仓单实体
        int index = positions.indexOf(requestModel);

        String instType = getContext().getString(R.string.auto);
        // indexOf relies on PositionModel.equals matching this probe, and positions must already
        // be loaded, as refreshThenSubmit ensures.
        if (index > -1) {

            PositionModel position = positions.get(index);

            // A found position is split into close orders for the requested volume; each order
            // then gets userCustom and the common fields.
            Map<String, OrderModel> orderMap = OrderStatusUtils.splitCloseOrders(
                            position, volume, direction );

            Iterator it = orderMap.keySet().iterator();

            while (it.hasNext()) {
                String key = it.next().toString();
                OrderModel orderModel = orderMap.get( key);
                orderModel.userCustom = userCustom;
                fillOrderFields(orderModel);
                orderModels.add(  orderMap.get(key) );
            }

            // The dialog title uses the auto label and the price of the first split order; true
            // signals that a position was found.
            showConfirmDialog(direction, instType, orderModels.get(0).limitPrice,
                    volume, orderModels);
            Log.d(TAG, "持仓单实体--总持可平：" + position.positionClose + " 昨持可平："
                    + position.ydPositionClose + " 方向" + position.direction);

            for (OrderModel orderModel: orderModels) {
                Log.d(TAG, "操作单类型: " + orderModel.offsetFlag);
            }
            return true;
        } else {

            // With no matching position, a single open order with offset flag "0" covers the full
            // volume, and false is returned.
            OrderModel orderModel = new OrderModel();
            orderModel.direction = direction;
            orderModel.offsetFlag = "0";
            orderModel.volume = volume;
            orderModel.userCustom = userCustom;
            fillOrderFields(orderModel);
            orderModels.add(orderModel);
            showConfirmDialog(direction, getContext().getString(R.string.open_position),
                    orderModel.limitPrice, orderModel.volume, orderModels);

            return false;
        }

    }

    /**
     * 更新显示的持仓单
     */
    public final void updatePositionView() {
        // The view is not updated unless both an instrument and an investor are set.
        if(instrument == null || investor == null) return ;
        // A side with no match is shown with these zero-position defaults.
        PositionModel buy = new PositionModel();
        buy.position = 0;
        PositionModel sell = new PositionModel();
        sell.position = 0;
        if (positions != null && positions.size() > 0) {
            PositionModel requestModel = new PositionModel();
            requestModel.instrumentId = instrument.realmGet$instrumentId();
            requestModel.investorId = investor.investorId;
            requestModel.exchangeId = instrument.realmGet$exchangeId();
            //获取userID
            String loginUser = Prefs.getString3(getContext(), "lastLoginName");
            // userId is added to the probe only when a login value is stored.
            if (loginUser != null) {
                try {
                    userId = new JSONObject(loginUser).getString("userName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestModel.userId = userId;
            }

            // 买方向持仓查询
            requestModel.direction = "0";
            // One probe serves both lookups; only its direction changes between them.
            int buyIndex = positions.indexOf(requestModel);
            // 卖方向持仓查询
            requestModel.direction = "1";
            int sellIndex = positions.indexOf(requestModel);

            buy = buyIndex > -1 ? positions.get(buyIndex) : buy;
            sell = sellIndex > -1 ? positions.get(sellIndex) : sell;
        }
        view.showPositions(buy, sell);
    }

    public final void showConfirmDialog(final String direction, final String insType,
                                  double limitPrice, int number,
                                  final List<OrderModel> orderModels) {
        StringBuilder title = new StringBuilder();
        StringBuilder message;
        // Direction "0" titles the dialog with the buy label; any other direction uses the sell
        // label.
        if (direction.equals("0")) {
            title.append(getContext().getString(R.string.buy));
            title.append("  ");
            title.append(insType);
        } else {
            title.append(getContext().getString(R.string.sell));
            title.append("  ");
            title.append(insType);
        }
        // The message format is filled with the investor id, the instrument id and the volume.
        message = new StringBuilder(getContext().getString(
                R.string.trade_confirm_message_format, investor.investorId,
                instrument.realmGet$instrumentId(), number));
        // The view receives the order list together with the dialog text.
        view.showConfirmDialog(title.toString(), message.toString(), orderModels);
    }



}
