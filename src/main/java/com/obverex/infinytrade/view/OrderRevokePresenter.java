/*
 * Drives a screen of open orders and builds revoke requests for them. Orders are fetched into the
 * shared orders list through loadPage, whose loadType decides whether the list is replaced or
 * appended and whether pageSize grows. Polling, immediate refreshes and successful revokes reload
 * from page 1 with the accumulated pageSize, so rows already paged in stay visible. The loading
 * flag is checked by polling, refreshOrders and pushed refreshes, but not by loadPage itself.
 * Pushed order changes are applied to the list on the main thread. Single and by-direction revokes
 * go to the view for confirmation first, and revokeOrders sends them.
 */
package com.obverex.infinytrade.view;

import android.text.TextUtils;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.RevokeOrderModel;
import com.obverex.infinytrade.view.fragment.RevokeOrderListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 撤单业务Presenter.
 */
public class OrderRevokePresenter extends BasePresenter<OrderRevokeContract.RevokeOrderView>
    implements OrderRevokeContract.Presenter {

    public static final String TAG = "wr2";
    public OrderApi service;
    /**
     * This same list instance is handed to the view through onOrdersLoaded, and it is changed both
     * by load results and by pushed order changes.
     */
    public List<OrderModel> orders = new ArrayList<>();
    public String brokerId;
    /**
     * True while a request is in flight; polling, immediate refreshes and refreshOrders skip their
     * load while it is set.
     */
    public boolean loading;
    public String investorId;
    /**
     * When set, the next non-empty type 1 load reports success through showRefreshResult and
     * clears it. Any failed load reports failure and clears it. An empty type 1 result leaves it
     * set.
     */
    public boolean refreshPending;
    /**
     * Seconds between polls, used both as the initial delay and as the period; with 5, ticks fire
     * at 5 s, 10 s, 15 s and so on.
     */
    public int pollInterval = 5;
    /**
     * One-based page number. loadNextPage increments it, and resetPaging sets it back to 1.
     */
    public int pageIndex = 1;
    /**
     * Starts at 20 and grows by each appended page's reported size. A refresh with PageModel(1,
     * pageSize) then fetches every row loaded so far; if the next page reports 20, pageSize
     * becomes 40.
     */
    public int pageSize = 20;
    /**
     * Kept after dispose; a non-null, undisposed value means polling is running.
     */
    public Disposable pollDisposable;
    public OrderEventListener orderListener;
    public InvestorChangeListener investorListener;

    public OrderRevokePresenter(OrderRevokeContract.RevokeOrderView mView) {
        super(mView);
        initServices();
        brokerId = Prefs.getString3(getApplicationContext(), "brokerId");
        registerOrderListener();

        // On an investor switch, paging is reset and page 1 is reloaded as type 3, so the count is
        // not updated. TradeSubscriber then switches to the investor id read from preferences, not
        // to newInvestor.
        investorListener = new InvestorChangeListener() {
            @Override public void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor) {
                resetPaging();
                loadPage(3, new PageModel(pageIndex));
                TradeSubscriber.getInstance()
                    .switchAccount(brokerId, Prefs.getString3(getApplicationContext(), "investorId"));
            }
        };
        InvestorManager.getInstance().addListener(investorListener);
    }

    /**
     * Also restores pageSize to 20, dropping the growth from next-page loads, and passes the reset
     * index to the view's onTabSelected.
     */
    private void resetPaging() {
        pageIndex = 1;
        pageSize = 20;
        mView.onTabSelected(pageIndex);
    }

    private void registerOrderListener() {
        String loginName = Prefs.getString3(getApplicationContext(), "lastLoginName");
        // Without a stored login name no listener is registered, orderListener stays null, and
        // onDestroy skips removing it.
        if (TextUtils.isEmpty(loginName)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(loginName);
            jsonObject.getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderListener = new OrderEventListener() {

            @Override public void onOpenOrderChange(final ChangeType changeType, final OrderModel order, boolean refreshNow) {
                // An immediate refresh reloads from page 1 with the accumulated size, unless
                // a load is already running.
                if (refreshNow) { //立即刷新
                    if (!loading) {
                        loadPage(1, new PageModel(1, pageSize));
                    }
                    return;
                }
                // A non-immediate change is wrapped in a one-shot Observable, so the list is
                // changed and the view notified on the Android main thread through observeOn.
                Observable.create(new ObservableOnSubscribe<OrderModel>() {
                    @Override public void subscribe(ObservableEmitter<OrderModel> emitter) throws Exception {
                        emitter.onNext(order);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderModel>() {
                    @Override public void accept(OrderModel order) throws Exception {
                        if (orders == null) {
                            return;
                        }
                        // ADD appends without a duplicate check. DELETE and UPDATE find entries
                        // through OrderModel equality, so an unmatched order leaves the list as it
                        // is but still reaches onOrderChanged.
                        switch (changeType) {
                            case ADD:
                                orders.add(order);
                                if (orders.size() > 0) {
                                    mView.showOrders();
                                }
                                break;
                            case DELETE:
                                orders.remove(order);
                                if (orders.size() == 0) {
                                    mView.showEmpty();
                                }
                                break;
                            case UPDATE:
                                // Replaces the first equal entry in place, keeping its position;
                                // an unknown order is not added.
                                int index = orders.indexOf(order);
                                if (index > -1) {
                                    orders.set(index, order);
                                }
                                break;
                            default:
                                break;
                        }
                        // The view hears about every change, whatever its type.
                        mView.onOrderChanged(changeType, order);
                    }
                });
            }

            @Override
            public void onOrderChange(ChangeType changeType, OrderModel order, boolean isMe) {

            }
        };
        OrderRepository.getInstance().addListener(orderListener);
    }

    /**
     * Loads a page of orders. loadType 2 adds to the paged count,
     * 1 and 3 replace the list, 1 also updating the count.
     * @param loadType
     * @param page
     */
    @Override
    public void loadPage(final int loadType, final PageModel page) {
        // Set before the request and cleared in onSuccess or onFailure. Next-page and type 3 loads
        // don't check it, so they can overlap a running load. The investor id is read from
        // preferences on each call.
        loading = true;
        subscribe(OrderRepository.getInstance().fetchOrderHistory(brokerId, Prefs.getString3(getApplicationContext(), "investorId"), page),
            new CommonResultObserver<PageResult<List<OrderModel>>>() {

                /**
                 * Called when the request is successful.
                 * @param result
                 */
                @Override public void onSuccess(PageResult<List<OrderModel>> result) {
                    List<OrderModel> content = result.getContent();
                    // The list is cleared on a refresh or reload; a next-page load appends to it.
                    if (loadType != 2) {
                        orders.clear();
                    }
                    // Types 1 and 3 show either the empty state or the content. Only type 1
                    // updates the count with the result's page size and settles a pending refresh.
                    if (loadType == 3 || loadType == 1) {
                        if (content.size() == 0) {
                            mView.showEmpty();
                        }
                        else {
                            if (loadType == 1) { //如果是刷新, 则需要更新一次条数.
                                mView.updateCount(result.getPageSize());
                                if (refreshPending) {
                                    mView.showRefreshResult(true);
                                    refreshPending = false;
                                }
                            }
                            mView.showContent();
                            mView.showOrders();
                        }
                    } else {
                        pageSize += result.getPageSize(); //如果是pageLoad增涨load过后的数据数量.
                    }
                    // Added after the branch, so a type 2 load appends its rows after the rows
                    // already shown.
                    orders.addAll(content);
                    // No more pages when fewer rows came back than were asked for; asking for 20
                    // and getting 12 sets it, getting exactly 20 does not.
                    mView.setNoMore(
                        content.size() < page.pageSize);
                    mView.onOrdersLoaded(orders);
                    // Passes true only when at least one order is in the list.
                    mView.onHasOrdersChanged(orders.size() <= 0 ? false : true);
                    loading = false;
                }

                /**
                 * Called when request failed.
                 * @param error
                 */
                @Override public void onFailure(ApiError error) {
                    // A pending refresh is reported as failed whatever the load type, and the list
                    // keeps its rows.
                    if (refreshPending) {
                        mView.showRefreshResult(false);
                        refreshPending = false;
                    }
                    mView.showError(error);
                    mView.hideLoading();
                    loading = false;
                }
            });
    }

    /**
     * Loads the investors, picks the stored or selected investor and then loads the orders.
     * @param isToLoadPage
     */
    @Override public void loadInvestors(final boolean isToLoadPage) {
        subscribe(InvestorManager.getInstance().fetchInvestors(brokerId), new CommonResultObserver<List<InvestorModel>>() {
                @Override
                public void onSuccess(List<InvestorModel> investors) {
                    // An investor id already stored in preferences wins. Only when none is stored
                    // is one picked from the fetched list, saved, and used.
                    investorId = Prefs.getString3(getApplicationContext(), "investorId");
                    if (StringUtils.isEmpty(investorId)) {
                        // With no stored id and no investors, the empty state is shown and no
                        // orders are loaded.
                        if (investors.isEmpty()) {
                            mView.showEmpty();
                            mView.hideLoading();
                            return;
                        }
                        // Clamps a stale selection; with selectedIndex 3 and two investors it
                        // becomes 0 and the first investor is chosen.
                        if (InvestorManager.getInstance().selectedIndex > investors.size() - 1) {
                            InvestorManager.getInstance().selectedIndex = 0;
                        }
                        investorId = investors.get(InvestorManager.getInstance().selectedIndex).investorId;
                        Prefs.putString(getApplicationContext(), "investorId", investorId);
                    }
                    loadPage(3, new PageModel(pageIndex));
                }

                @Override
                public void onFailure(ApiError e) {
                    // On failure no order load is started.
                    mView.showError(e);
                    mView.hideLoading();
                }
            });
    }

    @Override public void resume() {
        super.onResume();
        // The loading view is shown before start runs its load and starts polling.
        mView.showLoading();
        start();
    }

    @Override public void onShow() {
        super.onShow();
        // Reloads the current page index as a replacing load, without resetting paging.
        loadPage(3, new PageModel(pageIndex));
    }

    /**
     * Manual call method and reload list.
     */
    @Override public void reload() {
        // Goes back to page 1 and size 20 and loads as type 1, so the count is updated too.
        resetPaging();
        loadPage(1, new PageModel(pageIndex));
    }

    @Override public void onDestroy() {
        // Both listeners are removed and polling is stopped before super.onDestroy, so later
        // pushes and ticks no longer reach this presenter.
        if (orderListener != null) {
            OrderRepository.getInstance().removeListener(orderListener);
        }
        if (investorListener != null) {
            InvestorManager.getInstance().removeListener(investorListener);
        }
        stopAutoRefresh();
        super.onDestroy();
    }

    @Override public void onCountChanged(int count) {

    }

    /**
     * start.
     */
    @Override
    public void start() {
        // brokerId is read again on each start, so later loads use the value stored at that time.
        brokerId = Prefs.getString3(getApplicationContext(), "brokerId");
        loadPage(3, new PageModel(pageIndex));
        // Does nothing if a poll is already running, so repeated starts don't stack timers.
        startAutoRefresh(pollInterval);
    }

    /**
     * Creates the order service.
     */
    @Override
    public void initServices() {
        service = ServiceLocator.create(OrderApi.class);
    }

    /**
     * 撤销订单.
     * @param orders
     */
    @Override
    public void revokeOrders(List<RevokeOrderModel> orders) {
        // The whole list goes as one JSON request body, however many orders it holds.
        subscribe(service.revokeOrders(toRequestBody(new JsonConverter().toJson(orders))), new CommonResultObserver<Map<String, String>>() {

            /**
             * Called when the request is successful.
             * @param message
             */
            @Override public void onSuccess(Map<String, String> message) {
                // After a revoke, the list is reloaded from page 1 with the
                // accumulated size.
                loadPage(1, new PageModel(1, pageSize));
            }

            /**
             * Called when request failed.
             * @param error
             */
            @Override public void onFailure(ApiError error) {
                // A failure is shown both as an error state and as a toast with the error's
                // message.
                mView.showError(error);
                mView.showErrorToast(error.message);
            }
        });
    }

    /**
     * 立即刷新挂单列表, 如果有页面加载则不做任何处理.
     */
    @Override public void refreshOrders() {
        if (!loading) {
            loadPage(1, new PageModel(1, pageSize));
        }
    }

    @Override
    public void revokeOrder(OrderModel order) {
        // Nothing is sent here. The single request goes to the view's confirmation as a
        // one-element list, with brokerId from this presenter, volumeChange set to the order's
        // remaining volume and a fixed actionFlag of "0".
        RevokeOrderModel revokeOrder = new RevokeOrderModel();
        revokeOrder.brokerId = brokerId;
        revokeOrder.userId = order.userId;
        revokeOrder.investorId = order.investorId;
        revokeOrder.actionFlag = "0";
        revokeOrder.orderSysId = order.orderSysId;
        revokeOrder.volumeChange = order.volumeRemain;
        revokeOrder.userOrderLocalId = order.userOrderLocalId;
        revokeOrder.exchangeId = order.exchangeId;
        List<RevokeOrderModel> orders = new ArrayList<>();
        orders.add(revokeOrder);
        Logger3.debug(TAG, "撤单实体:" + revokeOrder);
        mView.showRevokeConfirm(
            mView.getContext().getString(R.string.revoke_order_single_title),
            mView.getContext()
                .getString(R.string.revoke_order_single_message), orders);
    }

    /**
     * @param type 0,1,2 是买 卖 全部.
     */
    @Override public void revokeByDirection(int type) {
        // With no loaded orders, no confirmation is shown.
        if (orders == null || orders.size() == 0) {
            return;
        }
        List<RevokeOrderModel> revokeOrders = new ArrayList<>();
        String title = "";
        String message = "";
        // Buy keeps orders whose direction is "0", sell keeps "1", and all takes every order. Each
        // entry is built the same way as in revokeOrder. An unknown type still shows a
        // confirmation, with an empty title, message and list.
        switch (type) {
            case RevokeOrderListFragment.SIDE_BUY:
                for (OrderModel orderModel : orders) {
                    if (orderModel.direction.equals("0")) {
                        RevokeOrderModel order = new RevokeOrderModel();
                        order.brokerId = brokerId;
                        order.userId = orderModel.userId;
                        order.investorId = orderModel.investorId;
                        order.actionFlag = "0";
                        order.orderSysId = orderModel.orderSysId;
                        order.volumeChange = orderModel.volumeRemain;
                        order.userOrderLocalId = orderModel.userOrderLocalId;
                        order.exchangeId = orderModel.exchangeId;
                        revokeOrders.add(order);
                    }
                }
                title = mView.getContext().getString(R.string.revoke_order_buy_title);
                message = mView.getContext().getString(R.string.revoke_order_buy_message);
                break;
            case RevokeOrderListFragment.SIDE_SELL: {
                for (OrderModel orderModel : orders) {
                    if (orderModel.direction.equals("1")) {
                        RevokeOrderModel order = new RevokeOrderModel();
                        order.brokerId = brokerId;
                        order.userId = orderModel.userId;
                        order.investorId = orderModel.investorId;
                        order.actionFlag = "0";
                        order.orderSysId = orderModel.orderSysId;
                        order.volumeChange = orderModel.volumeRemain;
                        order.userOrderLocalId = orderModel.userOrderLocalId;
                        order.exchangeId = orderModel.exchangeId;
                        revokeOrders.add(order);
                    }
                }
                title = mView.getContext().getString(R.string.revoke_order_sell_title);
                message =
                    mView.getContext().getString(R.string.revoke_order_sell_message);
            }
            break;
            case RevokeOrderListFragment.SIDE_ALL: {
                for (OrderModel orderModel : orders) {
                    RevokeOrderModel order = new RevokeOrderModel();
                    order.brokerId = brokerId;
                    order.userId = orderModel.userId;
                    order.investorId = orderModel.investorId;
                    order.actionFlag = "0";
                    order.orderSysId = orderModel.orderSysId;
                    order.volumeChange = orderModel.volumeRemain;
                    order.userOrderLocalId = orderModel.userOrderLocalId;
                    order.exchangeId = orderModel.exchangeId;
                    revokeOrders.add(order);
                }
                title = mView.getContext().getString(R.string.revoke_order_all_title);
                message =
                    mView.getContext().getString(R.string.revoke_order_all_message);
            }
            break;
            default:
                break;
        }
        mView.showRevokeConfirm(title, message, revokeOrders);
    }

    /**
     * start poll order list.
     * @param pollInterval
     */
    @Override
    public void startAutoRefresh(int pollInterval) {
        // Starts only when no live poll exists. While one runs, a new interval argument is
        // ignored.
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            pollDisposable = Observable.interval(pollInterval, pollInterval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long t) throws Exception {
                        // A tick with loginState false is skipped, but the timer keeps running.
                        if (!Prefs.getBoolean3(OrderRevokePresenter.this.getApplicationContext(), "loginState")) {
                            return;
                        }
                        Log.d(TAG, "第" + t + "次轮询撤单列表数据");
                        // Each tick reloads page 1 with the accumulated pageSize, unless a load is
                        // running.
                        if (!loading) {
                            loadPage(
                                1, new PageModel(1, pageSize));
                        }
                    }
                });
        }
    }

    /**
     * stop poll order list.
     */
    @Override public void stopAutoRefresh() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            // pollDisposable is kept, and startAutoRefresh checks isDisposed, so polling can be
            // started again later.
            pollDisposable.dispose();
        }
    }

    /**
     * start load page when list scroll to bottom.
     */
    @Override
    public void loadNextPage() {
        // Pre-increment, so the first next-page load from page 1 asks for page 2. The index
        // advances even if that load fails, so a retry asks for the page after it.
        loadPage(2, new PageModel(++pageIndex));
    }
}
