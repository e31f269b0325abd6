/*
 * Keeps exchange rows in the default Realm. Each method opens its own instance and closes it
 * before returning. Reads copy the rows out and wrap them in a successful CommonResult, so an
 * empty store gives success with an empty list. The query runs when fetchExchanges is called, not
 * when the Observable is subscribed.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.realm.Realm;

/**
 * Exchanges kept in the default Realm. Tags are not stored, so fetchTags answers an empty list.
 */
public class LocalExchangeSource implements ExchangeDataSource {

    @Override
    public Observable<CommonResult<List<ExChangeMarketPriceModel>>> fetchExchanges() {
        Realm realm = Realm.getDefaultInstance();
        List<ExChangeMarketPriceModel> list = realm.copyFromRealm(realm.where(ExChangeMarketPriceModel.class).findAll());
        realm.close();
        CommonResult<List<ExChangeMarketPriceModel>> result = new CommonResult<>(0, null);
        result.setData(list);
        return Observable.just(result);
    }

    @Override
    public Observable<CommonResult<List<Map<String, String>>>> fetchTags() {
        CommonResult<List<Map<String, String>>> result = new CommonResult<>(0, null);
        result.setData(new ArrayList<Map<String, String>>());
        return Observable.just(result);
    }

    @Override
    public void saveExchanges(List<ExChangeMarketPriceModel> exchanges) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Rows with the same primary key are overwritten and the others are added. Stored rows
        // missing from the list are kept.
        realm.copyToRealmOrUpdate(exchanges);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void clearCache(int cacheType) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes every stored exchange row, whatever cacheType is.
        realm.delete(ExChangeMarketPriceModel.class);
        realm.commitTransaction();
        realm.close();
    }
}
