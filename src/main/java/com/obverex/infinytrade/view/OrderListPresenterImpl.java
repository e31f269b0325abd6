package com.obverex.infinytrade.view;

import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.widget.CustomToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 委托列表
 */

public class OrderListPresenterImpl extends BasePresenter<OrderListContract.View2> implements
    OrderListContract.Presenter {
    public static final String TAG = "x42";
    /**
     * Polling period in seconds for the automatic list refresh.
     */
    public int refreshInterval = 5;
    public int currentPage = 1;
    /**
     * Grows with each load-more (see h), so polling and pull-refresh re-fetch every row shown so
     * far in one page-1 request. resetPaging sets it back to 20.
     */
    public int pageSize = 20;
    public boolean pullRefreshing;
    public boolean loading;
    public Disposable refreshTask;
    public OrderEventListener orderListener;
    public String brokerId;
    /**
     * On an account switch, paging restarts at page 1 and the list reloads before the socket
     * subscription moves to the new investor.
     */
    public InvestorChangeListener investorListener = new InvestorChangeListener() {
        @Override
        public void a(InvestorModel oldInvestorModel, InvestorModel newInvestorModel) {
            resetPaging();
            loadOrders(Prefs.getString3(P1(), "investorId"), true,
                3, new PageModel(currentPage), false);
            WsSubscriptionManager.getInstance().switchAccount(brokerId, Prefs.getString3(P1(), "investorId"));
        }
    };

    public OrderListPresenterImpl(OrderListContract.View2 view) {
        super(view);
        // Both registrations made here are removed in onDestroy, so keep the two in step.
        InvestorManager.e().c(investorListener);
        createOrderListener();
    }

    @Override
    public void G1() {
        super.G1();
        // Paging is reset first so the load in start asks for page 1 with the default size.
        resetPaging();
        start();
    }

    @Override
    public void start() {
        brokerId = Prefs.getString3(P1(),"brokerId");
        loadOrders(Prefs.getString3(P1(), "investorId"), true,
            3, new PageModel(currentPage), false);
        c(refreshInterval);
    }

    @Override
    public void onDestroy() {
        InvestorManager.e().h(investorListener);
        OrderRepository.getInstance().removeListener(orderListener);
        // Polling stops before the base class tears down.
        e();
        super.onDestroy();
    }

    @Override
    public void j(int currentPage) {
        this.currentPage = currentPage;
        loadOrders(Prefs.getString3(P1(), "investorId"), true,
            3, new PageModel(currentPage, 20), false);
    }

    @Override
    public void h0() {
        resetPaging();
        b.w1();
        // Set before loading so the result callbacks show the refresh message once and then clear
        // the flag.
        pullRefreshing = true;
        loadOrders(Prefs.getString3(P1(), "investorId"), true,
            1, new PageModel(currentPage, pageSize), true);
    }

    @Override
    public void y0() {
        // The counter is advanced before the request and is not decreased if the request fails.
        currentPage++;
        loadOrders(Prefs.getString3(P1(), "investorId"), true,
            2, new PageModel(currentPage), false);
    }

    @Override
    public void X0() {
        // Skipped while a load is in flight so requests do not overlap.
        if (!loading) {
            loadOrders(Prefs.getString3(P1(), "investorId"), true,
                3, new PageModel(1, pageSize), false);
        }
    }

    @Override
    public synchronized void loadOrders(String InvestorId, boolean shouldDialog,
        final int queryType, final PageModel pageModel, final boolean pullRefresh) {
        // The method lock is released before the callbacks run. This flag, cleared only in e and
        // h, is what keeps poll, event and manual reloads from overlapping.
        loading = true;
        Observable<PageResult<List<OrderModel>>> observable = OrderRepository.getInstance()
            .fetchOrderPage(brokerId, InvestorId, shouldDialog, pageModel);
        S1(observable, new CommonResultObserver<PageResult<List<OrderModel>>>() {

            @Override
            public void e(ApiError error) {
                if (pullRefreshing) {
                    pullRefreshing = false;
                    b.V0(P1().getString(R.string.order_refresh_faild));
                }
                b.R(error);
                b.J();
                loading = false;
            }

            @Override
            public void h(PageResult<List<OrderModel>> result) {
                List<OrderModel> orders = result.getContent();
                // Types 3 and 1 replace the list. Any other type (2, load more) only grows
                // pageSize.
                if (queryType == 3 || queryType == 1) {
                    if (orders.size() == 0) {
                        b.H();
                    } else {
                        if (queryType == 1) {
                            if (pullRefreshing) {
                                b.r0(P1().getString(R.string.order_refresh_succeed), CustomToast.ToastType.TIP);
                                pullRefreshing = false;
                            }
                            // 设置页数,避免第二次loadmore 的时候, page 不正确.
                            b.X0(result.getPageSize());
                        }
                        b.o();
                        b.D1();
                    }
                } else {
                    // Example: after one load-more that reports a page size of 20, pageSize is 40,
                    // so the next poll fetches 40 rows from page 1.
                    pageSize += result.getPageSize();
                }
                // Passes true when fewer rows came back than the request asked for.
                b.l1(orders.size() < pageModel.pageSize);
                b.n1(orders);
                loading = false;
            }
        });
    }

    @Override
    public void c(int delaySeconds) {
        // A timer is created only when none exists or refreshTask.c() is true, so repeated start
        // calls do not stack timers.
        if (refreshTask == null || refreshTask.c()) {
            refreshTask = Observable.g3(delaySeconds, delaySeconds,
                TimeUnit.SECONDS)
                .G5(new ValueConsumer<Long>() {
                    @Override
                    public void d(Long value) throws Exception {
                        Log.d(TAG, "第" + value + "次轮委托列表数据");
                        // Ticks that arrive during a load are dropped, not queued.
                        if (!loading) {
                            loadOrders(Prefs.getString3(P1(), "investorId"), true,
                                3, new PageModel(1, pageSize), false);
                        }
                    }
                });
        }
    }

    @Override
    public void e() {
        if (refreshTask != null && !refreshTask.c()) {
            refreshTask.Q();
        }
    }

    /**
     * Both counters reset together. A pageSize left grown would make the next poll fetch extra
     * rows.
     */
    public final void resetPaging() {
        currentPage = 1;
        pageSize = 20;
        //发送消息 重置分页逻辑.
        b.j(1);
    }

    public final void createOrderListener() {
        orderListener = new OrderEventListener() {
            @Override
            public void a(final ChangeType changeType, final OrderModel order, boolean hasInit) {
            }

            @Override
            public void b(final ChangeType changeType, final OrderModel order, boolean hasInit) {

                // With hasInit, the whole list is reloaded at the current pageSize instead of
                // applying the single change.
                if (hasInit) {
                    if (!loading) {
                        loadOrders(Prefs.getString3(P1(), "investorId"), true,
                            1, new PageModel(1, pageSize), false);
                    }
                    return;
                }
                Observable.t1(new ObservableOnSubscribe<OrderModel>() {
                    @Override
                    public void a(Emitter<OrderModel> emitter) throws Exception {
                        emitter.g(order);
                        emitter.a();
                    }
                }).d4(SchedulerProvider.c())
                    .G5(new ValueConsumer<OrderModel>() {
                        @Override
                        public void d(OrderModel orderModel) throws Exception {
                            b.N0(changeType, orderModel);
                            b.D1();
                        }
                    });
            }
        };
        OrderRepository.getInstance().addListener(orderListener);
    }

}
