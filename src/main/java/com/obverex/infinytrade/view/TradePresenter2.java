/*
 * Presents the trade screen: it reads broker, login state and investor id from preferences, loads
 * the broker's investors and, for the saved investor, its positions, open orders and trades, and
 * keeps the selected instrument's quote current through a subscription. placeOrder checks price
 * and volume against the latest quote and builds either one order or, in automatic mode, close
 * orders split from the matching cached position. It hands these to the view for confirmation, and
 * submitOrders then sends each order separately. The shared state (instrument, investor,
 * investors, positions, offsetFlag) is filled by asynchronous callbacks, so placeOrder relies on
 * start and setInstrument having run first.
 */
package com.obverex.infinytrade.view;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.TradeModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradePresenter2 extends BasePresenter2<TradeContract4.TradeContractView> implements TradeContract4.TradeContractPresenter {

    public static final String TAG = "fe3";

    /**
     * Currently selected instrument, set by setInstrument. Its instrumentOptionalModel is replaced
     * by each matching quote and read by placeOrder for the price limits.
     */
    public InstrumentModel instrument;

    public AccountService accountService;

    public OrderApi orderService;

    /**
     * Registered with InvestorManager in the constructor and removed in onDestroy. It is final, so
     * the instance removed is the one that was added.
     */
    public final InvestorChangeListener investorListener;

    /**
     * Key under which this presenter subscribes and unsubscribes instrument quotes in
     * InstrumentSubscriptionManager.
     */
    public String logTag = TradePresenter2.class.getSimpleName();

    public QuoteListener<InstrumentOptionalModel> instrumentOptionalListener;

    /**
     * Investor that orders are filled for. It is chosen from investors by selectedIndex in
     * loadInvestors, or by position in selectInvestor.
     */
    public InvestorModel investor;

    public List<InvestorModel> investors;

    public String brokerId;

    public String currentInvestorId;

    /**
     * Positions from the latest queryPositions response. buildCloseOrders searches them, so
     * automatic offset sees only this cached first page of up to 500 entries.
     */
    public List<PositionModel> positions = new ArrayList<>();

    /**
     * Offset flag for new orders, set through setOffsetFlag; the value "5" selects automatic
     * offset in placeOrder.
     */
    public String offsetFlag = "0";

    public boolean loggedIn;

    /**
     * Services are created before anything else. The investor listener is attached to
     * InvestorManager here, while the quote listener is only attached later, by setInstrument.
     */
    public TradePresenter2(TradeContract4.TradeContractView view) {
        super(view);
        initServices();

        // Applies a pushed quote only when it matches the selected instrument, so late quotes for
        // a replaced instrument are dropped. showInstrument gets false here, whereas the first
        // load in loadInstrumentOptional passes true.
        instrumentOptionalListener = new QuoteListener<InstrumentOptionalModel>() {
            @Override
            public void onReceived(InstrumentOptionalModel model, boolean realTime) {
                if (instrument != null && instrument.realmGet$instrumentId().equals(model.instrumentId)) {
                    instrument.instrumentOptionalModel = model;
                    mView.showInstrument(instrument, false);
                }
            }
        };

        // Show the investor id saved in the preferences whenever the investor changes, and reload
        // its positions with force set, so positions cached for the previous investor are not reused
        investorListener = new InvestorChangeListener() {
            @Override
            public void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor) {
                currentInvestorId = Prefs.getString3(getContext(), "investorId");
                mView.showInvestorId(currentInvestorId, false);
                queryPositions(currentInvestorId, true);
            }
        };
        InvestorManager.getInstance().addListener(investorListener);
    }

    @Override
    protected void initServices() {
        super.initServices();
        orderService = ServiceLocator.create(OrderApi.class);
        accountService = ServiceLocator.create(AccountService.class);
    }

    @Override
    public void start() {
        // Preferences are reread on every call. Because onResume calls start, a login change made
        // elsewhere takes effect and the investors are reloaded on each resume.
        this.brokerId = Prefs.getString3(getContext(), "brokerId");
        this.loggedIn = Prefs.getBoolean3(getContext(), "loginState");
        mView.setTradeEnabled(loggedIn);

        if (loggedIn) {
            // Order and trade returns are subscribed only when logged in, and for the investor id
            // saved in preferences.
            TradeSubscriber.getInstance().subscribeOrderAndTradeReturn(brokerId, Prefs.getString3(getContext(), "investorId"));
            loadInvestors();
        }
    }

    @Override
    public void setInstrument(InstrumentModel newInstrument, boolean isFirst) {
        // The old instrument's quote subscription is dropped first, so this presenter keeps at
        // most one instrument subscribed; a null newInstrument leaves none.
        if (this.instrument != null) {
            InstrumentSubscriptionManager.getInstance().unsubscribe(logTag, instrument);
        }

        this.instrument = newInstrument;
        if (newInstrument == null) {
            return;
        }
        // 设置合约名称
        mView.showInstrument(newInstrument, true);
        // 设置合约默认手数
        setDefaultVolume(newInstrument);

        if (isFirst) { // update last price
            loadInstrumentOptional();
        } else {
            // Later selections reuse the quote already attached to the model instead of fetching
            // it. When there is none, the last price is left as it was.
            InstrumentOptionalModel optionalModel = newInstrument.instrumentOptionalModel;
            if (optionalModel != null) mView.showLastPrice(String.valueOf(optionalModel.lastPrice));
        }

        // subscribe for latest price quotes for the instrument
        InstrumentSubscriptionManager.getInstance().subscribe(logTag, newInstrument, instrumentOptionalListener);
    }

    @Override
    public void setOffsetFlag(int position, String flag) {
        // The flag string is converted by OrderStatusUtils; the position argument is not used.
        this.offsetFlag = OrderStatusUtils.toOffsetFlag(flag);
    }

    @Override
    public void loadFirstInstrument() {
        subscribe(InstrumentRepository2.getInstance().fetchAll(false), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> models) {
                // A null or empty result leaves the view unchanged.
                if (models != null && models.size() > 0) {
                    mView.showFirstInstrument(models.get(0));
                }
            }
        });
    }

    private void setDefaultVolume(InstrumentModel instrument) {
        // A Realm instance is opened for each call and closed at the end, after the managed result
        // has been read, because a managed object cannot be read once its Realm is closed.
        Realm realm = Realm.getDefaultInstance();
        DefaultContNumberModel defaultContNumberModel = realm.where(DefaultContNumberModel.class).
                equalTo("instrumentId", instrument.realmGet$instrumentId()).findFirst();
        // A stored default count is used unless it is empty or "0". Otherwise the view shows the
        // instrument's minimum limit order volume truncated to an int, so 1.0 becomes "1".
        if (defaultContNumberModel != null &&
                !StringUtils.isEmpty(defaultContNumberModel.realmGet$instrumentNumber()) &&
                !defaultContNumberModel.realmGet$instrumentNumber().equals("0")) {
            mView.showDefaultVolume(defaultContNumberModel.realmGet$instrumentNumber());
        } else {
            mView.showDefaultVolume(String.valueOf((int) instrument.realmGet$minLimitOrderVolume()));
        }
        realm.close();
    }

    @Override
    public void selectInvestor(int position, String investorId) {
        // Choosing the investor that is already selected returns at once, with no preference write
        // and no switch.
        if (investorId.equals(investor.investorId)) {
            return;
        }

        // The new id is saved first, so the investor-change listener and later loadInvestors calls
        // read it from preferences.
        Prefs.putString(getContext(), "investorId", investorId);

        // position indexes investors in the same order as the ids passed to showInvestorIds.
        // selectedIndex is kept in the manager so the next loadInvestors restores it.
        investor = investors.get(position);
        InvestorManager.getInstance().selectedIndex = position;
        InvestorManager.getInstance().switchInvestor(investor, null);
        mView.showInvestorId(investorId, false);
    }

    // submit orders one-by-one
    @Override
    public void submitOrders(final List<OrderModel> orders) {
        for (final OrderModel order : orders) {
            // Each order is a separate request with its own observer. A failure shows its error
            // without stopping the other orders, and the responses arrive in no guaranteed order.
            subscribe(orderService.submitOrder(buildParams(new JsonConverter().toJson(order))), new CommonResultObserver<OrderModel>() {
                @Override
                public void onSuccess(OrderModel order) {

                }

                @Override
                public void onFailure(ApiError error) {
                    mView.showMessage(error.message);
                    mView.showError(error);
                }
            });
        }
    }

    public void loadOrders(String investorId) {
        subscribe(OrderRepository.getInstance().fetchOpenOrders(brokerId, investorId, false), new CommonResultObserver<PageResult<List<OrderModel>>>() {
            @Override
            public void onSuccess(PageResult<List<OrderModel>> pageResult) {

            }

            @Override
            public void onFailure(ApiError error) {
                mView.showError(error);
            }
        });
    }

    // Loads the broker's investors, selects the current one and queries its positions, orders and trades
    public void loadInvestors() {
        subscribe(InvestorManager.getInstance().fetchInvestors(brokerId), new CommonResultObserver<List<InvestorModel>>() {
            @Override
            public void onSuccess(List<InvestorModel> models) {
                ArrayList<String> investorArray = new ArrayList<>();

                // investors is replaced even when the response is empty, and then no investor is
                // selected or shown.
                investors = models;
                if (investors != null && investors.size() > 0) {

                    for (InvestorModel model : investors) {
                        investorArray.add(model.investorId);
                    }
                    mView.showInvestorIds(investorArray);
                    // 做一下判断，防止在切换账户的时候，免得越界。
                    if (InvestorManager.getInstance().selectedIndex > investors.size() - 1) {
                        InvestorManager.getInstance().selectedIndex = 0;
                    }

                    // 设置默认投资者
                    investor = investors.get(InvestorManager.getInstance().selectedIndex);
                    mView.showInvestorId(investorArray.get(InvestorManager.getInstance().selectedIndex), true);
                }

                String investorId = Prefs.getString3(getContext(), "investorId");
                // With no saved id, the first investor is saved. The queries below then use the
                // saved id, which can differ from the investor picked by selectedIndex.
                if (StringUtils.isEmpty(investorId) && investors.size() > 0) {
                    investorId = investors.get(0).investorId;
                    Prefs.putString(getContext(), "investorId", investorId);
                }
                // Positions are queried with force false here, so cached positions may be
                // returned, unlike the reload the investor-change listener requests.
                queryPositions(investorId, false);
                loadOrders(investorId);
                queryTrades(investorId, false);
            }

            @Override
            public void onFailure(ApiError error) {
                mView.showError(error);
            }
        });
    }

    // queryOrderList
    public final void queryOrderList(String investorId) {
        // Only the first page of up to 500 orders is requested, and the result is only logged.
        PageModel pageModel = new PageModel(1, 500);

        subscribe(OrderRepository.getInstance().fetchOrderPage(brokerId, investorId, false, pageModel), new CommonResultObserver<PageResult<List<OrderModel>>>() {
            @Override
            public void onSuccess(PageResult<List<OrderModel>> pageResult) {
                Logger3.debug(TAG, "TradePresenter--获取委托列表" + pageResult.getContent());
            }

            @Override
            public void onFailure(ApiError error) {
                mView.showError(error);
            }
        });
    }

    /**
     * Copies broker, investor, user and the selected instrument into the order, then sets the
     * fixed price type, hedge, time condition, volume condition and force-close codes. Both
     * investor and instrument must be non-null.
     */
    private void fillOrder(OrderModel order, String userName, double limitPrice) {
        order.brokerId = brokerId;
        order.investorId = investor.investorId;
        order.userId = userName;
        order.instrumentId = instrument.realmGet$instrumentId();
        order.exchangeId = instrument.realmGet$exchangeId();
        order.orderPriceType = "2";
        order.hedgeFlag = "1";
        order.limitPrice = limitPrice;
        order.timeCondition = "3";
        order.volumeCondition = "1";
        order.forceCloseReason = "0";
    }

    @Override
    public void placeOrder(String direction, double limitPrice, int volume) {
        // The checks run in order. The first one that fails shows its message and returns without
        // building any order.
        if (investor == null) {
            mView.showMessage(getContext().getString(R.string.investor_id_is_empty));
            return;
        }

        if (investor == null) {
            mView.showMessage(getContext().getString(R.string.investor_id_is_empty));
            return;
        }

        if (instrument == null) {
            mView.showMessage(getContext().getString(R.string.instrument_is_empty));
            return;
        }

        if (limitPrice <= 0) {
            mView.showMessage(getContext().getString(R.string.trade_price_is_error));
            return;
        }

        // Before the instrument's first quote (from loadInstrumentOptional or a quote update) its
        // limits are unknown and not checked.
        if (instrument.instrumentOptionalModel != null
                && limitPrice < instrument.instrumentOptionalModel.lowerLimitPrice) {
            mView.showMessage(getContext().getString(R.string.trade_price_not_less_than_lower_limit_price));
            return;
        }

        // An upper limit of 0, or no quote yet, skips the upper check. For example, with an upper
        // limit of 0 a price of 150 passes, while with an upper limit of 120 it is rejected.
        double upperLimitPrice = instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.upperLimitPrice : 0;
        if (upperLimitPrice != 0 && limitPrice > upperLimitPrice) {
            mView.showMessage(getContext().getString(R.string.trade_price_not_more_than_upper_limit_price));
            return;
        }

        if (volume <= 0) {
            mView.showMessage(getContext().getString(R.string.trade_volume_is_error));
            return;
        }
        String userJson = Prefs.getString3(getContext(), "lastLoginName");
        // userName stays null if the saved JSON lacks userName or fails to parse, and the orders
        // then carry a null user id.
        if (userJson == null) {
            mView.showMessage(getContext().getString(R.string.user_not_found));
            return;
        }
        String userName = null;
        try {
            userName = new JSONObject(userJson).getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OrderModel orderModel = null;

        List<OrderModel> orders = new ArrayList<>();

        // Automatic offset: close the matching positions, or open one when there are none
        boolean isAuto = "5".equals(offsetFlag);
        if (isAuto) {
            orders = buildCloseOrders(direction, volume, userName, limitPrice);

            // With no matching position, the request becomes a plain open order with the same
            // direction and volume.
            if (orders.size() == 0) {
                OrderModel openOrder = new OrderModel();
                openOrder.direction = direction;
                openOrder.volume = volume;
                openOrder.offsetFlag = "0";

                fillOrder(openOrder, userName, limitPrice);
                orders.add(openOrder);
            }
        } else {
            orderModel = new OrderModel();
            orderModel.direction = direction;
            orderModel.volume = volume;
            orderModel.offsetFlag = offsetFlag;

            fillOrder(orderModel, userName, limitPrice);
            orders.add(orderModel);
        }

        // The label comes from the presenter's offsetFlag, so automatic mode shows the auto label
        // even when close orders were produced.
        StringBuilder orderDirection = new StringBuilder();
        if (direction.equals("0")) {
            orderDirection.append(getContext().getString(R.string.buy)).append("  ");
        } else {
            orderDirection.append(getContext().getString(R.string.sell)).append("  ");
        }

        if (offsetFlag.equals("0")) {
            orderDirection.append(getContext().getString(R.string.open_position));
        } else if (offsetFlag.equals("3")) {
            orderDirection.append(getContext().getString(R.string.evening_up_today));
        } else if (offsetFlag.equals("1")) {
            orderDirection.append(getContext().getString(R.string.evening_up));
        } else if (isAuto) {
            orderDirection.append(getContext().getString(R.string.auto));
        }
        // The message shows the requested volume, not the per-order volumes of any split close
        // orders.
        String confirmMessage = getContext().getString(R.string.trade_confirm_message_format, investor.investorId, instrument.realmGet$instrumentId(), volume);
        // Orders are only handed to the view here; they are sent in submitOrders.
        mView.showOrderConfirm(orderDirection.toString(), confirmMessage, orders);
    }

    private List<OrderModel> buildCloseOrders(String direction, int volume, String userName, double limitPrice) {
        OrderModel orderModel;

        List<OrderModel> orderList = new ArrayList<>();

        // Direction "1" (labelled sell) closes positions with direction "0"; any other direction
        // closes positions with direction "1".
        String positionDir = "1".equals(direction) ? "0" : "1";
        // Only the first position matching the instrument, investor and that direction is split,
        // since the loop breaks after it. If none matches, an empty list is returned.
        for (PositionModel position : positions) {
            if (position.instrumentId.equals(instrument.realmGet$instrumentId()) &&
                    position.investorId.equals(investor.investorId) &&
                    position.direction.equals(positionDir)) {

                // Each order from splitCloseOrders is completed by fillOrder, and the list follows
                // the map's key iteration order.
                Map<String, OrderModel> orderMap = OrderStatusUtils.splitCloseOrders(position, volume, direction);
                for (Object key : orderMap.keySet()) {
                    orderModel = orderMap.get(key);
                    fillOrder(orderModel, userName, limitPrice);

                    orderList.add(orderModel);
                }

                break;
            }
        }

        return orderList;
    }

    /**
     * forceRefresh is passed on to the repository; a successful page is only logged.
     */
    public final void queryTrades(String investorId, boolean forceRefresh) {
        subscribe(TradeRepository.getInstance().queryTrades(brokerId, investorId, forceRefresh), new CommonResultObserver<PageResult<List<TradeModel>>>() {
            @Override
            public void onSuccess(PageResult<List<TradeModel>> listPageResult) {
                Logger3.debug(TAG, "TradePresenter--获取成交列表:" + listPageResult);
            }

            @Override
            public void onFailure(ApiError error) {
                mView.showError(error);
            }
        });
    }

    // queryPositions
    public final void queryPositions(String investorId, boolean force) {
        PageModel pageModel = new PageModel(1, 500);

        subscribe(PositionManager.getInstance().queryPositions(brokerId, investorId, pageModel, force), new CommonResultObserver<PageResult<List<PositionModel>>>() {
            @Override
            public void onSuccess(PageResult<List<PositionModel>> listPageResult) {
                // The list is replaced as a whole, so a placeOrder issued before this returns
                // still sees the previous positions. buildCloseOrders filters them by investor id.
                positions = listPageResult.getContent();
            }

            @Override
            public void onFailure(ApiError error) {
                mView.showError(error);
            }
        });
    }

    private void loadInstrumentOptional() {
        // With no selected instrument there is nothing to fetch.
        if (instrument == null) {
            return;
        }

        subscribe(InstrumentRepository2.getInstance().queryInstrumentOptional(buildParams(instrument.realmGet$exchangeId(), instrument.realmGet$instrumentId())), new CommonResultObserver<InstrumentOptionalModel>() {
            @Override
            public void onSuccess(InstrumentOptionalModel model) {
                // A null response, or one for an instrument no longer selected, leaves the current
                // quote and view unchanged.
                if (model != null && instrument != null && instrument.realmGet$instrumentId().equals(model.instrumentId)) {
                    instrument.instrumentOptionalModel = model;
                    mView.showLastPrice(String.valueOf(model.lastPrice));
                    mView.showInstrument(instrument, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mView.setTradeEnabled(false); // be sure to disable trade button
    }

    @Override
    public void onDestroy() {
        // Releases the quote subscription taken in setInstrument and the listener added in the
        // constructor, then clears the order and trade repository caches before the base teardown.
        if (instrument != null) {
            InstrumentSubscriptionManager.getInstance().unsubscribe(logTag, instrument);
        }
        if (investorListener != null) {
            InvestorManager.getInstance().removeListener(investorListener);
        }

        OrderRepository.getInstance().clearCache();
        TradeRepository.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onReset() {
    }
}
