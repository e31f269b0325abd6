package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.UserInfoModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

// Member service: sign-up, login, SMS code and user info; the login token travels in the "token" header.
public interface ApiService {

    @POST("member/register")
    Observable<CommonResultHome<String>> register(@Body RequestBody body);

    @POST("member/login")
    Observable<CommonResultHome<String>> login(@Body RequestBody body);

    @GET("member/sendSms")
    Observable<CommonResultHome<String>> sendSms(@Query("telphone") String phone, @Query("msgType") String msgType, @Query("ip") String ip);

    @GET("member/userInfo")
    Observable<CommonResultHome<UserInfoModel>> getUserInfo();
}
