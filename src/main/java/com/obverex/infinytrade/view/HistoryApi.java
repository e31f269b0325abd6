package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

// History (time-sharing and K-line) bars of the K-line server: GET {kline}/hismin?..., data is a JSON array as text.
public interface HistoryApi {

    @GET
    Observable<CommonResult<String>> query(@Url String url, @QueryMap Map<String, String> params);
}
