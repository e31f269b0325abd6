package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Where the orders of an account come from: all of today's orders by page, the open (revocable)
 * ones, and the history.
 */
public interface OrderDataSource {

    Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOrderPage(String brokerId, String investorId,
            boolean isLoadCache, PageModel pageModel);

    Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOpenOrders(String brokerId, String investorId,
            boolean isLoadCache);

    Observable<CommonResult<PageResult<List<OrderModel>>>> fetchOrderHistory(String brokerId, String investorId,
            PageModel pageModel);
}
