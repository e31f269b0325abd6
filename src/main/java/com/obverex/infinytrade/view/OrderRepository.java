/*
 * Keeps two in-memory caches, all orders and open orders, and reports each change to registered
 * OrderEventListeners. The lists are filled by the remote data source through fetchOrderPage and
 * fetchOpenOrders, and patched by the order callback that the constructor registers with
 * TradeSubscriber. When a cache is non-empty and isLoadCache is false, the fetch methods replay it
 * instead of going remote. clearCache sets both lists back to null, so the next fetch goes remote
 * again. getInstance lazily builds one shared instance and registers it with EventBus2.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class OrderRepository implements OrderDataSource,
        ConnectionListener {

    public static final String TAG = "z42";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to threads that read it outside the lock.
     */
    public static volatile OrderRepository instance;

    /**
     * All remote fetches go through whichever source is current; reset swaps it.
     */
    public OrderDataSource remoteRepository;

    /**
     * add does not check for duplicates, so a listener added twice is called twice per event; null
     * entries are skipped when notifying.
     */
    public ArrayList<OrderEventListener> listeners = new ArrayList<>();

    /**
     * Null until the first remote fetchOrderPage result arrives, or after clearCache; while null,
     * pushed events leave it alone.
     */
    public List<OrderModel> orderList;
    /**
     * Holds only orders with volume left; an entry is dropped once a pushed update shows
     * volumeRemain of 0.
     */
    public List<OrderModel> openOrderList;


    public OrderRepository() {
        remoteRepository = new RemoteOrderDataSource();
        TradeSubscriber.getInstance().setOrderListener(new QuoteListener<OrderModel>() {
            @Override
            public void onReceived(OrderModel order, boolean realTime) {
                LogUtil.debug(TAG, "OrderRepository--委托："+order.toString());
                // A type left at NO means that list gets no listener callback for this event.
                ChangeType orderChangeType = ChangeType.NO;
                ChangeType openOrderChangeType = ChangeType.NO;
                // Real-time events leave both caches untouched and are reported to listeners as
                // UPDATE for both lists.
                if (realTime) {
                    orderChangeType = ChangeType.UPDATE;
                    openOrderChangeType = ChangeType.UPDATE;
                    notifyListeners(orderChangeType, openOrderChangeType, order, realTime);
                } else {
                    if (order.errorId == 0) {
                        if (orderList != null) {
                            // indexOf matches by OrderModel.equals, so how orders are matched
                            // depends on that method.
                            int orderIndex = orderList.indexOf(order);

                            LogUtil.debug(TAG, "orderIndex: "+ orderIndex);
                            // A new order goes to the front. An existing one is replaced only when
                            // volumeIncCancled or volumeIncTraded is positive. If both are 0, the
                            // type stays NO, so the open-order step below is skipped and no
                            // callback fires.
                            if (orderIndex < 0) {
                                orderList.add(0, order);
                                orderChangeType = ChangeType.ADD;
                            } else if (order.volumeIncCancled > 0 || order.volumeIncTraded > 0) {
                                orderList.set(orderIndex, order);
                                orderChangeType = ChangeType.UPDATE;
                            }
                        }
                        LogUtil.debug(TAG, "orderChangeType: "+ orderChangeType.toString());

                        // The open list is touched only when the all-orders list changed, so while
                        // orderList is null the open list is never updated here.
                        if (orderChangeType != ChangeType.NO) {
                            LogUtil.debug(TAG, order.toString());
                            if (openOrderList != null) {
                                int openOrderIndex = openOrderList.indexOf(order);
                                if (openOrderIndex != -1) {
                                    // Example: an update with volumeRemain 0 replaces the entry,
                                    // then removes it as DELETE; with volumeRemain 5 it stays as
                                    // UPDATE.
                                    openOrderList.set(openOrderIndex, order);
                                    if (openOrderList.get(openOrderIndex).volumeRemain == 0) {
                                        openOrderChangeType = ChangeType.DELETE;
                                        openOrderList.remove(openOrderIndex);
                                    } else {
                                        openOrderChangeType = ChangeType.UPDATE;
                                    }
                                } else if (order.volumeRemain > 0) {
                                    openOrderChangeType = ChangeType.ADD;
                                    openOrderList.add(0, order);
                                }
                            }
                        }
                    } else {
                        // With a nonzero errorId and an empty actionFlag, the order is put at the
                        // front of the all-orders list with no duplicate check. With actionFlag
                        // "0" and errorId 29, it is removed from the open list.
                        if (orderList != null && StringUtils.isEmpty(order.actionFlag)) {
                            orderList.add(0, order);
                            orderChangeType = ChangeType.ADD;
                        } else if (openOrderList != null && "0".equals(order.actionFlag)) {
                            if (order.errorId == 29) {
                                // DELETE is reported even if remove finds no equal entry.
                                openOrderChangeType = ChangeType.DELETE;
                                openOrderList.remove(order);
                            }
                        }
                    }
                    notifyListeners(orderChangeType, openOrderChangeType, order, realTime);
                }
            }
        });
    }

    public static OrderRepository getInstance() {
        if (instance == null) {
            synchronized (OrderRepository.class) {
                if (instance == null) {
                    // The instance is built and registered in a local variable before it is
                    // published, so the unlocked fast path never returns an unregistered instance.
                    OrderRepository created = new OrderRepository();

                    EventBus2.getInstance().register(created);
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOrderPage(
            final String brokerId, final String investorId,
            final boolean isLoadCache, final PageModel pageModel) {
        // The remote call is used when the cache is missing or empty; a true isLoadCache also
        // forces it.
        if (orderList == null || orderList.size() <= 0 || isLoadCache) {
            return remoteRepository.fetchOrderPage(
                    brokerId, investorId, isLoadCache, pageModel)
                    .doOnNext(new Consumer<CommonResult<PageResult<List<OrderModel>>>>() {
                        @Override
                        public void accept(CommonResult<PageResult<List<OrderModel>>> data) throws Exception {
                            // getData() is dereferenced directly, so a null data object raises an
                            // exception inside doOnNext and reaches the subscriber as an error. A
                            // null content list leaves the cache unchanged.
                            List<OrderModel> list = data.getData().getContent();
                            if (orderList == null) {
                                orderList = new ArrayList<>();
                                LogUtil.debug(TAG, "实例化所有委托列表"+orderList.size());
                            }
                            if (list != null) {
                                for (OrderModel order : list) {
                                    // New orders are appended after those already cached, and
                                    // existing entries keep their old copies. Example: a cache of
                                    // [A,B] merged with a page of [B,C] gives [A,B,C].
                                    int index = orderList.indexOf(order);
                                    if (index == -1) {
                                        orderList.add(order);
                                    }
                                }
                            }
                        }
                    });
        } else {
            // The cached path sends the whole orderList as one page and only echoes pageModel's
            // pageNo and pageSize. The list is read at subscription time, not when this method is
            // called.
            return Observable.create(new ObservableOnSubscribe<CommonResult<PageResult<List<OrderModel>>>>() {
                @Override
                public void subscribe(ObservableEmitter<CommonResult<PageResult<List<OrderModel>>>> e) throws Exception {
                    CommonResult<PageResult<List<OrderModel>>> commonResult =
                            new CommonResult<>(0);
                    PageResult<List<OrderModel>> pageResult = new PageResult<>(pageModel.pageNo, pageModel.pageSize);
                    pageResult.setContent(orderList);
                    LogUtil.debug(TAG, "本地委托列表"+orderList.size());
                    commonResult.setData(pageResult);
                    e.onNext(commonResult);
                    e.onComplete();
                }
            });
        }
    }

    @Override
    public Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOpenOrders(
            String brokerId, String investorId, final boolean isLoadCache) {
        if (openOrderList == null || openOrderList.size() <= 0 || isLoadCache) {
            return remoteRepository.fetchOpenOrders(
                    brokerId, investorId, isLoadCache)
                    .doOnNext(new Consumer<CommonResult<PageResult<List<OrderModel>>>>() {
                        @Override
                        public void accept(CommonResult<PageResult<List<OrderModel>>> data) throws Exception {
                            List<OrderModel> list = data.getData().getContent();
                            if (openOrderList == null) {
                                openOrderList = new ArrayList<>();
                            }
                            if (list != null) {
                                // Unlike fetchOrderPage, which merges, this replaces the whole
                                // open-order cache with the remote list; a null list keeps the old
                                // contents.
                                openOrderList.clear();
                                openOrderList.addAll(list);
                            }
                        }
                    });
        } else {
            return Observable.create(new ObservableOnSubscribe<CommonResult<PageResult<List<OrderModel>>>>() {
                @Override
                public void subscribe(ObservableEmitter<CommonResult<PageResult<List<OrderModel>>>> e) throws Exception {
                    CommonResult<PageResult<List<OrderModel>>> commonResult =
                            new CommonResult<>(0);
                    // The cached open orders are sent with no paging values.
                    PageResult<List<OrderModel>> pageResult = new PageResult<>();
                    pageResult.setContent(openOrderList);
                    commonResult.setData(pageResult);
                    e.onNext(commonResult);
                    e.onComplete();
                }
            });
        }
    }

    @Override
    public Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOrderHistory(
            String brokerId, String investorId, PageModel pageModel) {
        // History is never cached; every call goes to the remote source.
        return remoteRepository.fetchOrderHistory(brokerId, investorId, pageModel);
    }

    @Override
    public void reset() {
        // Only the remote source is replaced; the caches and listeners are kept.
        remoteRepository = new RemoteOrderDataSource();
    }

    public void addListener(OrderEventListener listener) {
        listeners.add(listener);
    }

    public void clearCache() {
        orderList = null;
        openOrderList = null;
    }

    public final void notifyListeners(ChangeType orderChangeType, ChangeType openOrderChangeType, OrderModel order, boolean realTime) {
        // For each listener, onOrderChange is called before onOpenOrderChange, and a NO type skips
        // its call.
        for (OrderEventListener listener : listeners) {
            if (listener != null) {
                if (orderChangeType != ChangeType.NO) {
                    listener.onOrderChange(orderChangeType, order,realTime);
                }
                if (openOrderChangeType != ChangeType.NO) {
                    listener.onOpenOrderChange(openOrderChangeType, order,realTime);
                }
            }
        }
    }

    public void removeListener(OrderEventListener listener) {
        // Removes only the first equal entry, so a listener added more than once still gets
        // events.
        listeners.remove(listener);
    }

    public void cancelOrder(String ctpName,String orderRefAndRootSeriesAndActionID) {
        TradeSubscriber.getInstance().subscribeOrderAction(ctpName, orderRefAndRootSeriesAndActionID);
    }

    public void cancelOrderWithListener(String ctpName, String orderRefAndRootSeriesAndActionID, OrderEventListener listener) {
        TradeSubscriber.getInstance().subscribeOrderAction(ctpName, orderRefAndRootSeriesAndActionID);
        // The listener is added on every call and never removed here, so repeated cancels register
        // it repeatedly.
        listeners.add(listener);
    }

    public void refresh() {
        // Only calls unsubscribeOrderReturn on TradeSubscriber; the cached lists and listeners are
        // left as they are.
        TradeSubscriber.getInstance().unsubscribeOrderReturn();
    }
}
