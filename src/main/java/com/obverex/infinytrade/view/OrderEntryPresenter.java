/*
 * Drives order entry for a single instrument. start reads brokerId, caches up to 500 positions and
 * fills per-exchange support maps. placeOrder matches the opposite-direction position in that
 * cache: if one exists, it builds close orders with OrderStatusUtils.splitCloseOrders; if not, it
 * builds one open order. Each order gets defaults from fillOrderDefaults, and then the view is
 * asked to confirm; placeOrders serialises and sends each order in a list. placeStopLossOrder
 * validates its inputs against the loaded stop-loss line, then reloads positions and calls
 * placeOrder.
 */
package com.obverex.infinytrade.view;

import android.util.ArrayMap;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.StopLossLineModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个合约的委托下单
 */
public class OrderEntryPresenter extends BasePresenter2<TradeContract3.TradeView> implements TradeContract3.Presenter {

    public static final String TAG = "le3";
    /**
     * Starts as an empty list. loadPositions replaces it with the server's list, and
     * placeOrder searches it for an existing position.
     */
    public List<PositionModel> positions = new ArrayList<>();
    public AccountService accountService;
    public OrderApi orderService;

    /**
     * brokerId comes from Prefs in start and investorId from setInvestorId. Within this class,
     * userId is assigned only in placeStopLossOrder, so until then fillOrderDefaults copies null.
     */
    public String brokerId;
    public String investorId;
    public String userId;

    public InstrumentModel instrument;

    /**
     * These map exchangeId to the flag strings from fetchExchanges. They stay null until that call
     * succeeds and are replaced with new maps on every success.
     */
    public ArrayMap<String, String> marketOrderSupport;
    public PositionChangeListener positionChangeListener;
    public ArrayMap<String, String> fakSupport;
    public ArrayMap<String, String> fokSupport;
    public ArrayMap<String,String> gfdSupport;

    /**
     * Holds the first line returned by loadStopLossLine, or null if none or the call failed;
     * placeStopLossOrder refuses to run without a nonzero maxStopLoss here.
     */
    public StopLossLineModel stopLossLine;

    public OrderEntryPresenter(TradeContract3.TradeView view) {
        super(view);
        initServices();
    }

    /**
     * Needs the instrument to be set and direction to be filled first, because direction picks the
     * price side. If the exchange flags neither a market order, FAK nor GFD, orderPriceType,
     * timeCondition and limitPrice keep whatever the order already held.
     */
    private void fillOrderDefaults(OrderModel order) {
        order.userId = this.userId;
        order.brokerId = this.brokerId;
        order.investorId = this.investorId;
        order.instrumentId = this.instrument.realmGet$instrumentId();
        order.exchangeId = this.instrument.realmGet$exchangeId();
        order.hedgeFlag = "1"; // 默认投机买卖
        // The market-order check comes first, so it wins even on exchanges that also support FAK
        // or GFD.
        if (isMarketOrderSupported(order.exchangeId)) {
            order.orderPriceType = "1";
            order.timeCondition = "1";
        } else {
            // Fill normal order defaults
            if (ExchangeSupportRepository.getInstance().isFakSupported(order.exchangeId)) {
                order.orderPriceType = "2";
                order.timeCondition = "1";
                // For a buy, the price is 50 ticks above the last price. For example, lastPrice
                // 100.0 with priceTick 0.5 gives 125.0, which is capped to an upperLimitPrice of
                // 120.0; an upper limit of 0 turns the cap off.
                if ("0".equals(order.direction)) {
                    // buy
                    double limitPrice = this.instrument.instrumentOptionalModel.lastPrice + this.instrument.realmGet$priceTick() * 50;
                    double upperLimitPrice = this.instrument.instrumentOptionalModel.upperLimitPrice;
                    if (upperLimitPrice != 0 && limitPrice > upperLimitPrice) {
                        limitPrice = upperLimitPrice;
                    }
                    order.limitPrice = limitPrice;
                } else {
                    // sell
                    double limitPrice = this.instrument.instrumentOptionalModel.lastPrice - this.instrument.realmGet$priceTick() * 50;
                    double lowerLimitPrice = this.instrument.instrumentOptionalModel.lowerLimitPrice;
                    if (lowerLimitPrice != 0 && limitPrice < lowerLimitPrice) {
                        limitPrice = lowerLimitPrice;
                    }
                    order.limitPrice = limitPrice;
                }
            } else if (ExchangeSupportRepository.getInstance().isGfdSupported(order.exchangeId)) {
                // Uses the same 50-tick pricing as the FAK branch; only the time condition "3"
                // differs.
                order.orderPriceType = "2";
                order.timeCondition = "3";
                if ("0".equals(order.direction)) {
                    // buy
                    double limitPrice = this.instrument.instrumentOptionalModel.lastPrice + this.instrument.realmGet$priceTick() * 50;
                    double upperLimitPrice = this.instrument.instrumentOptionalModel.upperLimitPrice;
                    if (upperLimitPrice != 0 && limitPrice > upperLimitPrice) {
                        limitPrice = upperLimitPrice;
                    }
                    order.limitPrice = limitPrice;
                } else {
                    // sell
                    double limitPrice = this.instrument.instrumentOptionalModel.lastPrice - this.instrument.realmGet$priceTick() * 50;
                    double lowerLimitPrice = this.instrument.instrumentOptionalModel.lowerLimitPrice;
                    if (lowerLimitPrice != 0 && limitPrice < lowerLimitPrice) {
                        limitPrice = lowerLimitPrice;
                    }
                    order.limitPrice = limitPrice;
                }
            }
        }

        order.volumeCondition = "1";
        order.forceCloseReason = "0";
    }

