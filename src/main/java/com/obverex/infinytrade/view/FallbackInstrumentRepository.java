/*
 * Answers instrument queries from the local database. Each call opens the Realm picked by
 * tableName, reads or writes InstrumentModel rows, and closes it again. Reads are copied out and
 * wrapped by result into a one-item Observable with error code 0. Calls with no stored counterpart
 * return an empty list or null data, and the refresh flags are not used.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Local instrument source: the instruments saved in the current user's Realm ("lastLoginName" when
 * logged in, "baseInfoRealm" for a guest). Quotes and exchange rates are not stored, so those
 * answer an empty result.
 */
public class FallbackInstrumentRepository extends BaseRepository implements InstrumentDataSource {

    /**
     * A logged-in user gets the Realm named by the stored last login name; otherwise the shared
     * guest Realm is used, so saved instruments are kept apart per account.
     */
    public String tableName() {
        return Prefs.getBoolean(getContext(), "loginState")
                ? Prefs.getString(getContext(), "lastLoginName") : "baseInfoRealm";
    }

    /**
     * A null exchangeId leaves the query unfiltered and returns every stored instrument.
     */
    private List<InstrumentModel> load(String exchangeId) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName());
        RealmQuery<InstrumentModel> query = realm.where(InstrumentModel.class);
        if (exchangeId != null) {
            query.equalTo("exchangeId", exchangeId);
        }
        // copyFromRealm detaches the rows, so the list stays readable after the Realm is closed.
        List<InstrumentModel> list = realm.copyFromRealm(query.findAll());
        realm.close();
        return list;
    }

    private static <T> Observable<CommonResult<T>> result(T data) {
        CommonResult<T> result = new CommonResult<>(0, null);
        result.setData(data);
        return Observable.just(result);
    }

    @Override
    public Observable<CommonResult<List<ExchangeRateModel>>> getExchangeRates(String fromCurrency, String toCurrency) {
        return result((List<ExchangeRateModel>) new ArrayList<ExchangeRateModel>());
    }

    @Override
    public Observable<CommonResult<List<InstrumentModel>>> getInstruments(boolean isNeedRefresh, String exchangeId) {
        // The rows are read when this method runs, not when the Observable is subscribed, since
        // Observable.just takes a ready value.
        return result(load(exchangeId));
    }

    @Override
    public Observable<CommonResult<List<InstrumentModel>>> getAllInstruments(boolean isNeedRefresh) {
        return result(load(null));
    }

    @Override
    public Observable<CommonResult<List<InstrumentModel>>> getInstrumentsWithOptional(String exchangeId) {
        return result(load(exchangeId));
    }

    /**
     * pageNo counts from 1.
     */
    @Override
    public Observable<CommonResult<PageResult<List<InstrumentModel>>>> getInstrumentPage(String exchangeId, PageModel page, boolean isNeedRefresh) {
        List<InstrumentModel> all = load(exchangeId);
        // The slice bounds are clamped. With 45 rows and pageSize 20, pageNo 2 gives 20 to 40,
        // pageNo 3 gives 40 to 45, and pageNo 4 gives an empty 45 to 45. pageNo 0 is treated like
        // 1.
        int from = Math.min(all.size(), Math.max(0, (page.pageNo - 1) * page.pageSize));
        int to = Math.min(all.size(), from + page.pageSize);
        PageResult<List<InstrumentModel>> pageResult = new PageResult<>();
        pageResult.pageSize = page.pageSize;
        // subList is a view of the loaded list, so it is copied into its own ArrayList.
        pageResult.setContent(new ArrayList<>(all.subList(from, to)));
        return result(pageResult);
    }

    @Override
    public Observable<CommonResult<InstrumentOptionalModel>> getInstrumentOptional(String instrumentId) {
        return result((InstrumentOptionalModel) null);
    }

    @Override
    public Observable<CommonResult<List<InstrumentOptionalModel>>> getOptionalMarketData(String instrumentIdList) {
        return result((List<InstrumentOptionalModel>) new ArrayList<InstrumentOptionalModel>());
    }

    @Override
    public void saveInstruments(String exchangeId, List<InstrumentModel> instruments) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName());
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts new rows and overwrites ones with the same primary key; the
        // exchangeId argument plays no part.
        realm.copyToRealmOrUpdate(instruments);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void onInstrumentChanged(String exchangeId, InstrumentModel instrument) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(instrument);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void onInstrumentRemoved(String exchangeId, InstrumentModel instrument) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName());
        realm.beginTransaction();
        // Deletes every row whose instrumentId matches; when none matches, the transaction commits
        // with no change.
        realm.where(InstrumentModel.class).equalTo("instrumentId", instrument.realmGet$instrumentId())
                .findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
