/*
 * Drives a trade screen: it loads capital and positions for the current broker and investor,
 * checks an order request, builds the orders, and passes them to the view for confirmation before
 * insertOrders sends them. brokerId, investorId, instrument and the two flags are shared state.
 * start and the setters fill them, and placeOrder and fillOrderDefaults read them, so an order
 * passes the checks only after setInvestorId and setInstrument have run. Network results arrive
 * through subscribe observers, which update the view or replace positions.
 */
package com.obverex.infinytrade.view;

import android.app.Activity;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradePresenter3 extends BasePresenter2<TradeContract2.View2> implements TradeContract2.Presenter {

    public static final String LOG_TAG = "je3";
    public String brokerId;
    public String investorId;
    /**
     * placeOrder treats "5" as no explicit offset and then picks the flag itself from the
     * exchange, the instrument type and the mode.
     */
    public String defaultOffsetFlag = "5";//默认开平仓模式
    public String hedgeFlag = "1";//默认套保标志
    public boolean loggedIn;
    public OrderApi orderService;
    /**
     * Starts as an empty list and is replaced by the list from each successful position query.
     */
    public List<PositionModel> positions = Collections.emptyList();

    public InstrumentModel instrument;
    public Activity activity;

    public TradePresenter3(TradeContract2.View2 view, Activity activity) {
        super(view);
        // initServices runs before activity is stored; it only creates orderService, so it does
        // not read the activity.
        initServices();
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads broker and login state and refreshes positions and capital.
        start();

    }

    @Override
    public void initServices() {
        orderService = ServiceLocator.create(OrderApi.class);
    }

    @Override
    public void setHedgeFlag(int index, String name) {
        // The index is ignored; the flag code comes from the displayed name through
        // OrderStatusUtils.
        this.hedgeFlag = OrderStatusUtils.toHedgeFlag(name);
    }

    @Override
    public void setOffsetFlag(int index, String name) {
        this.defaultOffsetFlag = OrderStatusUtils.toOffsetFlag(name);
    }

    @Override
    public void setInstrument(InstrumentModel instrument) {
        this.instrument = instrument;
    }

    @Override
    public void setInvestorId(String investorId) {
        this.investorId = investorId;
        // Capital is fetched again right away for the new investor.
        queryCapital();
    }

    /**
     * 初始化数据
     */
    @Override
    public void start() {
        brokerId = ArgumentUtils.getString(getContext(), "brokerId");
        loggedIn = ArgumentUtils.getBoolean(getContext(), "loginState");
        queryPositions(false);
        queryCapital();

    }

    @Override
    public void queryCapital() {
        // A failure, a null result and an empty list all show a blank CapitalModel, so the view
        // always receives one; when several results come back, only the first is shown.
        subscribe(AccountApi.getInstance().queryCapital(brokerId, investorId), new CommonResultObserver<List<CapitalModel>>() {
            @Override
            public void onFailure(ApiError apiError) {
                view.showCapital(new CapitalModel());
            }

            @Override public void onSuccess(List<CapitalModel> objectResult) {
                if (objectResult != null && objectResult.size() > 0) {
                    view.showCapital(objectResult.get(0));
                } else {
                    view.showCapital(new CapitalModel());
                }
            }
        });
    }

    @Override
    public void placeOrder(boolean simple, String direction, double price, int volume, String orderPriceCondition,
            String timeCondition, String volumeCondition) {

        // Login is read from stored arguments at order time, not from the loggedIn field set in
        // start. Each check below that fails shows one message and returns without building an
        // order.
        if (!ArgumentUtils.getBoolean(getContext(), "loginState")) {
            view.showMessage(activity.getString(com.commonlibrary.app.R.string.please_login_to_trade));
            return;
        }

        if (investorId == null) {
            view.showMessage(activity.getString(R.string.investor_id_is_empty));
            return;
        }

        if (instrument == null) {
            view.showMessage(activity.getString(R.string.instrument_is_empty));
            return;
        }

        if (price <= 0) {
            view.showMessage(activity.getString(R.string.trade_price_is_error));
            return;
        }

        // A lower limit of 0 adds nothing, because price > 0 has already been checked. An upper
        // limit of 0 means there is no upper limit. Before the instrument's first quote the limits
        // are unknown and not checked.
        if (instrument.instrumentOptionalModel != null && price < instrument.instrumentOptionalModel.lowerLimitPrice) {
            view.showMessage(activity.getString(R.string.trade_price_not_less_than_lower_limit_price));
            return;
        }

        if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLimitPrice != 0 && price > instrument.instrumentOptionalModel.upperLimitPrice) {
            view.showMessage(activity.getString(R.string.trade_price_not_more_than_upper_limit_price));
            return;
        }

        if (volume <= 0) {
            view.showMessage(activity.getString(R.string.trade_volume_is_error));
            return;
        }

        // For stocks the volume must be a whole multiple of underlyingMultiple: with 100, a volume
        // of 250 leaves 50 and is rejected, while 300 passes. A multiple of 0 skips the check,
        // which also avoids dividing by zero.
        if (instrument.isStock() && instrument.realmGet$underlyingMultiple() != 0 && volume % instrument.realmGet$underlyingMultiple() != 0) {
            view.showMessage(activity.getString(R.string.margin_order_volume_illegal_tip2, instrument.realmGet$underlyingMultiple()));
            return;
        }

        // The stored login name is JSON text; only its userName field is used, as the order's
        // userId.
        String jsonResponse = ArgumentUtils.getString(getContext(), "lastLoginName");
        if (jsonResponse == null) {
            view.showMessage(activity.getString(R.string.user_not_found));
            return;
        }

        String userName = null;
        try {
            userName = new JSONObject(jsonResponse).getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The offset overrides below run in order, and later ones win. With default "5" on a stock
        // sell, the flag becomes "1"; if simple is also true, the last rule turns it into "0".
        // With "5" and no rule matching, the order keeps "5".
        boolean noNormalOffsetFlag = "5".equals(defaultOffsetFlag);
        boolean isShfeOrIne = false;
        if ("SHFE".equals(instrument.realmGet$exchangeId()) || "INE".equals(instrument.realmGet$exchangeId())) {
            isShfeOrIne = true;
        }
        List<OrderModel> orders = new ArrayList<>();
        OrderModel order = new OrderModel();
        order.direction = direction;
        order.volume = volume;
        order.offsetFlag = defaultOffsetFlag;
        if (isShfeOrIne && "1".equals(order.offsetFlag)) {
            order.offsetFlag = "4";//上期所和能源中心的平仓改用"4"
        }

        if (noNormalOffsetFlag && instrument.isStock() && "1".equals(direction)) {
            order.offsetFlag = "1";//股票卖出按平仓处理
        }

        if (noNormalOffsetFlag && simple) {
            order.offsetFlag = "0";//按开仓处理
        }

        // fillOrderDefaults writes a default price type and default time and volume conditions;
        // the three caller values on the next lines then replace them, so these lines must stay
        // after the call.
        fillOrderDefaults(order, userName, price);
        order.orderPriceType = orderPriceCondition;
        order.timeCondition = timeCondition;
        order.volumeCondition = volumeCondition;
        orders.add(order);

        StringBuilder builder = new StringBuilder();
        // "0" is labelled as a buy; any other direction is labelled as a sell.
        if (direction.equals("0")) {
            builder.append(view.getContext().getString(R.string.buy_in)).append("  ");
        } else {
            builder.append(view.getContext().getString(R.string.sell_out)).append("  ");
        }
        String detailsMessage =
                view.getContext().getString(R.string.trade_confirm_message_format_common, investorId, instrument.realmGet$instrumentId(), PriceFormatter.format(price),
                        volume);

        // Nothing is sent here: the orders go to the view with the confirmation text, and the
        // finance tip appears only for simple orders.
        view.showTradeConfirm(builder.toString(), detailsMessage, simple ? view.getContext().getString(R.string.finance_trade_tip) : "", orders);
    }

    /**
     * Fills the account, instrument and default order fields but leaves direction, volume and
     * offsetFlag untouched, so callers set those themselves; instrument must be non-null.
     */
    private void fillOrderDefaults(OrderModel order, String userName, double price) {
        order.brokerId = brokerId;
        order.investorId = investorId;
        order.userId = userName;
        order.instrumentId = instrument.realmGet$instrumentId();
        order.exchangeId = instrument.realmGet$exchangeId();
        order.orderPriceType = "2";
        order.hedgeFlag = hedgeFlag;
        order.limitPrice = price;
        order.timeCondition = "3";
        order.volumeCondition = "1";
        order.forceCloseReason = "0";
    }

    @Override
    public void insertOrders(List<OrderModel> orders) {
        // Each order is sent as its own request with its own observer, so one failure does not
        // stop the others.
        for (OrderModel order : orders) {
            subscribe(orderService.insertOrder(toRequestBody(new JsonConverter().toJson(order))),
                    new CommonResultObserver<OrderModel>() {
                        @Override
                        public void onFailure(ApiError apiError) {
                            // Errors with code 100 go to view.handleError; any other code raises
                            // an order-return notification that carries the server message.
                            if (apiError.code != 100) {
                                TransactionNotifier.notifyTransaction(
                                        getContext().getString(R.string.order_return_failed), apiError.message, " ",
                                        TransactionNotifier.NotificationEvent.ORDER_RETURN);
                            } else {
                                view.handleError(apiError); //向上传递异常
                            }
                        }

                        @Override
                        public void onSuccess(OrderModel objectResult) {
                            // Success only logs; the confirmed order is not added to any local
                            // list here.
                            Log.d(LOG_TAG, "onSuccess: ");
                        }
                    });
        }

    }

    /**
     * Requests the first page of up to 500 positions. The investor comes from stored arguments,
     * not from the investorId field.
     */
    private void queryPositions(boolean showProgress) {
        PageModel pageModel = new PageModel(1, 500);
        subscribe(PositionManager.getInstance().queryPositions(brokerId, ArgumentUtils.getString(getContext(), "investorId"), pageModel, showProgress),
                new CommonResultObserver<PageResult<List<PositionModel>>>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        view.handleError(apiError);
                    }

                    @Override
                    public void onSuccess(PageResult<List<PositionModel>> pageResult) {
                        positions = pageResult.getContent();
                    }
                });
    }

    /**
     * Refreshes positions, then builds either closing orders split against the held position (when
     * useParam is set) or one order with the default offset flag, and asks the view to confirm
     * them.
     */
    private void insertOrder(boolean simple, boolean useParam, boolean showProgress, String direction, int volume, String userName,
            double price) {
        // showLoading is paired with hideLoading in both observer callbacks.
        view.showLoading();
        PageModel pageModel = new PageModel(1, 500);
        subscribe(PositionManager.getInstance().queryPositions(brokerId, ArgumentUtils.getString(getContext(), "investorId"), pageModel, showProgress),
                new CommonResultObserver<PageResult<List<PositionModel>>>() {
                    @Override
                    public void onFailure(ApiError apiError) {
                        view.hideLoading();
                        view.showMessage(view.getContext().getString(R.string.order_insert_fail));
                    }

                    @Override
                    public void onSuccess(PageResult<List<PositionModel>> pageResult) {
                        view.hideLoading();
                        List<PositionModel> newPositions = pageResult.getContent();
                        if (positions != null) {
                            positions.clear();
                            positions.addAll(newPositions);
                        } else {
                            positions = newPositions;
                        }
                        List<OrderModel> orders;
                        // If no matching position exists, buildClosingOrders returns an empty list
                        // and a single opening order with flag "0" is used instead.
                        if (useParam) {
                            orders = buildClosingOrders(direction, volume, userName, price);
                            if (orders.size() == 0) {
                                OrderModel order = new OrderModel();
                                order.direction = direction;
                                order.volume = volume;
                                order.offsetFlag = "0";
                                fillOrderDefaults(order, userName, price);
                                orders.add(order);
                            }
                        } else {
                            orders = new ArrayList<>();
                            OrderModel order = new OrderModel();
                            order.direction = direction;
                            order.volume = volume;
                            order.offsetFlag = defaultOffsetFlag;
                            fillOrderDefaults(order, userName, price);
                            orders.add(order);
                        }

                        StringBuilder builder = new StringBuilder();
                        if (direction.equals("0")) {
                            builder.append(view.getContext().getString(R.string.buy)).append("  ");
                        } else {
                            builder.append(view.getContext().getString(R.string.sell)).append("  ");
                        }
                        // The label follows defaultOffsetFlag even when useParam built closing
                        // orders: "0" is open, "3" is close today and "1" is close; other flags
                        // show the auto label only when useParam is set.
                        if (defaultOffsetFlag.equals("0")) {
                            builder.append(view.getContext().getString(R.string.open_position));
                        } else if (defaultOffsetFlag.equals("3")) {
                            builder.append(view.getContext().getString(R.string.evening_up_today));
                        } else if (defaultOffsetFlag.equals("1")) {
                            builder.append(view.getContext().getString(R.string.evening_up));
                        } else {
                            if (useParam) {
                                builder.append(view.getContext().getString(R.string.auto));
                            }
                        }
                        String detailsMessage =
                                view.getContext().getString(R.string.trade_confirm_message_format_common, investorId, instrument.realmGet$instrumentId(),
                                        PriceFormatter.format(price), volume);

                        view.showTradeConfirm(builder.toString(), detailsMessage, simple ? view.getContext().getString(R.string.finance_trade_tip) : "", orders);
                    }
                });
    }

    private List<OrderModel> buildClosingOrders(String direction, int volume, String userName, double price) {
        // The position to close runs opposite to the order: a sell ("1") closes a "0" position,
        // and any other direction closes a "1" position.
        String positionDirection = "1".equals(direction) ? "0" : "1";
        List<OrderModel> orders = new ArrayList<>();
        PositionModel position = new PositionModel();
        position.exchangeId = instrument.realmGet$exchangeId();
        position.investorId = investorId;
        position.userId = userName;
        position.direction = positionDirection;
        position.instrumentId = instrument.realmGet$instrumentId();
        // The lookup uses a probe PositionModel, so matching depends on how PositionModel.equals
        // compares these fields; a miss leaves the list empty.
        int index = positions.indexOf(position);
        if (index > -1) {
            // fillOrderDefaults adds account, instrument and price fields to each part without
            // changing its direction, volume or offset flag.
            Map<String, OrderModel> models = OrderStatusUtils.splitCloseOrders(positions.get(index), volume, direction);
            Iterator iterator = models.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                fillOrderDefaults(models.get(key), userName, price);
                orders.add(models.get(key));
            }
        }
        return orders;
    }
}
