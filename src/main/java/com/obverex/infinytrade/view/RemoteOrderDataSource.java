/*
 * Order queries against the front server: a paged list, open orders and paged history. Each query
 * sends the broker and investor ids through buildParams, plus the page model as JSON where the
 * query is paged.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Orders from the front server; every call goes to the server.
 */
public class RemoteOrderDataSource extends BaseRepository implements OrderDataSource {

    public OrderApi orderApi = ServiceLocator.create(OrderApi.class);

    @Override
    public Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOrderPage(String brokerId, String investorId,
            boolean isLoadCache, PageModel pageModel) {
        // isLoadCache has no effect here, so the request is the same either way; the page model is
        // serialised by JsonConverter and sent as the third parameter.
        return orderApi.queryOrderPage(buildParams(brokerId, investorId, new JsonConverter().toJson(pageModel)));
    }

    @Override
    public Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOpenOrders(String brokerId, String investorId,
            boolean isLoadCache) {
        // Only the two ids are sent; unlike the other two queries, no page model goes with this
        // one.
        return orderApi.queryOpenOrders(buildParams(brokerId, investorId));
    }

    @Override
    public Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOrderHistory(String brokerId, String investorId,
            PageModel pageModel) {
        return orderApi.queryOrderHistory(buildParams(brokerId, investorId, new JsonConverter().toJson(pageModel)));
    }
}
