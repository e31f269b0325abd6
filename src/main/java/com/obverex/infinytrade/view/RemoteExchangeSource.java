/*
 * Server-backed ExchangeDataSource: both fetches return Observables from a single AccountService
 * built when the object is created.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Exchanges and instrument tags from the front server. Nothing is kept here, so saving and
 * clearing do nothing.
 */
public class RemoteExchangeSource extends BaseRepository implements ExchangeDataSource {

    /**
     * Built at construction, so this service keeps the front-server address that ServiceLocator
     * held then; a later register does not reach an existing instance.
     */
    public AccountService httpService = ServiceLocator.create(AccountService.class);

    @Override
    public Observable<CommonResult<List<ExChangeMarketPriceModel>>> fetchExchanges() {
        return httpService.getExchanges(buildParams(""));
    }

    @Override
    public Observable<CommonResult<List<Map<String, String>>>> fetchTags() {
        return httpService.getTags(buildParams(""));
    }

    @Override
    public void saveExchanges(List<ExChangeMarketPriceModel> exchanges) {
    }

    @Override
    public void clearCache(int cacheType) {
    }
}
