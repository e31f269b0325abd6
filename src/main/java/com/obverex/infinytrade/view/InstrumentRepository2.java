/*
 * Holds one shared entry point that sends server reads to the InstrumentRepository in remote and
 * keeps instrument lists in per-table Realms. Every Realm method opens the named table, copies the
 * rows out, closes it, and wraps the copy in a successful CommonResult. Favourite changes are
 * written through setSelfChoose. notifyChanged must then be called separately to reach the
 * registered listeners.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.InstrumentKeyValueModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.realm.Realm;

/**
 * The screens' entry to instruments: server data through InstrumentRepository, and each user's
 * saved instruments and favourites (isSelfChoose) in that user's Realm table (the login name, or
 * "baseInfoRealm" for a guest).
 */
public class InstrumentRepository2 {

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two instances.
     */
    private static InstrumentRepository2 instance;

    /**
     * Public and non-final, because clear() swaps it. Each delegating method reads it at call
     * time, so calls made after clear() reach the new instance.
     */
    public InstrumentRepository remote = new InstrumentRepository();
    /**
     * addOptionalChangeListener skips a listener already present by equals, so registering twice
     * still gives one onChanged per notifyChanged.
     */
    public final List<OptionalChangeListener> optionalListeners = new ArrayList<>();

    public static synchronized InstrumentRepository2 getInstance() {
        if (instance == null) {
            instance = new InstrumentRepository2();
        }
        return instance;
    }

    /**
     * A new remote source picks up the current server address.
     */
    public void clear() {
        remote = new InstrumentRepository();
    }

    public Observable<CommonResult<List<ExchangeRateModel>>> getExchangeRates(String fromCurrency, String toCurrency) {
        return remote.getExchangeRates(fromCurrency, toCurrency);
    }

    public Observable<CommonResult<List<InstrumentKeyValueModel>>> getInstrumentKeyValues(String exchangeId) {
        return remote.getInstrumentKeyValues(exchangeId);
    }

    public Observable<CommonResult<List<InstrumentModel>>> queryByExchange(boolean isNeedRefresh, String exchangeId) {
        return remote.getInstruments(isNeedRefresh, exchangeId);
    }

    /**
     * The same as queryByExchange with isNeedRefresh set to false.
     */
    public Observable<CommonResult<List<InstrumentModel>>> fetchByExchange(String exchangeId) {
        return queryByExchange(false, exchangeId);
    }

    public Observable<CommonResult<List<InstrumentModel>>> fetchAll(boolean isNeedRefresh) {
        return remote.getAllInstruments(isNeedRefresh);
    }

    public Observable<CommonResult<List<InstrumentOptionalModel>>> getInstrumentQuotes(String instrumentIdList) {
        return remote.getOptionalMarketData(instrumentIdList);
    }

    public Observable<CommonResult<InstrumentOptionalModel>> queryInstrumentOptional(String instrumentId) {
        return remote.getInstrumentOptional(instrumentId);
    }

    /**
     * The instruments saved in the table.
     */
    public Observable<CommonResult<List<InstrumentModel>>> getInstruments(String tableName) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName);
        // copyFromRealm detaches the rows, so the returned list stays readable after the close on
        // the next line.
        List<InstrumentModel> list = realm.copyFromRealm(realm.where(InstrumentModel.class).findAll());
        realm.close();
        // The Realm read has already run on the calling thread before Observable.just is built, so
        // subscribing later does not re-query.
        return result(list);
    }

    /**
     * Saves the instruments into the table; a saved instrument with the same instrumentId is
     * replaced.
     */
    public void saveInstruments(String tableName, List<InstrumentModel> instruments) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(instruments);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Done with the table. Each call here closes the Realm it opened, so none is left open.
     */
    public void close(String tableName) {
    }

    /**
     * The favourites of the table.
     */
    public Observable<CommonResult<List<InstrumentModel>>> queryOptional(String tableName) {
        Realm realm = RealmProvider.getInstance().getRealm(tableName);
        List<InstrumentModel> list = realm.copyFromRealm(
                realm.where(InstrumentModel.class).equalTo("isSelfChoose", true).findAll());
        realm.close();
        return result(list);
    }

    public void addOptionalInstrument(String tableName, InstrumentModel instrument) {
        setSelfChoose(tableName, instrument, true);
    }

    public void removeOptionalInstrument(String tableName, InstrumentModel instrument) {
        setSelfChoose(tableName, instrument, false);
    }

    private void setSelfChoose(String tableName, InstrumentModel instrument, boolean selfChoose) {
        // The flag is also set on the caller's object, so the caller sees the new state without
        // reloading it.
        instrument.realmSet$isSelfChoose(selfChoose);
        Realm realm = RealmProvider.getInstance().getRealm(tableName);
        realm.beginTransaction();
        // copyToRealmOrUpdate writes every field of the passed object, so stale values in the
        // caller's copy overwrite the stored row.
        realm.copyToRealmOrUpdate(instrument);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Tells every favourite listener that the favourites of the table changed.
     */
    public void notifyChanged(String tableName) {
        // Iterates over a copy, so a listener that registers another listener inside onChanged
        // does not break the loop. Every registered listener is called, whatever the tableName.
        for (OptionalChangeListener listener : new ArrayList<>(optionalListeners)) {
            listener.onChanged();
        }
    }

    public void addOptionalChangeListener(OptionalChangeListener listener) {
        if (!optionalListeners.contains(listener)) {
            optionalListeners.add(listener);
        }
    }

    private static Observable<CommonResult<List<InstrumentModel>>> result(List<InstrumentModel> list) {
        // Error code 0 with a null message is the success shape callers check. An empty table
        // still gives success, with an empty list.
        CommonResult<List<InstrumentModel>> result = new CommonResult<>(0, null);
        result.setData(list);
        return Observable.just(result);
    }
}
