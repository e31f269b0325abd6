package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Front server call of the change-password page; form field "params" holds the JSON array
 * [userName, oldPassword, newPassword].
 */
public interface ModifyPwdService {

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/modifyPassword")
    Observable<CommonResult<String>> modifyPassword(@Field("params") String params);
}
