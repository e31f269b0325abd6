/*
 * Serves an instrument's stop-loss lines from a map keyed by exchange and product. On a miss it
 * builds the front-server request, and successful replies fill the map. The map lives in the
 * single instance until clearCache empties it.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.StopLossLineModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Stop-loss and stop-profit limits per exchange and product, fetched from the front server once
 * and kept until clearCache.
 */
public class StopLossApi extends BaseRepository {

    private static final StopLossApi instance = new StopLossApi();

    private final Map<String, List<StopLossLineModel>> cache = new HashMap<>();

    public static StopLossApi getInstance() {
        return instance;
    }

    public Observable<CommonResult<List<StopLossLineModel>>> getStopLossLines(InstrumentModel instrument) {
        // Instruments that share exchange and product share one entry: exchange "EX" and product
        // "P1" give the key "EX_P1".
        final String key = instrument.realmGet$exchangeId() + "_" + instrument.realmGet$productId();
        List<StopLossLineModel> cached = cache.get(key);
        if (cached != null) {
            // A hit is wrapped in a result built with 0 and null and emitted at once by
            // Observable.just, so no request is made.
            CommonResult<List<StopLossLineModel>> result = new CommonResult<>(0, null);
            result.setData(cached);
            return Observable.just(result);
        }
        return ServiceLocator.create(AccountService.class)
                .queryStopLossLines(buildParams(instrument.realmGet$exchangeId(), instrument.realmGet$productId()))
                .doOnNext(new Consumer<CommonResult<List<StopLossLineModel>>>() {
                    @Override
                    public void accept(CommonResult<List<StopLossLineModel>> result) throws Exception {
                        // Only a reply with error code 0 and non-null data is stored. Failures and
                        // null data are not, so the next call asks the server again. This runs for
                        // each emission of each subscription.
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
