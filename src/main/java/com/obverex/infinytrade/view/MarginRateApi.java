/*
 * Caches margin rates per broker, investor and product for the life of the singleton. A cache hit
 * returns at once as a ready CommonResult. A miss asks the front server's AccountService and
 * stores each successful reply on the way through. clearCache empties everything.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.OrderModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Margin rates of an investor per product, fetched from the front server once and kept until
 * clearCache.
 */
public class MarginRateApi extends BaseRepository {

    private static final MarginRateApi instance = new MarginRateApi();

    /**
     * The key is brokerId_investorId_productId. Exchange and instrument ids are sent to the server
     * but are not part of the key, so orders on two instruments of one product share the entry
     * fetched first.
     */
    private final Map<String, InvestorMarginModel> cache = new HashMap<>();

    public static MarginRateApi getInstance() {
        return instance;
    }

    public Observable<CommonResult<InvestorMarginModel>> getInvestorMargin(OrderModel order, String productId) {
        final String key = order.brokerId + "_" + order.investorId + "_" + productId;
        InvestorMarginModel cached = cache.get(key);
        if (cached != null) {
            // Wraps the cached model so callers get the same result type as from the server, and
            // no request is made.
            CommonResult<InvestorMarginModel> result = new CommonResult<>(0, null);
            result.setData(cached);
            return Observable.just(result);
        }
        return ServiceLocator.create(AccountService.class)
                .queryInvestorMargin(buildParams(order.brokerId, order.investorId, order.exchangeId, order.instrumentId, productId))
                .doOnNext(new Consumer<CommonResult<InvestorMarginModel>>() {
                    @Override
                    public void accept(CommonResult<InvestorMarginModel> result) throws Exception {
                        // Only a reply with error code 0 and data is stored. A failed or empty
                        // reply leaves no entry, so the next call asks the server again.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            cache.put(key, result.getData());
                        }
                    }
                });
    }

    // Only the in-memory cache exists, so every cache type clears it.
    public void clearCache(int cacheType) {
        // The cacheType argument is ignored.
        cache.clear();
    }
}
