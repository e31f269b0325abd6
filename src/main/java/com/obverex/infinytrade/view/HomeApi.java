package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.HomeApiBigModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

// Content (CMS) pages for the home screen: GET /mobile/data/query?businessType=&pageNum=&pageSize=.
public interface HomeApi {

    @GET
    Observable<CommonResultHome<HomeApiBigModel>> query(@Url String path);
}
