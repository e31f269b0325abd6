package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

// Trade-account logon: POST {front}/qdFrontServer/logon, form field "params" holding {userName, password, extends}.
public interface LoginApi {

    @FormUrlEncoded
    @POST
    Observable<CommonResult<Map<String, String>>> logon(@Url String url, @Field("params") String params);
}
