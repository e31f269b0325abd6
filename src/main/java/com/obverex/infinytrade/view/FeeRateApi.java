/*
 * Serves investor fee rates from an in-process map when present, and otherwise queries
 * AccountService, storing each successful reply under the same key for later calls.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.OrderModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Fee rates of an investor per product, fetched from the front server once and kept until
 * clearCache.
 */
public class FeeRateApi extends BaseRepository {

    private static final FeeRateApi instance = new FeeRateApi();

    private final Map<String, InvestorFeeModel> cache = new HashMap<>();

    public static FeeRateApi getInstance() {
        return instance;
    }

    public Observable<CommonResult<InvestorFeeModel>> getInvestorFee(OrderModel order, String productId) {
        // The key joins broker, investor and product, e.g. B1_I7_P3. exchangeId and instrumentId
        // are sent in the request but not keyed, so orders differing only in those share one
        // entry.
        final String key = order.brokerId + "_" + order.investorId + "_" + productId;
        InvestorFeeModel cached = cache.get(key);
        if (cached != null) {
            CommonResult<InvestorFeeModel> result = new CommonResult<>(0, null);
            result.setData(cached);
            // A hit answers at once with error code 0 and no network call.
            return Observable.just(result);
        }
        return ServiceLocator.create(AccountService.class)
                .queryInvestorFee(buildParams(order.brokerId, order.investorId, order.exchangeId, order.instrumentId, productId))
                .doOnNext(new Consumer<CommonResult<InvestorFeeModel>>() {
                    @Override
                    public void accept(CommonResult<InvestorFeeModel> result) throws Exception {
                        // Only replies with error code 0 and non-null data are stored, so failed
                        // lookups are retried on the next call.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            cache.put(key, result.getData());
                        }
                    }
                });
    }

    // Only the in-memory cache exists, so every cache type clears it.
    public void clearCache(int cacheType) {
        cache.clear();
    }
}
