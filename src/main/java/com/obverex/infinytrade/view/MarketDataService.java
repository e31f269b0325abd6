package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

// Market server calls by full url (marketDataService/versionCheck); form field "params" holds a JSON array of the arguments.
public interface MarketDataService {

    @FormUrlEncoded
    @POST
    Observable<CommonResult<String>> requestVersionCheck(@Url String url, @Field("params") Object params);
}
