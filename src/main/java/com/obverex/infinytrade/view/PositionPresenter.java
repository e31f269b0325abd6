/*
 * Presents the open positions of the current investor and keeps them live. start() runs on resume:
 * it reads broker and investor from Prefs, loads positions, loads the per-exchange market-order
 * flags and begins polling. A load merges exchange rates into each position, then fetches quotes,
 * computes profit and subscribes to quote pushes. Pushed quotes, position-change events and
 * investor-change events then update the shared `positions` list and the view. The `querying` flag
 * stops polling and balance reloads from starting a load while one is running. Close actions build
 * OrderModel objects and post them as JSON to the order-insert URL.
 */
package com.obverex.infinytrade.view;

import android.util.ArrayMap;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PositionPresenter extends BasePresenter<PositionContract.View2> implements PositionContract.Presenter {
    public static final String TAG = "re2";
    /**
     * Used as the owner tag for every quote subscribe and unsubscribe call, so unsubscribing only
     * removes this presenter's own subscriptions.
     */
    public String className = PositionPresenter.class.getSimpleName();
    public AccountService positionService;
    public QuoteListener<InstrumentOptionalModel> positionPriceListener;
    public PositionChangeListener positionChangeListener;
    public InvestorChangeListener investorChangeListener;
    public OrderApi httpService;
    /**
     * Shared by the network callbacks, the quote listener and the position listener, all of which
     * read or change it; it stays null until the first successful position load, so change events
     * before then are ignored.
     */
    public Vector<PositionModel> positions;
    /**
     * Maps an exchangeId to its marketOrder flag string; it is rebuilt by loadMarketOrderMap, and
     * only the value "1" counts as supported.
     */
    public ArrayMap<String, String> marketOrderMap;
    public Disposable pollDisposable;
    /**
     * Set before a positions request and cleared in both its success and failure callbacks;
     * volatile because the poll timer reads it from another thread.
     */
    public volatile boolean querying;
    public String brokerId;
    /**
     * Set only by onRefresh, so that the next load completion calls onRefreshComplete exactly once
     * and then clears it.
     */
    public boolean loadingShown;
    /**
     * Serves as the initial delay of the poll timer, while the argument passed to schedulePoll
     * sets the period; for example, startPolling(10) ticks first after 5 s and then every 10 s.
     */
    public int pollIntervalSeconds = 5;//秒
    public int pageSize = 20;
    /**
     * Changed only by loadNextPage and resetPaging; the position queries in this class always
     * request PageModel(1, 500).
     */
    public int pageNo = 1;
    /**
     * This field initializer runs after super(pView) returns and before initServices; start() and
     * the investor listener replace the value later. Its currency is the target currency for
     * exchange-rate lookups.
     */
    public InvestorModel investor = new JsonConverter().fromJson(Prefs.getString3(getContext(), "investorData"), InvestorModel.class);

    /**
     * Builds the services first, then the three listeners, and registers two of them with the
     * singleton managers; onDestroy must remove these same instances.
     */
    public PositionPresenter(PositionContract.View2 pView) {
        super(pView);
        initServices();
        // Handles each pushed quote by scanning every position with a matching instrumentId,
        // without breaking early, so a long and a short position on the same instrument are both
        // refreshed. Positions without an instrumentModel are skipped, since the quote and the
        // profit hang off it.
        positionPriceListener = new QuoteListener<InstrumentOptionalModel>() {
            @Override
            public void onReceived(InstrumentOptionalModel model, boolean b) {
                if (positions != null) {
                    for (int i = 0; i < positions.size(); i++) {
                        PositionModel positionModel = positions.get(i);
                        if (positionModel.instrumentId.equals(model.instrumentId)) {
                            if (positionModel.instrumentModel != null) {
                                positionModel.instrumentModel.instrumentOptionalModel = model;
                                // Profit is recomputed from the pushed lastPrice on each tick,
                                // before the view is told about the update.
                                positionModel.positionProfit = PositionUtils.calculateProfit(positions.get(i), model.lastPrice);
                                view.updatePosition(ChangeType.UPDATE, positionModel);
                                positions.set(i, positionModel);
                            }
                        }
                    }
                }
            }
        };
        positionChangeListener = new PositionChangeListener() {
            @Override
            public void onPositionChanged(ChangeType type, PositionModel position, boolean loadBalance) {
                // A balance change reloads the whole list instead of applying one delta; a reload
                // already running is left alone. The old quote subscriptions are dropped first,
                // because the reload subscribes the new list again.
                if (loadBalance) {
                    if (!querying) {
                        if (positions != null && positions.size() > 0) {
                            unsubscribePositionList(positions);
                        }
                        fetchPositions(true);
                    }
                    return;
                }
                Log.d(TAG, "当前持仓: " + position);
                if (positions != null) {
                    // The view is notified before the list is changed; an UPDATE type only
                    // notifies the view and leaves the list untouched.
                    view.updatePosition(type, position);
                    if (type == ChangeType.ADD) {
                        positions.add(position);
                        view.showContent();
                        //获取单个品种的数据
                        fetchMarketData(position);
                    } else if (type == ChangeType.DELETE) {
                        // Removal goes through PositionModel.equals; once the last one is gone,
                        // the empty state is shown.
                        positions.remove(position);
                        if (positions.size() == 0) {
                            view.showEmpty();
                        }
                        unsubscribeQuote(position);
                    }
                }
            }
        };
        investorChangeListener = new InvestorChangeListener() {
            @Override
            public void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor) {
                // The new investor is stored first so the reload converts rates into the new
                // currency; unlike the balance path, this reload runs even if a query is already
                // in progress.
                investor = newInvestor;
                if (positions != null && positions.size() > 0) {
                    unsubscribePositionList(positions);
                }
                fetchPositions(true);
            }
        };
        PositionManager.getInstance().addListener(positionChangeListener);
        InvestorManager.getInstance().addListener(investorChangeListener);
    }

    @Override
    public void initServices() {
        // Calls the base setup before creating this class's two service proxies through
        // ServiceLocator.
        super.initServices();
        positionService = ServiceLocator.create(AccountService.class);
        httpService = ServiceLocator.create(OrderApi.class);
    }

    @Override
    public void loadPositions(final boolean loadBalance, final PositionModel position, final int itemType) {
        view.showLoading();
        addSubscription(PositionManager.getInstance()
                .queryPositions(brokerId, Prefs.getString3(getContext(), "investorId"), new PageModel(1, 500), loadBalance), new CommonResultObserver<PageResult<List<PositionModel>>>() {
            @Override
            public void onFailure(ApiError apiError) {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void onSuccess(PageResult<List<PositionModel>> commonResult) {
                view.hideLoading();
                // The loading indicator is hidden before the quote request inside
                // replacePositionsAndClose starts, so that request runs without an indicator.
                replacePositionsAndClose(commonResult.getContent(), position, itemType);
                for (PositionModel p :
                        commonResult.getContent()) {
                    Log.d(TAG, "获取到" + p.instrumentId + "的总持仓成本 :" + p.positionCost);
                }
            }
        });
    }

    @Override
    public void startPolling(int pollIntervalSeconds) {
        // schedulePoll does nothing while a live timer exists, so repeated calls do not stack
        // timers.
        schedulePoll(pollIntervalSeconds);
    }

    @Override
    public void stopPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // Paging is reset and the refresh flag is raised before the request, so that whichever
        // callback runs ends the refresh animation.
        resetPaging();
        loadingShown = true;
        view.onRefreshStarted();
        fetchPositions(true);
    }

    @Override
    public void fetchPositions(boolean load) {
        // Raised before the request so that poll ticks and balance events skip while it is
        // running; both observer callbacks lower it again.
        querying = true;
        // flatMap with a result selector: for each position result, exchange rates are fetched,
        // and the BiFunction then returns the same position result after writing a rate into each
        // position.
        addSubscription(PositionManager.getInstance().queryPositions(brokerId, Prefs.getString3(getContext(), "investorId"), new PageModel(1, 500), load).flatMap(new Function<CommonResult<PageResult<List<PositionModel>>>, ObservableSource<CommonResult<List<ExchangeRateModel>>>>() {
            @Override
            public ObservableSource<CommonResult<List<ExchangeRateModel>>> apply(CommonResult<PageResult<List<PositionModel>>> t) throws Exception {
                return InstrumentRepository2.getInstance().getExchangeRates("", "");
            }
        }, new BiFunction<CommonResult<PageResult<List<PositionModel>>>, CommonResult<List<ExchangeRateModel>>, CommonResult<PageResult<List<PositionModel>>>>() {

            @Override
            public CommonResult<PageResult<List<PositionModel>>> apply(CommonResult<PageResult<List<PositionModel>>>
                                                                           positionResultCommonResult, CommonResult<List<ExchangeRateModel>> exchangeRateModelCommonResult) throws Exception {
                PageResult<List<PositionModel>> pageResult = positionResultCommonResult.getData();
                List<PositionModel> positionModels = pageResult.getContent();
                List<ExchangeRateModel> exchangeRateModels = exchangeRateModelCommonResult.getData();
                ExchangeRateModel currentModel;
                for (PositionModel positionModel : positionModels) {
                    // A rate is looked up only when both the instrument currency and the investor
                    // currency are present; otherwise the position keeps whatever exchangeRate it
                    // already had.
                    if (positionModel.instrumentModel != null && !StringUtils.isEmpty(positionModel.instrumentModel.realmGet$currency()) && !StringUtils.isEmpty(investor.currency)
                            ) {

                        // This is a (from, to) pair used as the search key; indexOf matches it
                        // through ExchangeRateModel.equals. When nothing matches, the rate of this
                        // freshly built pair is assigned instead.
                        currentModel = new ExchangeRateModel(positionModel.instrumentModel.realmGet$currency(), investor.currency);
                        // If the rate list is null or empty, the rate is left unchanged rather
                        // than taken from the bare key.
                        if (exchangeRateModels != null && exchangeRateModels.size() > 0) {
                            int index = exchangeRateModels.indexOf(currentModel);
                            if (index != -1) {
                                currentModel = exchangeRateModels.get(index);
                            }
                            positionModel.exchangeRate = currentModel.getExchangeRate();
                        }

                    }
                    Log.d(TAG, positionModel.instrumentId + "合约的费率: " + positionModel.exchangeRate);
                }
                return positionResultCommonResult;
            }
        }), new CommonResultObserver<PageResult<List<PositionModel>>>() {
            @Override
            public void onFailure(ApiError apiError) {
                // The refresh animation is closed with false only when onRefresh started it; the
                // error view and the API error are still reported in every case.
                if (loadingShown) {
                    view.onRefreshComplete(false);
                    loadingShown = false;
                }
                view.showError();
                view.onApiError(apiError);
                querying = false;
            }

            @Override
            public void onSuccess(PageResult<List<PositionModel>> commonResult) {
                // replacePositions continues asynchronously, fetching quotes before the list is
                // shown; `querying` is cleared here without waiting for that quote request.
                replacePositions(commonResult.getContent());
                if (loadingShown) {
                    view.onRefreshComplete(true);
                    loadingShown = false;
                }
                querying = false;
            }
        });
    }

    @Override
    public void onPositionMenuClick(PositionModel position, int action) {
        // Action 1 opens the market-close confirmation and action 2 the limit-close confirmation;
        // any other value does nothing.
        switch (action) {
            case 1://市价
                confirmMarketClose(position);
                break;
            case 2:
                confirmLimitClose(position);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() reloads broker, investor and positions on every resume; schedulePoll keeps a
        // single timer across repeated resumes.
        start();
    }

    @Override
    public void onPositionSwipe(PositionModel position, int action) {
        // Same action codes as onPositionMenuClick, but the close order is sent at once without a
        // dialog.
        switch (action) {
            case 1://市价
                closeAtMarketPrice(position);
                break;
            case 2://限价
                closeAtLimitPrice(position);
                break;
        }
    }

    /**
     * 市价平仓
     *
     * @param position
     */
    public final void closeAtMarketPrice(PositionModel position) {
        // positionClose is the closable volume; zero means there is nothing to close, so no order
        // is built.
        if (position.positionClose == 0) {
            view.showMessage(getContext().getString(R.string.position_close_insufficient));
            return;
        }
        String userName = null;
        // The stored login is a JSON string; if it cannot be parsed, userName stays null and the
        // order is still sent.
        String lastLoginName = Prefs.getString3(getContext(), "lastLoginName");
        if (lastLoginName == null) {
            view.showMessage(getContext().getString(R.string.user_not_found));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(lastLoginName);
            userName = jsonObject.getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //买卖方向
        boolean buy = position.direction.equals("0");
        // A position whose direction is "0" is closed with a direction "1" order at bidPrice1; any
        // other direction is closed with a direction "0" order at askPrice1. Both prices need the
        // pushed quote.
        if (position.instrumentModel == null || position.instrumentModel.instrumentOptionalModel == null) {
            view.showMessage(getContext().getString(R.string.bid_ask_price_not_found));
            return;
        }
        double limitPrice = 0;
        if (buy) {
            //买价
            limitPrice = position.instrumentModel.instrumentOptionalModel.bidPrice1;
        } else {
            //卖价
            limitPrice = position.instrumentModel.instrumentOptionalModel.askPrice1;
        }

        OrderModel order = new OrderModel();
        order.brokerId = brokerId;
        order.investorId = position.investorId;
        order.userId = userName;
        order.instrumentId = position.instrumentId;
        order.exchangeId = position.exchangeId;
        // The price type, offset, hedge, time and volume condition codes are fixed here; this path
        // does not use fillOrderFields, so it does not depend on exchange capabilities.
        order.direction = buy ? "1" : "0";
        order.orderPriceType = "2";
        order.offsetFlag = "6";
        order.hedgeFlag = "1";
        order.limitPrice = limitPrice;
        order.volume = position.positionClose;
        order.timeCondition = "3";
        order.volumeCondition = "1";
        order.forceCloseReason = "0";
        submitOrder(order);
    }

    /**
     * 提醒平仓确认
     *
     * @param position
     */
    public final void confirmMarketClose(PositionModel position) {
        // closeAtMarketPrice checks the quote too; here a missing quote is caught before the
        // dialog.
        if (position.instrumentModel == null || position.instrumentModel.instrumentOptionalModel == null) {
            view.showMessage(getContext().getString(R.string.bid_ask_price_not_found));
            return;
        }
        // The title names the side of the closing trade, which is the opposite of the position:
        // "sell" for a direction "0" position.
        String positionType = null;
        boolean buy = position.direction.equals("0");
        if (buy) {
            positionType = getContext().getString(R.string.sell);
        } else {
            positionType = getContext().getString(R.string.buy);
        }

        // The price is chosen the same way as in closeAtMarketPrice, so the dialog shows the price
        // the market close would send.
        double limitPrice = 0.00;
        if (buy) {
            limitPrice = position.instrumentModel.instrumentOptionalModel.bidPrice1;
        } else {
            limitPrice = position.instrumentModel.instrumentOptionalModel.askPrice1;
        }
        String priceString = PriceFormatter.format(limitPrice);

        // The position is passed to the dialog so the confirmed action can act on the same object.
        view.showConfirmDialog(getContext().getString(R.string.position_title_format, positionType),
                getContext().getString(R.string.trade_confirm_message_format_common, position.investorId, position.instrumentId, priceString, position.positionClose),
                position);
    }

    @Override
    public void loadNextPage() {
        // Only the counter advances; no request is made here.
        pageNo += 1;
    }

    /**
     * 限价
     *
     * @param position
     */
    public final void closeAtLimitPrice(PositionModel position) {
        // Same closable-volume and login checks as the market close; the login string is parsed
        // later, in fillOrderFields.
        if (position.positionClose == 0) {
            view.showMessage(getContext().getString(R.string.position_close_insufficient));
            return;
        }
        String lastLoginName = Prefs.getString3(getContext(), "lastLoginName");
        if (lastLoginName == null) {
            view.showMessage(getContext().getString(R.string.user_not_found));
            return;
        }
        //买卖方向
        boolean buy = position.direction.equals("0");
        Double limitAdjust = null;
        // An FAK or GFD exchange needs the quote to derive a price, so a missing quote stops the
        // close; other exchanges send no explicit price and skip this check.
        if ((ExchangeSupportRepository.getInstance().isFakSupported(position.exchangeId) || ExchangeSupportRepository.getInstance().isGfdSupported(position.exchangeId))
                && (position.instrumentModel == null || position.instrumentModel.instrumentOptionalModel == null)) {
            view.showMessage(getContext().getString(R.string.limit_price_is_empty));
            return;
        }
        // The price is moved 50 ticks away from lastPrice in the direction of the closing trade,
        // then clamped to the price limit when that limit is non-zero. For example, with lastPrice
        // 3500 and tick 1, a direction "0" position gets 3450, or 3460 if lowerLimitPrice is 3460.
        // The FAK branch is checked first, and the GFD branch computes the same result.
        if (ExchangeSupportRepository.getInstance().isFakSupported(position.exchangeId)) {
            double limitedPriceAdjust = 50;
            if (!buy) {
                double priceU1 = position.instrumentModel.instrumentOptionalModel.lastPrice + position.instrumentModel.realmGet$priceTick() * limitedPriceAdjust;
                double upperLimitPrice = position.instrumentModel.instrumentOptionalModel.upperLimitPrice;
                if (upperLimitPrice != 0.0 && priceU1 > upperLimitPrice) {
                    priceU1 = upperLimitPrice;
                }
                limitAdjust = priceU1;
            } else {
                //卖
                double priceD1 = position.instrumentModel.instrumentOptionalModel.lastPrice - position.instrumentModel.realmGet$priceTick() * limitedPriceAdjust;
                double lowerLimitPrice = position.instrumentModel.instrumentOptionalModel.lowerLimitPrice;
                if (lowerLimitPrice != 0.0 && priceD1 < lowerLimitPrice) {
                    priceD1 = lowerLimitPrice;
                }
                limitAdjust = priceD1;
            }
        } else if (ExchangeSupportRepository.getInstance().isGfdSupported(position.exchangeId)) {
            //叫价上下浮动50个价位
            double limitedPriceAdjust = 50;
            if (!buy) {
                double priceU1 = position.instrumentModel.instrumentOptionalModel.lastPrice + position.instrumentModel.realmGet$priceTick() * limitedPriceAdjust;
                double upperLimitPrice = position.instrumentModel.instrumentOptionalModel.upperLimitPrice;
                if (upperLimitPrice != 0.0 && priceU1 > upperLimitPrice) {
                    priceU1 = upperLimitPrice;
                }
                limitAdjust = priceU1;
            } else {
                //卖
                double priceD1 = position.instrumentModel.instrumentOptionalModel.lastPrice - position.instrumentModel.realmGet$priceTick() * limitedPriceAdjust;
                double lowerLimitPrice = position.instrumentModel.instrumentOptionalModel.lowerLimitPrice;
                if (lowerLimitPrice != 0.0 && priceD1 < lowerLimitPrice) {
                    priceD1 = lowerLimitPrice;
                }
                limitAdjust = priceD1;
            }
        }
        // On these two exchanges, yesterday's volume (offset "4") and today's volume (offset "3")
        // are sent as separate orders. The two orders are submitted independently, and neither
        // waits for the other.
        if (position.exchangeId.equals("SHFE") || position.exchangeId.equals("INE")) {
            //先平昨仓
            if (position.ydPositionClose > 0) {
                OrderModel orderModel = new OrderModel();
                orderModel.offsetFlag = "4";
                if (limitAdjust != null) {
                    orderModel.limitPrice = limitAdjust;
                }
                orderModel.volume = position.ydPositionClose;
                fillOrderFields(lastLoginName, orderModel, position, buy);
                submitOrder(orderModel);
            }
            //再平今仓
            int positionClose = 0;
            if (position.ydPositionClose > 0) {
                positionClose = position.positionClose - position.ydPositionClose;
            } else {
                positionClose = position.positionClose;
                // A ydPositionClose that is zero or negative is written back as 0 on the shared
                // position model.
                position.ydPositionClose = 0;
            }
            if (positionClose > 0) {
                OrderModel order = new OrderModel();
                order.offsetFlag = "3";
                if (limitAdjust != null) {
                    order.limitPrice = limitAdjust;
                }
                order.volume = positionClose;
                order.volumeCondition = "1";
                order.forceCloseReason = "0";
                fillOrderFields(lastLoginName, order, position, buy);
                submitOrder(order);
            }
        } else {
            // Other exchanges get one order for the full closable volume with offset "1"; its
            // limitPrice is set only when a price was derived above.
            OrderModel order = new OrderModel();
            order.offsetFlag = "1";
            if (limitAdjust != null) {
                order.limitPrice = limitAdjust;
            }
            order.volume = position.positionClose;
            fillOrderFields(lastLoginName, order, position, buy);
            submitOrder(order);
        }
    }

    /**
     * Called after the caller has set offset, price and volume, and it leaves those fields alone.
     * Price type and time condition follow exchange capability in the order market, then FAK, then
     * GFD; if none applies, both stay unset. The market check here uses ExchangeSupportRepository,
     * not marketOrderMap.
     */
    public final void fillOrderFields(String lastLoginName, OrderModel order, PositionModel position, boolean buy) {
        String userName = null;
        try {
            // The user name is read from the login JSON again; on failure userId stays null.
            JSONObject jsonObject = new JSONObject(lastLoginName);
            userName = jsonObject.getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        order.brokerId = brokerId;
        order.investorId = position.investorId;
        order.userId = userName;
        order.instrumentId = position.instrumentId;
        order.exchangeId = position.exchangeId;
        order.direction = buy ? "1" : "0";
        order.hedgeFlag = "1";
        order.volumeCondition = "1";
        order.forceCloseReason = "0";

        if (ExchangeSupportRepository.getInstance().isMarketOrderSupported(position.exchangeId)) {
            order.orderPriceType = "1";
            order.timeCondition = "1";
        } else if (ExchangeSupportRepository.getInstance().isFakSupported(position.exchangeId)) {
            order.orderPriceType = "2";
            order.timeCondition = "1";
        } else if (ExchangeSupportRepository.getInstance().isGfdSupported(position.exchangeId)) {
            order.orderPriceType = "2";
            order.timeCondition = "3";
        }
    }

    /**
     * For example, ip plus "qdFrontServer" gives the ip followed by
     * "/qdFrontServer/service/qdFrontTradeService/orderInsert".
     */
    public final String buildOrderUrl(String ip, String projectName) {
        StringBuilder stringBuilder = new StringBuilder(ip);
        stringBuilder.append("/").append(projectName).append("/service/qdFrontTradeService/orderInsert");
        return stringBuilder.toString();
    }

    /**
     * 限价确认平仓提示
     *
     * @param position
     */
    public final void confirmLimitClose(PositionModel position) {
        // Uses the flags loaded by loadMarketOrderMap; before they arrive this returns false, so
        // the stricter quote checks below apply.
        boolean marketSupported = isMarketOrderSupported(position.exchangeId);
        boolean buy = position.direction.equals("0");
        if (position.instrumentModel == null) {
            view.showMessage(getContext().getString(R.string.instrument_is_empty));
            return;
        }
        // When market orders are not supported, the close needs a quote; on FAK or GFD exchanges a
        // lastPrice of exactly 0 also counts as no price, since the limit price is derived from
        // it.
        if (!marketSupported) {
            if (position.instrumentModel.instrumentOptionalModel == null) {
                view.showMessage(getContext().getString(R.string.limit_price_is_empty));
                return;
            } else {
                if (ExchangeSupportRepository.getInstance().isFakSupported(position.exchangeId)) {
                    double priceU1 = position.instrumentModel.instrumentOptionalModel.lastPrice;
                    if (priceU1 == 0.00) {
                        view.showMessage(getContext().getString(R.string.limit_price_is_empty));
                        return;
                    }
                } else if (ExchangeSupportRepository.getInstance().isGfdSupported(position.exchangeId)) {
                    double priceU1 = position.instrumentModel.instrumentOptionalModel.lastPrice;
                    if (priceU1 == 0.00) {
                        view.showMessage(getContext().getString(R.string.limit_price_is_empty));
                        return;
                    }
                }
            }
        }
        String positionType = null;

        if (buy) {
            positionType = getContext().getString(R.string.sell);
        } else {
            positionType = getContext().getString(R.string.buy);
        }
        // Unlike the market dialog, this message carries no price, because the limit price is
        // computed only when the order is sent.
        view.showConfirmDialog(getContext().getString(R.string.position_title_format, positionType),
                getContext().getString(R.string.trade_confirm_message_format, position.investorId,
                        position.instrumentId, position.positionClose), position);
    }

    public final void subscribeQuoteFor(PositionModel position) {
        // Only the instrument and exchange ids are set; that pair is the subscription key, and
        // unsubscribeQuote builds the same key.
        InstrumentModel instrumentModel = new InstrumentModel();
        instrumentModel.realmSet$instrumentId(position.instrumentId);
        instrumentModel.realmSet$exchangeId(position.exchangeId);
        InstrumentSubscriptionManager.getInstance().subscribe(className, instrumentModel, positionPriceListener);
    }

    private void schedulePoll(int pollIntervalSeconds) {
        // A new timer is created only when none is live, so repeated start() calls keep one timer;
        // the timer runs until stopPolling disposes it.
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            pollDisposable = Observable.interval(this.pollIntervalSeconds, pollIntervalSeconds, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // A tick that finds a load in progress is skipped rather than queued.
                    if (!querying) {
                        Log.d(TAG, "第" + aLong + "次轮询持仓数据");
                        fetchPositions(true);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The listeners are removed first so no late event can start a new load, then quotes are
        // unsubscribed and the timer is stopped before the base teardown.
        PositionManager.getInstance().removeListener(positionChangeListener);
        InvestorManager.getInstance().removeListener(investorChangeListener);
        if (positions != null) {
            unsubscribePositionList(positions);
        }
        stopPolling();
        super.onDestroy();
    }

    public final void fetchMarketData(PositionModel position) {
        Logger3.debug(TAG, "通过持仓获取行情:" + position);
        // Builds a one-element list of "exchangeId_instrumentId" codes; the push subscription is
        // opened before the HTTP snapshot is requested.
        List<String> exchangeCodes = new ArrayList<>();
        InstrumentModel instrumentModel = new InstrumentModel();
        instrumentModel.realmSet$instrumentId(position.instrumentId);
        instrumentModel.realmSet$exchangeId(position.exchangeId);
        exchangeCodes.add(position.exchangeId + "_" + position.instrumentId);
        subscribeQuoteFor(position);
        addSubscription(InstrumentRepository2.getInstance().getInstrumentQuotes(createRequestBody(new JsonConverter().toJson(exchangeCodes))), new CommonResultObserver<List<InstrumentOptionalModel>>() {
            @Override
            public void onSuccess(List<InstrumentOptionalModel> commonResult) {
                // Only the first result is used, and only if its instrumentId matches; profit is
                // not recomputed here, so it waits for the next pushed quote.
                if (commonResult != null && commonResult.size() > 0 && commonResult.get(0).instrumentId.equals(position.instrumentId)) {
                    if (position.instrumentModel != null) {
                        position.instrumentModel.instrumentOptionalModel = commonResult.get(0);
                    }
                    // The view is notified only if the position is still in the list, matched by
                    // equals, so a position deleted in the meantime is not redrawn.
                    if (PositionPresenter.this.positions != null) {
                        for (int i = 0; i < positions.size(); i++) {
                            PositionModel positionModel = positions.get(i);
                            if (positionModel.equals(position)) {
                                view.updatePosition(ChangeType.UPDATE, position);
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    private void subscribeQuotes(List<PositionModel> positionList) {
        // A null or empty list returns early; otherwise every position is turned into an id-only
        // key and subscribed in one batch.
        if (positionList == null || positionList.size() == 0) {
            return;
        }
        List<InstrumentModel> subsList = new ArrayList<>();
        for (PositionModel position : positionList) {
            InstrumentModel instrumentModel = new InstrumentModel();
            instrumentModel.realmSet$instrumentId(position.instrumentId);
            instrumentModel.realmSet$exchangeId(position.exchangeId);
            subsList.add(instrumentModel);
        }
        InstrumentSubscriptionManager.getInstance().subscribeAll(className, subsList, positionPriceListener);
    }

    public final void unsubscribeQuote(PositionModel position) {
        InstrumentModel instrumentModel = new InstrumentModel();
        instrumentModel.realmSet$instrumentId(position.instrumentId);
        instrumentModel.realmSet$exchangeId(position.exchangeId);
        InstrumentSubscriptionManager.getInstance().unsubscribe(className, instrumentModel);
    }

    /**
     * Mirrors subscribeQuotes with the same keys and owner tag, so every subscription it made is
     * released.
     */
    private void unsubscribePositionList(List<PositionModel> positionList) {
        List<InstrumentModel> subsList = new ArrayList<>();
        for (PositionModel position : positionList) {
            InstrumentModel instrumentModel = new InstrumentModel();
            instrumentModel.realmSet$instrumentId(position.instrumentId);
            instrumentModel.realmSet$exchangeId(position.exchangeId);
            subsList.add(instrumentModel);
        }
        InstrumentSubscriptionManager.getInstance().unsubscribeAll(className, subsList);
    }

    private void resetPaging() {
        pageNo = 1;
        pageSize = 20;
    }

    /**
     * 清空持仓
     *
     * @param positionModels
     */
    public final void replacePositions(List<PositionModel> positionModels) {
        // The list is emptied before the quote request, so until the response arrives, pushed
        // quotes and change events see an empty or partial list.
        if (positions == null) {
            positions = new Vector<>();
        } else {
            positions.clear();
        }
        if (positionModels != null && positionModels.size() > 0) {
            addSubscription(InstrumentRepository2.getInstance().getInstrumentQuotes(createRequestBody(PositionUtils.buildInstrumentQuery(positionModels))), new CommonResultObserver<List<InstrumentOptionalModel>>() {
                @Override
                public void onFailure(ApiError apiError) {
                    // If the quote request fails, the positions are still shown without quotes and
                    // are subscribed, so prices can come in later through pushes.
                    positions.addAll(positionModels);
                    view.showPositions(positions);
                    view.showContent();
                    view.showMessage(getContext().getString(R.string.position_refresh_succeed));
                    subscribeQuotes(positions);
                }

                @Override
                public void onSuccess(List<InstrumentOptionalModel> commonResult) {
                    // Quotes are paired with positions by index, and only when the counts match;
                    // this assumes the response keeps the order of positionModels. If the counts
                    // differ, the positions are shown without quotes or profit.
                    if (commonResult == null || commonResult.size() <= 0 || commonResult.size() != positionModels.size()) {
                    } else {
                        for (int i = 0; i < positionModels.size(); i++) {
                            if (positionModels.get(i).instrumentModel != null) {
                                positionModels.get(i).instrumentModel.instrumentOptionalModel = commonResult.get(i);
                                positionModels.get(i).positionProfit = PositionUtils.calculateProfit(positionModels.get(i), commonResult.get(i).lastPrice);
                            }
                        }
                    }
                    // Cleared again, so any position added by a change event during the request is
                    // dropped in favour of the server list.
                    positions.clear();
                    positions.addAll(positionModels);
                    view.showPositions(positions);
                    view.showContent();
                    subscribeQuotes(positions);
                }
            });
        } else {
            // An empty server result shows the empty state and leaves `positions` as an empty,
            // non-null list.
            view.showEmpty();
        }

    }

    /**
     * 重新获取持仓行情后执行平仓动作
     *
     * @param positionModels
     * @param position       要平仓的持仓
     * @param itemType       动作类型（限价平仓 or 市价平仓
     */
    public final void replacePositionsAndClose(List<PositionModel> positionModels, PositionModel position, int itemType) {
        // Works like replacePositions but, after the quotes arrive, reopens the close flow; the
        // list is not cleared a second time before addAll.
        if (positions == null) {
            positions = new Vector<>();
        } else {
            positions.clear();
        }
        if (positionModels != null && positionModels.size() > 0) {
            addSubscription(InstrumentRepository2.getInstance().getInstrumentQuotes(createRequestBody(PositionUtils.buildInstrumentQuery(positionModels))), new CommonResultObserver<List<InstrumentOptionalModel>>() {
                @Override
                public void onFailure(ApiError apiError) {
                    positions.addAll(positionModels);
                    view.showPositions(positions);
                    view.showContent();
                    subscribeQuotes(positions);
                    view.showMessage(getContext().getString(R.string.order_return_failed));
                }

                @Override
                public void onSuccess(List<InstrumentOptionalModel> commonResult) {
                    if (commonResult == null || commonResult.size() <= 0 || commonResult.size() != positionModels.size()) {
                    } else {
                        for (int i = 0; i < positionModels.size(); i++) {
                            if (positionModels.get(i).instrumentModel != null) {
                                positionModels.get(i).instrumentModel.instrumentOptionalModel = commonResult.get(i);
                                positionModels.get(i).positionProfit = PositionUtils.calculateProfit(positionModels.get(i), commonResult.get(i).lastPrice);
                            }
                        }
                    }
                    positions.addAll(positionModels);
                    view.showPositions(positions);
                    view.showContent();
                    subscribeQuotes(positions);
                    // The position from before the reload is found by equals in the new list, and
                    // that fresh object, with its new quote, is passed to the close dialog; if it
                    // no longer exists, a failure message is shown.
                    int index = positions.indexOf(position);
                    if (index > -1) {
                        onPositionMenuClick(positions.get(index), itemType);
                    } else {
                        view.showMessage(getContext().getString(R.string.order_return_failed));
                    }
                }
            });
        } else {
            view.showEmpty();
        }

    }

    /**
     * 是否支持市价单
     *
     * @param exchangeId
     * @return
     */
    public final boolean isMarketOrderSupported(String exchangeId) {
        // A null or empty map means the flags have not loaded or no exchange was returned, and
        // both cases count as unsupported.
        if (marketOrderMap == null || marketOrderMap.size() == 0) {
            return false;
        }
        Log.d(TAG, "交易所是否支持市价单: " + marketOrderMap.get(exchangeId));
        return "1".equals(marketOrderMap.get(exchangeId));
    }

    /**
     * The order is serialized to JSON and posted to the order-insert URL built from the configured
     * server address; only failures reach the view, and success does nothing.
     */
    public final void submitOrder(OrderModel order) {
        JsonConverter jsonConverter = new JsonConverter();
        String ip = ServerIpConfig.getIp();
        addSubscription(httpService.insertOrder(buildOrderUrl(ip, "qdFrontServer"), createRequestBody(jsonConverter.toJson(order))), new CommonResultObserver<OrderModel>() {

            @Override
            public void onFailure(ApiError failed) {
                view.showMessage(failed.message);
                view.onApiError(failed);
            }

            @Override
            public void onSuccess(OrderModel order) {

            }
        });
    }

    /**
     * 各个交易所是否支持市价单
     */
    public final void loadMarketOrderMap() {
        // Each successful fetch replaces the whole map, so exchanges that are missing from the
        // latest response stop counting as supported.
        addSubscription(ExchangeSupportRepository.getInstance().fetchExchanges(), new CommonResultObserver<List<ExChangeMarketPriceModel>>() {
            @Override
            public void onSuccess(List<ExChangeMarketPriceModel> exChangeMarketPriceModels) {
                marketOrderMap = new ArrayMap<>();
                if (exChangeMarketPriceModels != null) {
                    for (int i = 0; i < exChangeMarketPriceModels.size(); i++) {
                        ExChangeMarketPriceModel exChangeMarketPriceModel = exChangeMarketPriceModels.get(i);
                        marketOrderMap.put(exChangeMarketPriceModel.realmGet$exchangeId(), exChangeMarketPriceModel.realmGet$marketOrder());
                    }
                }
            }
        });
    }

    @Override
    public void start() {
        // brokerId and investor are read again on every start, so values changed while the screen
        // was paused take effect. Loading here does not check `querying`.
        brokerId = Prefs.getString3(getContext(), "brokerId");
        investor = new JsonConverter().fromJson(Prefs.getString3(getContext(), "investorData"), InvestorModel.class);
        fetchPositions(false);
        loadMarketOrderMap();
        schedulePoll(pollIntervalSeconds);
    }
}
