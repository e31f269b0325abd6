/*
 * Keeps the list of exchanges in memory, together with four per-exchange maps of order-type flags,
 * and serves them as RxJava Observables wrapped in CommonResult. Each fetch method checks the
 * in-memory list at the moment it is called. If the list is empty, it returns a remote pipeline
 * whose doOnNext steps replace the list and fill the maps; otherwise it returns an Observable that
 * emits the current list with code 0. The support checks only read the maps, so they answer false
 * until a remote fetch has delivered a result. A single shared instance is created lazily and
 * registered on EventBus2.
 */
package com.obverex.infinytrade.view;

import android.util.ArrayMap;
import android.util.Log;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class ExchangeSupportRepository implements ExchangeDataSource, ConnectionListener {

    public static final String TAG = "fb0";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile ExchangeSupportRepository instance = null;

    /**
     * Each map goes from exchange id to a flag string, where "1" means supported. The maps stay
     * null until the first remote result arrives.
     */
    public ArrayMap<String, String> marketOrderSupport;
    public ArrayMap<String, String> fokSupport;
    public ArrayMap<String, String> fakSupport;
    public ArrayMap<String, String> gfdSupport;
    /**
     * This list is replaced whole by the fetch pipelines, and its size decides whether a fetch
     * goes to the remote source or emits from memory.
     */
    public volatile List<ExChangeMarketPriceModel> exchanges = new ArrayList<>();
    public ExchangeDataSource remoteSource;
    public ExchangeDataSource localSource;

    public ExchangeSupportRepository() {
        // Every instance gets its own fresh remote and local sources.
        remoteSource = new RemoteExchangeSource();
        localSource = new LocalExchangeSource();
    }

    /**
     * Lazily creates the shared instance under the class lock. Only the instance built here is
     * passed to EventBus2.getInstance().register.
     */
    public static ExchangeSupportRepository getInstance() {
        if (instance == null) {
            synchronized (ExchangeSupportRepository.class) {
                if(instance==null){
                    ExchangeSupportRepository created = new ExchangeSupportRepository();
                    EventBus2.getInstance().register(created);
                    // Assigned only after registration, so any caller that sees a non-null
                    // instance gets one that is already registered.
                    instance = created;
                }
            }
        }
        return instance;
    }


    @Override
    public void saveExchanges(List<ExChangeMarketPriceModel> data) {
        // Only the local source is written; the in-memory list and the support maps are left as
        // they are.
        localSource.saveExchanges(data);
    }

    @Override
    public void reset() {
        // Only the remote source is replaced; while exchanges is non-empty, fetches keep answering
        // from memory.
        remoteSource = new RemoteExchangeSource();
    }

    // 0 clears the in-memory list, 1 the local source, anything else both
    @Override
    public void clearCache(int cacheType) {
        if (cacheType == 0) {
            // The support maps are not cleared, so the support checks keep answering from the last
            // fetched flags.
            exchanges.clear();
        } else if (cacheType == 1) {
            localSource.clearCache(1);
        } else {
            // For example, cacheType 2 passes 1 to the local source and then empties the in-memory
            // list.
            localSource.clearCache(1);
            exchanges.clear();
        }
    }

    /**
     * A null or empty map returns false before any lookup; otherwise only the exact string "1"
     * counts. With {"A"->"1"}, "A" gives true, while "B" (null) or "0" gives false.
     */
    public boolean isFakSupported(String exchangeId) {
        if (fakSupport == null)
            return false;
        if (fakSupport.size() == 0)
            return false;
        // Logs the raw flag, which is null for an unknown id.
        Log.d(TAG, "交易所是否支持FAK单: " + fakSupport.get(exchangeId));
        return "1".equals(fakSupport.get(exchangeId));
    }

    /**
     * Same rule as isFakSupported, applied to the FOK map.
     */
    public boolean isFokSupported(String exchangeId) {
        if (fokSupport == null)
            return false;
        if (fokSupport.size() == 0)
            return false;
        Log.d(TAG, "交易所是否支持FOK单: " + fokSupport.get(exchangeId));
        return "1".equals(fokSupport.get(exchangeId));
    }

    /**
     * Same rule as isFakSupported, applied to the GFD map.
     */
    public boolean isGfdSupported(String exchangeId) {
        if (gfdSupport == null)
            return false;
        if (gfdSupport.size() == 0)
            return false;
        Log.d(TAG, "交易所是否支持GFD单: " + gfdSupport.get(exchangeId));
        return "1".equals(gfdSupport.get(exchangeId));
    }

    /**
     * Same rule as isFakSupported, applied to the market-order map.
     */
    public boolean isMarketOrderSupported(String exchangeId) {
        if (marketOrderSupport == null)
            return false;
        if (marketOrderSupport.size() == 0)
            return false;
        Log.d(TAG, "交易所是否支持市价单: " + marketOrderSupport.get(exchangeId));
        return "1".equals(marketOrderSupport.get(exchangeId));
    }

    /**
     * Unlike fetchExchanges, the remote branch fetches exchanges without tags. The empty check
     * runs when this method is called, not when the result is subscribed.
     */
    public Observable<CommonResult<List<ExChangeMarketPriceModel>>> fetchExchangesOnly() {
        if (exchanges.size() == 0) {
            return remoteSource.fetchExchanges()
                    .doOnNext(
                            new Consumer<CommonResult<List<ExChangeMarketPriceModel>>>() {
                                @Override
                                public void accept(CommonResult<List<ExChangeMarketPriceModel>> o) throws Exception {
                                    // Replaces the cached list whole, so it holds one copy of the
                                    // exchanges even when two fetches answer at once.
                                    exchanges = o.getData() == null ? new ArrayList<ExChangeMarketPriceModel>() : new ArrayList<>(o.getData());
                                }
                            }).doOnNext(
                            new Consumer<CommonResult<List<ExChangeMarketPriceModel>>>() {
                                @Override
                                public void accept(CommonResult<List<ExChangeMarketPriceModel>> o) throws Exception {
                                    // The maps are created on the first result and after that only
                                    // receive puts, so an exchange missing from a later response
                                    // keeps its old flags.
                                    if (marketOrderSupport == null) {
                                        marketOrderSupport = new ArrayMap<>();
                                    }

                                    if (fokSupport == null) {
                                        fokSupport = new ArrayMap<>();
                                    }
                                    if (fakSupport == null) {
                                        fakSupport = new ArrayMap<>();
                                    }

                                    if (gfdSupport == null) {
                                        gfdSupport = new ArrayMap<>();
                                    }

                                    List<ExChangeMarketPriceModel> data = o.getData();
                                    if (data != null) {
                                        for (int i = 0; i < data.size(); i++) {

                                            ExChangeMarketPriceModel item = data.get(i);
                                            // If an id appears twice in the data, the later item's
                                            // flags overwrite the earlier ones.
                                            marketOrderSupport.put(item.realmGet$exchangeId(), item.realmGet$marketOrder());
                                            fakSupport.put(item.realmGet$exchangeId(), item.realmGet$fakSupport());
                                            fokSupport.put(item.realmGet$exchangeId(), item.realmGet$fokSupport());
                                            gfdSupport.put(item.realmGet$exchangeId(), item.realmGet$gfdSupport());
                                        }
                                    }
                                }
                            });
        }

        return Observable.create(new ObservableOnSubscribe<CommonResult<List<ExChangeMarketPriceModel>>>() {
            @Override
            public void subscribe(ObservableEmitter<CommonResult<List<ExChangeMarketPriceModel>>> emitter) throws Exception {

                // The field is read at subscribe time, so the emitted list is whatever exchanges
                // holds then.
                List<ExChangeMarketPriceModel> data = exchanges;
                // The cached result is built with code 0 and a null second argument before the
                // list is attached.
                CommonResult<List<ExChangeMarketPriceModel>> commonResult = new CommonResult<List<ExChangeMarketPriceModel>>(0, null);
                commonResult.setData(data);
                emitter.onNext(commonResult);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<CommonResult<List<ExChangeMarketPriceModel>>> fetchExchanges() {
        if (exchanges.size() == 0) {
            // zip pairs the first exchanges result with the first tags result and emits only after
            // both have arrived; an error from either source ends the stream.
            return Observable.zip(remoteSource.fetchExchanges(), remoteSource.fetchTags(), new BiFunction<CommonResult<List<ExChangeMarketPriceModel>>, CommonResult<List<Map<String, String>>>, CommonResult<List<ExChangeMarketPriceModel>>>() {
                @Override
                public CommonResult<List<ExChangeMarketPriceModel>> apply(CommonResult<List<ExChangeMarketPriceModel>> exchangesResult, CommonResult<List<Map<String, String>>> tagsResult) throws Exception {
                    // tags other than "myposition" and "deedpoll" are put in front as pseudo-exchanges
                    List<ExChangeMarketPriceModel> tagList = new ArrayList<>();

                    List<Map<String, String>> tags = tagsResult.getData();
                    if (tags != null && tags.size() > 0) {
                        for (Map<String, String> tag : tags) {
                            String tagId = tag.get("tagId");
                            String tagName = tag.get("tagName");

                            // Matching tags are skipped. For example, tags [{tagId "x", tagName
                            // "X"}, {tagId "myposition"}] yield one model with id "x" and both
                            // names "X".
                            if ("myposition".equals(tagId) || "deedpoll".equals(tagId)) {

                            } else {
                                ExChangeMarketPriceModel model = new ExChangeMarketPriceModel();
                                model.realmSet$exchangeId(tagId);
                                model.realmSet$exchangeCnName(tagName);
                                model.realmSet$exchangeEnName(tagName);
                                tagList.add(model);
                            }
                        }
                    }

                    if (exchangesResult.getData() != null) {
                        // The tag models are inserted at index 0 of the exchange result's own
                        // list. When that data is null, the tags are dropped and the result passes
                        // through unchanged.
                        exchangesResult.getData().addAll(0, tagList);
                    }
                    return exchangesResult;
                }
            }).doOnNext(
                    new Consumer<CommonResult<List<ExChangeMarketPriceModel>>>() {
                        @Override
                        public void accept(CommonResult<List<ExChangeMarketPriceModel>> o) throws Exception {
                            // The copy is taken after the merge, so the cached list also holds the
                            // tag entries.
                            exchanges = o.getData() == null ? new ArrayList<ExChangeMarketPriceModel>() : new ArrayList<>(o.getData());
                        }
                    }).doOnNext(
                    new Consumer<CommonResult<List<ExChangeMarketPriceModel>>>() {
                        @Override
                        public void accept(CommonResult<List<ExChangeMarketPriceModel>> o) throws Exception {
                            if (marketOrderSupport == null) {
                                marketOrderSupport = new ArrayMap<>();
                            }

                            if (fokSupport == null) {
                                fokSupport = new ArrayMap<>();
                            }
                            if (fakSupport == null) {
                                fakSupport = new ArrayMap<>();
                            }

                            if (gfdSupport == null) {
                                gfdSupport = new ArrayMap<>();
                            }

                            List<ExChangeMarketPriceModel> data = o.getData();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {

                                    ExChangeMarketPriceModel item = data.get(i);
                                    // Tag entries are stored here too, with whatever their flag
                                    // getters return, because the zip step set only their id and
                                    // names.
                                    marketOrderSupport.put(item.realmGet$exchangeId(), item.realmGet$marketOrder());
                                    fakSupport.put(item.realmGet$exchangeId(), item.realmGet$fakSupport());
                                    fokSupport.put(item.realmGet$exchangeId(), item.realmGet$fokSupport());
                                    gfdSupport.put(item.realmGet$exchangeId(), item.realmGet$gfdSupport());
                                }
                            }
                        }
                    });
        }
        // This is the same cached-list branch as in fetchExchangesOnly.
        return Observable.create(new ObservableOnSubscribe<CommonResult<List<ExChangeMarketPriceModel>>>() {
            @Override
            public void subscribe(ObservableEmitter<CommonResult<List<ExChangeMarketPriceModel>>> emitter) throws Exception {

                List<ExChangeMarketPriceModel> data = exchanges;
                CommonResult<List<ExChangeMarketPriceModel>> commonResult = new CommonResult<List<ExChangeMarketPriceModel>>(0, null);
                commonResult.setData(data);
                emitter.onNext(commonResult);
                emitter.onComplete();
            }
        });
    }


    @Override
    public Observable<CommonResult<List<Map<String, String>>>> fetchTags() {
        // Tags are always fetched remotely and bypass the in-memory cache.
        return remoteSource.fetchTags();
    }
}
