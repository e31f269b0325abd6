package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.HomeApiMessageBigModel;
import com.obverex.infinytrade.model.ProductsDocModel;
import com.obverex.infinytrade.model.ProductsQueryModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Content (CMS) server calls of the product and message screens, on the same server as the news
 * lists (NewsListPresenter).
 */
public interface ContentService {

    String BASE_URL = "https://content.example";

    /** GET /mobile/products/query: the products of the product screen. */
    @GET("mobile/products/query")
    Observable<CommonResultHome<List<ProductsQueryModel>>> queryProducts();

    /** GET /mobile/products/docs?productsId=: the documents of one product. */
    @GET("mobile/products/docs")
    Observable<CommonResultHome<List<ProductsDocModel>>> queryProductDocs(@Query("productsId") String productsId);

    /** GET /mobile/message/query?pageNum=&pageSize=: one page of messages. */
    @GET("mobile/message/query")
    Observable<CommonResultHome<HomeApiMessageBigModel>> queryMessages(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    static ContentService create() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientProvider.getClient())
                .baseUrl(BASE_URL)
                .build()
                .create(ContentService.class);
    }
}
