package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Member-service calls of the sign-up and reset-password screens, on the server LoginPresenter2
 * logs in to; create builds a service of that server.
 */
public interface MemberService {

    String BASE_URL = "https://service.example";

    /** POST member/resetPassword, body {password, telphone, code}. */
    @POST("member/resetPassword")
    Observable<CommonResultHome<String>> resetPassword(@Body RequestBody body);

    static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientProvider.getClient())
                .baseUrl(BASE_URL)
                .build()
                .create(service);
    }
}
