/*
 * Fetches an exchange's products from the front server through one shared instance, returning an
 * Observable that the caller subscribes to.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ProductModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * The products (with their trading sessions) of an exchange.
 */
public class ProductRepository extends BaseRepository {

    private static final ProductRepository instance = new ProductRepository();

    public static ProductRepository getInstance() {
        return instance;
    }

    public Observable<CommonResult<List<ProductModel>>> loadProducts(String exchangeId) {
        // A fresh AccountService is built on each call, and the exchange id is the only value
        // given to buildParams.
        return ServiceLocator.create(AccountService.class).queryProducts(buildParams(exchangeId));
    }
}
