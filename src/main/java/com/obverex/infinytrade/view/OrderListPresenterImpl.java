/*
 * Presents a paged list of orders fetched from OrderRepository. Loads are triggered by start,
 * investor changes, page selection, pull-to-refresh, load-more, retry, a polling timer and order
 * events. Every load goes through loadOrders with a queryType: 1 for pull refresh and init events,
 * 2 for load-more, and 3 for start, page selection, polling, retry and investor switches. Types 1
 * and 3 replace the view's content or show the empty state, while type 2 grows pageSize so that
 * later page-1 reloads cover every loaded row. The loading flag, set on entry and cleared in both
 * result callbacks, lets the timer, retry and order events skip a fetch while one is in flight.
 */
package com.obverex.infinytrade.view;

import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.widget.CustomToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 委托列表
 */

public class OrderListPresenterImpl extends BasePresenter<OrderListContract.OrderListView> implements
    OrderListContract.OrderListPresenter {
    public static final String TAG = "x42";
    /**
     * Polling period in seconds, used by start; the first poll fires one full period after start.
     */
    public int refreshInterval = 5;
    /**
     * 1-based page index; loadMore increments it and a failed load-more decrements it again.
     */
    public int currentPage = 1;
    /**
     * Grows with each load-more (see onSuccess), so polling and pull-refresh re-fetch every row shown so
     * far in one page-1 request. resetPaging sets it back to 20.
     */
    public int pageSize = 20;
    /**
     * Set by refresh() and cleared when a result arrives, so the refresh toasts appear only for a
     * pull refresh. An empty type-1 or type-3 result also clears it, without a toast.
     */
    public boolean pullRefreshing;
    public volatile boolean loading;
    public Disposable refreshTask;
    public OrderEventListener orderListener;
    /**
     * Read from Prefs in start(); any load fired by a listener before start() passes the field's
     * initial null.
     */
    public String brokerId;
    /**
     * Resets paging before reloading, so the new account starts at page 1 with 20 rows. It then
     * switches TradeSubscriber to the new investor under the current broker id.
     */
    public InvestorChangeListener investorListener = new InvestorChangeListener() {
        @Override
        public void onInvestorChanged(InvestorModel oldInvestorModel, InvestorModel newInvestorModel) {
            resetPaging();
            loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
                3, new PageModel(currentPage), false);
            TradeSubscriber.getInstance().switchAccount(brokerId, Prefs.getString3(getApplicationContext(), "investorId"));
        }
    };

    /**
     * Registers both listeners at construction, and onDestroy removes them; until then, events
     * keep triggering loads on this presenter.
     */
    public OrderListPresenterImpl(OrderListContract.OrderListView view) {
        super(view);
        InvestorManager.getInstance().addListener(investorListener);
        createOrderListener();
    }

    @Override
    public void reload() {
        super.reload();
        resetPaging();
        start();
    }

    @Override
    public void start() {
        // brokerId is refreshed here, before the load that reads it.
        brokerId = Prefs.getString3(getApplicationContext(),"brokerId");
        loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
            3, new PageModel(currentPage), false);
        startAutoRefresh(refreshInterval);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed and the timer disposed first, so no event or poll starts a new
        // load during teardown.
        InvestorManager.getInstance().removeListener(investorListener);
        OrderRepository.getInstance().removeListener(orderListener);
        stopAutoRefresh();
        super.onDestroy();
    }

    @Override
    public void loadPage(int currentPage) {
        // Requests the chosen page with a fixed size of 20, regardless of how far pageSize has
        // grown.
        this.currentPage = currentPage;
        loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
            3, new PageModel(currentPage, 20), false);
    }

    @Override
    public void refresh() {
        // Resets to page 1 and 20 rows, so rows added by load-more are not in the refreshed
        // result.
        resetPaging();
        view.showLoading();
        pullRefreshing = true;
        loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
            1, new PageModel(currentPage, pageSize), true);
    }

    @Override
    public void loadMore() {
        // The counter is advanced before the request and is decreased again if the request fails.
        currentPage++;
        loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
            2, new PageModel(currentPage), false);
    }

    @Override
    public void retry() {
        // Re-requests page 1 with the grown pageSize, so all rows loaded so far come back; it does
        // nothing while a load is running.
        if (!loading) {
            loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
                3, new PageModel(1, pageSize), false);
        }
    }

    @Override
    public synchronized void loadOrders(String investorId, boolean shouldDialog,
        final int queryType, final PageModel pageModel, final boolean pullRefresh) {
        // The method lock is released before the callbacks run. This flag, cleared only in onFailure and
        // onSuccess, is what keeps poll, event and manual reloads from overlapping.
        loading = true;
        Observable<CommonResult<PageResult<List<OrderModel>>>> observable = OrderRepository.getInstance()
            .fetchOrderPage(brokerId, investorId, shouldDialog, pageModel);
        subscribe(observable, new CommonResultObserver<PageResult<List<OrderModel>>>() {

            @Override
            public void onFailure(ApiError error) {
                // Shows the refresh-failure toast only when a pull refresh is pending, and clears
                // that flag.
                if (pullRefreshing) {
                    pullRefreshing = false;
                    view.showErrorToast(getApplicationContext().getString(R.string.order_refresh_faild));
                }
                // Undoes loadMore's increment, so the next load-more asks for the same page again.
                if (queryType == 2) {
                    currentPage--;
                }
                view.handleApiError(error);
                view.showError();
                // Clearing this lets polling, retry and order events start loads again.
                loading = false;
            }

            @Override
            public void onSuccess(PageResult<List<OrderModel>> result) {
                List<OrderModel> orders = result.getContent();
                // Types 1 and 3 replace the list. An empty result shows the empty state and skips
                // showContent and notifyDataChanged.
                if (queryType == 3 || queryType == 1) {
                    if (orders.size() == 0) {
                        pullRefreshing = false;
                        view.showEmpty();
                    } else {
                        if (queryType == 1) {
                            if (pullRefreshing) {
                                view.showToast(getApplicationContext().getString(R.string.order_refresh_succeed), CustomToast.ToastType.TIP);
                                pullRefreshing = false;
                            }
                            // 设置页数,避免第二次loadmore 的时候, page 不正确.
                            view.updateCount(result.getPageSize());
                        }
                        view.showContent();
                        view.notifyDataChanged();
                    }
                } else {
                    // Load-more adds the returned page size, for example 20 + 20 = 40, so the next
                    // poll or retry asks for 40 rows on page 1.
                    pageSize += result.getPageSize();
                }
                // A short page ends paging: requesting 20 rows and receiving 15 sets no-more to
                // true.
                view.setNoMore(orders.size() < pageModel.pageSize);
                view.showOrders(orders);
                loading = false;
            }
        });
    }

    @Override
    public void startAutoRefresh(int delaySeconds) {
        // A timer is created only when none exists or refreshTask.isDisposed() is true, so repeated start
        // calls do not stack timers.
        if (refreshTask == null || refreshTask.isDisposed()) {
            // The first tick fires after delaySeconds and then repeats every delaySeconds.
            // Interval ticks run on RxJava's computation scheduler, so these loads start off the
            // main thread.
            refreshTask = Observable.interval(delaySeconds, delaySeconds,
                TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {
                        Log.d(TAG, "第" + value + "次轮委托列表数据");
                        loadIfIdle(3, new PageModel(1, pageSize));
                    }
                });
        }
    }

    @Override
    public void stopAutoRefresh() {
        // After dispose, isDisposed() returns true, so a later startAutoRefresh creates a fresh
        // timer.
        if (refreshTask != null && !refreshTask.isDisposed()) {
            refreshTask.dispose();
        }
    }

    /**
     * Shared by reload, refresh and investor changes to return to page 1, size 20, and to tell the
     * view its page index is 1.
     */
    public final void resetPaging() {
        currentPage = 1;
        pageSize = 20;
        //发送消息 重置分页逻辑.
        view.setPageIndex(1);
    }

    /**
     * Shares the presenter lock with loadOrders, so the loading check and the start of a load
     * happen together. A request made while a load is in flight is dropped, not queued.
     */
    private synchronized void loadIfIdle(int queryType, PageModel pageModel) {
        if (!loading) {
            loadOrders(Prefs.getString3(getApplicationContext(), "investorId"), true,
                queryType, pageModel, false);
        }
    }

    public final void createOrderListener() {
        orderListener = new OrderEventListener() {
            @Override
            public void onOpenOrderChange(final ChangeType changeType, final OrderModel order, boolean hasInit) {
            }

            @Override
            public void onOrderChange(final ChangeType changeType, final OrderModel order, boolean hasInit) {

                // An init event triggers a full page-1 reload as type 1 with the current pageSize,
                // skipped if a load is running. pullRefreshing stays false, so no toast appears.
                if (hasInit) {
                    loadIfIdle(1, new PageModel(1, pageSize));
                    return;
                }
                // Other events push the single order straight to the view; observeOn moves that
                // update onto the Android main thread, whatever thread delivered the event.
                Observable.create(new ObservableOnSubscribe<OrderModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<OrderModel> emitter) throws Exception {
                        emitter.onNext(order);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OrderModel>() {
                        @Override
                        public void accept(OrderModel orderModel) throws Exception {
                            view.onOrderChanged(changeType, orderModel);
                            view.notifyDataChanged();
                        }
                    });
            }
        };
        // onDestroy passes this same reference to removeListener.
        OrderRepository.getInstance().addListener(orderListener);
    }

}
