/*
 * Declares the Retrofit endpoints for orders, trades, positions and exchange rates. Each one is a
 * form-encoded POST whose single field, params, carries the arguments. Each returns an RxJava
 * Observable of a CommonResult wrapper, and the paged ones wrap a PageResult inside it. No request
 * is sent until a caller subscribes to the returned Observable.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.HisTradeModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.TradeModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

// Order and trade calls of the front server (qdFrontTradeService); form field "params" holds a JSON array of the arguments.
public interface OrderApi {

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/orderInsert")
    Observable<CommonResult<OrderModel>> insertOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST
    Observable<CommonResult<OrderModel>> insertOrder(@Url String url, @Field("params") String params);

    /**
     * Posts to the same orderInsert path with the same field as insertOrder, so the two differ
     * only by their name on the client side.
     */
    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/orderInsert")
    Observable<CommonResult<OrderModel>> submitOrder(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/revokeOrders")
    Observable<CommonResult<Map<String, String>>> revokeOrders(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryExchangeRates")
    Observable<CommonResult<List<ExchangeRateModel>>> queryExchangeRates(@Field("params") String params);

    /**
     * This order query and the two below share the same paged OrderModel result type and differ
     * only in their server path.
     */
    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryOrderPage")
    Observable<CommonResult<PageResult<List<OrderModel>>>> queryOrderPage(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryOpenOrders")
    Observable<CommonResult<PageResult<List<OrderModel>>>> queryOpenOrders(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryOrderHistory")
    Observable<CommonResult<PageResult<List<OrderModel>>>> queryOrderHistory(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryHisTrades")
    Observable<CommonResult<List<HisTradeModel>>> queryHisTrades(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryPositionPage")
    Observable<CommonResult<PageResult<List<PositionModel>>>> queryPositionPage(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryTradePage")
    Observable<CommonResult<PageResult<List<TradeModel>>>> queryTradePage(@Field("params") String params);
}
