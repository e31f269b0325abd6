package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Where the exchanges (with their order-type support) and the instrument tags come from.
 */
public interface ExchangeDataSource {

    Observable<CommonResult<List<ExChangeMarketPriceModel>>> fetchExchanges();

    Observable<CommonResult<List<Map<String, String>>>> fetchTags();

    void saveExchanges(List<ExChangeMarketPriceModel> exchanges);

    void clearCache(int cacheType);
}