    @Override
    public void initServices() {
        this.accountService = ServiceLocator.create(AccountService.class);
        this.orderService = ServiceLocator.create(OrderApi.class);
    }

    @Override
    public void setInstrument(InstrumentModel instrument) {
        this.instrument = instrument;
    }

    @Override
    public void setInvestorId(String id) {
        this.investorId = id;
    }

    @Override
    public void start() {
        // brokerId must be read before loadPositions, which passes it to queryPositions.
        this.brokerId = Prefs.getString(getContext(), "brokerId");
        loadPositions(false);
        // Until this succeeds, marketOrderSupport is null, so isMarketOrderSupported answers false
        // and orders get FAK or GFD defaults.
        loadExchangeMarketPrices();
    }

    @Override
    public void loadFeeAndMargin() {
        // Without an instrument, no request goes out and the view is left unchanged.
        if (instrument == null) {
            return;
        }
        OrderModel model = new OrderModel();
        model.brokerId = this.brokerId;
        model.investorId = this.investorId;
        model.instrumentId = instrument.realmGet$instrumentId();
        model.exchangeId = instrument.realmGet$exchangeId();
        model.hedgeFlag = "1"; // 默认投机买卖

        // The saved login is a JSON string whose userName becomes userId. A missing pref or
        // malformed JSON leaves userId null, and both requests still go out.
        String loginInfo = Prefs.getString(getContext(), "lastLoginName");
        String userId = null;
        if (loginInfo != null) {
            try {
                JSONObject obj = new JSONObject(loginInfo);
                userId = obj.getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        model.userId = userId;
        loadInvestorFee(model);

        loadInvestorMargin(model, instrument.realmGet$productId());
    }

    public void loadInvestorFee(OrderModel order) {
        // productId is read from the instrument field, not from the order, so the instrument must
        // be set.
        subscribe(FeeRateApi.getInstance().getInvestorFee(order, instrument.realmGet$productId()),
                new CommonResultObserver<InvestorFeeModel>() {
                    @Override
                    public void onSuccess(InvestorFeeModel result) {
                        view.showInvestorFee(result);
                    }

                    @Override
                    public void onFailure(ApiError err) {
                        view.showInvestorFee(null);
                    }
                });
    }

    public void loadInvestorMargin(OrderModel order,String productId) {
        subscribe(MarginRateApi.getInstance().getInvestorMargin(order,productId),
                new CommonResultObserver<InvestorMarginModel>() {
                    @Override
                    public void onSuccess(InvestorMarginModel result) {
                        view.showInvestorMargin(result);
                    }

                    @Override
                    public void onFailure(ApiError err) {
                        view.showInvestorMargin(null);
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadPositions(boolean refresh) {
        // Fetches page 1 with up to 500 positions, using the investorId stored in Prefs rather
        // than the field. On success, the cache is replaced outright; on failure, the old list
        // stays and the view shows the error.
        PageModel pageModel = new PageModel(1, 500);
        subscribe(PositionManager.getInstance().queryPositions(brokerId, Prefs.getString(getContext(), "investorId"), pageModel, refresh), new CommonResultObserver<PageResult<List<PositionModel>>>() {
            @Override
            public void onSuccess(PageResult<List<PositionModel>> result) {
                OrderEntryPresenter.this.positions = result.getContent();
            }

            @Override
            public void onFailure(ApiError err) {
                view.showError(err);
            }
        });
    }

    private boolean isMarketOrderSupported(String exchangeId) {
        // Answers false while support data is absent or empty. Otherwise it answers true only for
        // the flag "1", so an unknown exchange gives false.
        if (this.marketOrderSupport == null || this.marketOrderSupport.size() == 0) {
            return false;
        }
        Log.d(TAG, "交易所是否支持市价单: " + this.marketOrderSupport.get(exchangeId));
        return "1".equals(this.marketOrderSupport.get(exchangeId));
    }

    private void loadExchangeMarketPrices() {
        subscribe(ExchangeSupportRepository.getInstance().fetchExchanges(), new CommonResultObserver<List<ExChangeMarketPriceModel>>() {
            @Override
            public void onSuccess(List<ExChangeMarketPriceModel> result) {
                // The maps are replaced before the null check, so a null result leaves them empty
                // rather than holding old entries. A repeated exchangeId overwrites the earlier
                // entry.
                OrderEntryPresenter.this.marketOrderSupport = new ArrayMap<>();
                OrderEntryPresenter.this.fakSupport = new ArrayMap<>();
                OrderEntryPresenter.this.fokSupport = new ArrayMap<>();
                OrderEntryPresenter.this.gfdSupport =new ArrayMap<>();
                if (result == null) {
                    return;
                }
                int i = 0;
                while (i < result.size()) {
                    ExChangeMarketPriceModel model = result.get(i);
                    OrderEntryPresenter.this.marketOrderSupport.put(model.realmGet$exchangeId(), model.realmGet$marketOrder());
                    OrderEntryPresenter.this.fakSupport.put(model.realmGet$exchangeId(), model.realmGet$fakSupport());
                    OrderEntryPresenter.this.fokSupport.put(model.realmGet$exchangeId(), model.realmGet$fokSupport());
                    OrderEntryPresenter.this.gfdSupport.put(model.realmGet$exchangeId(),model.realmGet$gfdSupport());
                    i++;
                }
            }
        });
    }

    @Override
    public void placeOrders(List<OrderModel> orders) {
        // Each order is sent on its own, so a failure on one does not stop the rest; on success,
        // nothing is shown.
        for (OrderModel order : orders) {
            Log.d(TAG, "下单处理-- 合约:" + order.instrumentId + " 开平标志：" + order.offsetFlag + " 数量：" + order.volume
                + " 方向" + order.direction + " 价格:" + order.limitPrice
                + " 价格类型:" + order.orderPriceType);
            sendOrder(order);
        }
    }

    private void sendOrder(OrderModel order) {
        String json = new JsonConverter().toJson(order);
        subscribe(this.orderService.insertOrder(BuildRequestBody(json)), new CommonResultObserver<OrderModel>() {
            @Override
            public void onSuccess(OrderModel result) {
            }

            @Override
            public void onFailure(ApiError err) {
                view.showMessage(err.message);
                view.showError(err);
            }
        });
    }

    private void showOrderConfirm(
        String direction, String orderType, double price, int volume, List<OrderModel> orders) {
        StringBuilder sb = new StringBuilder();
        // Direction "0" shows the buy label and any other value shows sell; the message fills in
        // investorId, the instrument id and volume.
        if (direction.equals("0")) {
            sb.append(getContext().getString(R.string.buy)).append("  ");
        } else {
            sb.append(getContext().getString(R.string.sell)).append("  ");
        }
        sb.append(orderType);
        String message = getContext().getString(R.string.trade_confirm_message_format,
                this.investorId,
                this.instrument.realmGet$instrumentId(),
                volume);

        this.view.showConfirmDialog(sb.toString(), message, orders);
    }

    /**
     * @param direction String,0(多),1(空)
     * @param volume    下单数量
     */
    public final boolean placeOrder(
        String direction, int volume, String userId, String userCustom) {
        // The position searched for has the opposite direction to the order. An order with
        // direction "1" looks for a position with direction "0", and vice versa, since that is the
        // position such an order can close.
        String realDirection = "1".equals(direction) ? "0" : "1";
        List<OrderModel> orders = new ArrayList<>();

        PositionModel position = new PositionModel();
        position.exchangeId = this.instrument.realmGet$exchangeId();
        position.investorId = this.investorId;
        position.userId = userId;
        position.direction = realDirection;   //这里的direction直接设置为持仓的方向 买入互开：开多的方向用空代替
        position.instrumentId = this.instrument.realmGet$instrumentId();

        // 根据方向持仓单
        int idx = this.positions.indexOf(position);
        Logger3.log(TAG, "下单：" + position.toString());
        if (idx > -1) {  // 有持仓，尝试平仓
            PositionModel closePosition = this.positions.get(idx);
            // Each split close order gets the userCustom tag and the defaults. fillOrderDefaults
            // resets ids and price fields but keeps the direction, offsetFlag and volume that came
            // from the split.
            Map<String, OrderModel> result = OrderStatusUtils.splitCloseOrders(closePosition, volume, direction);
            for (String key : result.keySet()) {
                OrderModel order = result.get(key);
                order.userCustom = userCustom;
                fillOrderDefaults(order);
                orders.add(result.get(key));
            }
            String action = getContext().getString(R.string.auto);
            // This relies on the split giving at least one order; an empty map would make
            // orders.get(0) throw IndexOutOfBoundsException.
            showOrderConfirm(direction, action, orders.get(0).limitPrice, volume, orders);
            Log.d(TAG, "持仓单实体--总持可平：" + closePosition.positionClose
                + " 昨持可平：" + closePosition.ydPositionClose
                + " 方向" + closePosition.direction);
            for (OrderModel orderTemp : orders) {
                Log.d(TAG, "操作单类型: " + orderTemp.offsetFlag);
            }
            // true代表有持仓
            return true;

        } else {  // 无持仓，开仓
            // With no matching position, there is a single open order (offsetFlag "0") for the
            // full volume in the requested direction.
            OrderModel order = new OrderModel();
            order.direction = direction;
            order.offsetFlag = "0";
            order.volume = volume;  // 开仓量
            order.userCustom = userCustom;
            fillOrderDefaults(order);
            orders.add(order);
            String action = getContext().getString(R.string.open_position);
            showOrderConfirm(direction, action, order.limitPrice, order.volume, orders);
        }
        // false代表没有持仓
        return false;
    }

    @Override
    public void loadStopLossLine(InstrumentModel instrument) {
        subscribe(StopLossApi.getInstance().getStopLossLines(instrument), new CommonResultObserver<List<StopLossLineModel>>() {

            @Override
            public void onSuccess(List<StopLossLineModel> result) {
                // Only the first line is used. An empty list or a failure clears stopLossLine and
                // shows null, so placeStopLossOrder refuses until a line loads.
                if (result.isEmpty()) {
                    view.showStopLossLine(null);
                    stopLossLine = null;
                    return;
                }
                view.showStopLossLine(result.get(0));
                stopLossLine = result.get(0);
            }

            @Override
            public void onFailure(ApiError err) {
                view.showStopLossLine(null);
                stopLossLine = null;
            }
        });
    }

    public final void queueOrderAfterPositionLoad(
        boolean force, String direction, int volume, String userId, String userCustom) {
        // Reloads positions (force is passed as refresh) and only then calls placeOrder, so the
        // position match uses fresh data. When a cache exists, it is refilled in place rather than
        // replaced. On failure, no order is built and a generic insert-failure message is shown.
        view.showLoading();

        PageModel pageRequest = new PageModel(1, 500);
        subscribe(PositionManager.getInstance().queryPositions(
            this.brokerId, Prefs.getString(getContext(), "investorId"), pageRequest, force),
            new CommonResultObserver<PageResult<List<PositionModel>>>() {

                @Override
                public void onSuccess(PageResult<List<PositionModel>> result) {
                    view.hideLoading();
                    List<PositionModel> positions = result.getContent();
                    if (OrderEntryPresenter.this.positions != null) {
                        OrderEntryPresenter.this.positions.clear();
                        OrderEntryPresenter.this.positions.addAll(positions);
                    } else {
                        OrderEntryPresenter.this.positions = positions;
                    }
                    placeOrder(direction, volume, userId, userCustom);
                }

                @Override
                public void onFailure(ApiError err) {
                    view.hideLoading();
                    view.showMessage(getContext().getString(R.string.order_insert_fail));
                }
            });

    }

    @Override
    public void placeStopLossOrder(
            InstrumentModel instrument, String direction, int volume, double stopLoss) {

        // The checks run in order and stop at the first failure, each with its own message:
        // investorId, the instrument field, a loaded line with nonzero maxStopLoss, 0 < stopLoss
        // <= maxStopLoss, positive volume, then a last price.
        if (this.investorId == null) {
            this.view.showMessage(getContext().getString(R.string.investor_id_is_empty));
            return;
        }
        if (this.instrument == null) {
            this.view.showMessage(getContext().getString(R.string.instrument_is_empty));
            return;
        }
        // For example, with maxStopLoss 500: a stopLoss of 0 or -1 is rejected as an error, 600 as
        // too big, and 500 passes.
        if (this.stopLossLine == null || (stopLossLine != null && stopLossLine.realmGet$maxStopLoss() == 0)) {
            this.view.showMessage(getContext().getString(R.string.max_stop_loss_empty));
            return;
        }else if (stopLoss <= 0) {
            this.view.showMessage(getContext().getString(R.string.stop_loss_is_error));
            return;
        }
        else if (stopLossLine != null && stopLoss > stopLossLine.realmGet$maxStopLoss()) {//最大止损
            this.view.showMessage(getContext().getString(R.string.stop_loss_too_big));
            return;
        }
        if (volume <= 0) {
            this.view.showMessage(getContext().getString(R.string.trade_volume_is_error));
            return;
        }
        // A FAK exchange always needs a nonzero last price; otherwise only a GFD exchange does,
        // because fillOrderDefaults prices both from lastPrice. With neither flag, this check is
        // skipped.
        if (!ExchangeSupportRepository.getInstance().isFakSupported(this.instrument.realmGet$exchangeId())) {
            if (ExchangeSupportRepository.getInstance().isGfdSupported(this.instrument.realmGet$exchangeId())) {
                //GFD 时间条件价格不能为空
                if (this.instrument.instrumentOptionalModel.lastPrice == 0) {
                    this.view.showMessage(getContext().getString(R.string.limit_price_is_empty));
                    return;
                }
            }
        } else if (this.instrument.instrumentOptionalModel.lastPrice == 0) {
            this.view.showMessage(getContext().getString(R.string.limit_price_is_empty));
            return;
        }
        // Longshort
        // 0: buy
        // 1: sell
        String loginInfo = Prefs.getString(getContext(), "lastLoginName");
        // Unlike loadFeeAndMargin, a missing login stops the order here.
        if (loginInfo == null) {
            this.view.showMessage(getContext().getString(R.string.user_not_found));
            return;
        }
        try {
            JSONObject obj = new JSONObject(loginInfo);
            // This assigns the userId field, not a local, so later fillOrderDefaults calls copy it
            // too; malformed JSON only logs and keeps the previous value.
            userId = obj.getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        double limitPriceRatio = 1.0;
        // Uses the priceTick and volumeMultiple of the instrument parameter, while the checks
        // above and fillOrderDefaults read the instrument field.
        String data = OrderStatusUtils.calculateAmount(limitPriceRatio, stopLoss, instrument.realmGet$priceTick(), instrument.realmGet$volumeMultiple());
        // The amount is prefixed with "|" and sent as userCustom, which placeOrder copies onto
        // every order it builds.
        data = "|" + data;
        queueOrderAfterPositionLoad(true, direction, volume, userId, data);
    }
}
