/*
 * Builds RxJava pipelines that fetch instrument lists and their market data over HTTP. A list
 * first arrives as exchange/instrument key pairs from a tag-content or CSV endpoint. Depending on
 * the stored "loginState" flag, the pairs are resolved to full models through a front-server query
 * (attachInstrumentModels) or the market-data service (attachInstrumentDetails).
 * attachOptionalData then fetches quotes for the same "exchangeId_instrumentId" keys and hangs
 * each quote on its instrument. The second-stage requests inside each flatMap turn errors into a
 * code-0 result with an empty list, so a failed lookup gives an empty or unenriched list rather
 * than an error.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.InstrumentKeyValueModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class InstrumentRepository extends BaseRepository implements InstrumentDataSource {

    public static final String TAG = "s11";

    /**
     * Both services are created once per repository through ServiceLocator; httpService carries
     * every request in this class except getExchangeRates, which goes through tradeService.
     */
    public AccountService httpService = ServiceLocator.create(AccountService.class);
    public OrderApi tradeService = ServiceLocator.create(OrderApi.class);

    /**
     * Supplies the instrument list for getInstrumentsWithOptional; this class only adds market
     * data on top of what it returns.
     */
    public InstrumentDataSource fallbackRepository = new FallbackInstrumentRepository();
    /**
     * The field initializer runs once when the instance is created, so every market-data URL built
     * later reuses this prefix.
     */
    public String baseUrl = ServerIpConfig.getMarketServerAddress() + "/qdMarketJniServer/service/";

    @Override
    public Observable<CommonResult<List<ExchangeRateModel>>> getExchangeRates(String fromCurrency, String toCurrency) {
        String params = buildParams(fromCurrency, toCurrency);
        return tradeService.queryExchangeRates(params);
    }

    @Override
    public Observable<CommonResult<List<InstrumentModel>>> getInstruments(
            boolean isNeedRefresh,
            String exchangeId
    ) {
        // The flag is read when the method is called, not at subscription. When it is set, the tag
        // list comes from the trade server and is resolved by the front-server query. Otherwise,
        // the market-data service supplies both the list and the details.
        Observable<CommonResult<List<InstrumentModel>>> ob = null;
        /* 通过 "loginState" 的值来判断用户是否登录 */
        if (Prefs.getBoolean(getContext(), "loginState")) {
            String ip = ServerIpConfig.getTradeServerAddress();
            String url = ip + "/qdFrontServer/service/qdFrontTradeService/getTagContent";
            String params = buildParams(exchangeId);
            // attachInstrumentModels replaces the key list with the server's answer as returned.
            ob = attachInstrumentModels(httpService.getTagContent(url, params));
        } else {
            String url = baseUrl + "marketDataService/getTagContent";
            String params = buildParams(exchangeId);
            // attachInstrumentDetails keeps the order of the key list and falls back to bare
            // models for keys the server does not know.
            ob = attachInstrumentDetails(httpService.getTagContent(url, params));
        }

        // Quotes are attached last, so both branches end with instruments that carry their market
        // data wherever a quote matches.
        ob = attachOptionalData(ob);
        return ob;
    }

    @Override
    public void onInstrumentRemoved(String exchangeId, InstrumentModel instrument) {

    }

    @Override
    public void onInstrumentChanged(String exchangeId, InstrumentModel instrument) {

    }

    @Override
    public Observable<CommonResult<InstrumentOptionalModel>> getInstrumentOptional(String instrumentId) {
        String url = baseUrl + "marketDataService/getMarketDataByInstrumentId";
        Observable<CommonResult<InstrumentOptionalModel>> res = httpService.getMarketDataByInstrumentId(url, instrumentId);
        Observable<CommonResult<InstrumentOptionalModel>> filterRes = res
                .flatMap(new Function<CommonResult<InstrumentOptionalModel>, ObservableSource<CommonResult<InstrumentOptionalModel>>>() {
                    @Override
                    public ObservableSource<CommonResult<InstrumentOptionalModel>> apply(final CommonResult<InstrumentOptionalModel> result) throws Exception {
                        InstrumentOptionalModel optionalModel = result.getData();
                        if (optionalModel != null) {
                            // Formatting mutates the model inside the result, so subscribers
                            // receive the formatted values on the object the service returned.
                            PriceFormatter.format(optionalModel);
                        }

                        // Wrapping the already-modified result in Observable.create makes the
                        // flatMap emit exactly one item per response and then complete, which
                        // behaves like a map.
                        Observable<CommonResult<InstrumentOptionalModel>> transformedOb = Observable.create(
                                new ObservableOnSubscribe<CommonResult<InstrumentOptionalModel>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<CommonResult<InstrumentOptionalModel>> e) throws Exception {
                                        e.onNext(result);
                                        e.onComplete();
                                    }
                                });
                        return transformedOb;
                    }
                });

        return filterRes;
    }

    /**
     * Resolves key-value pairs into full instrument models with a single front-server request
     * carrying all keys. The reply replaces the input outright, so its order and contents are
     * whatever the server returns.
     */
    public final Observable<CommonResult<List<InstrumentModel>>> attachInstrumentModels(
            Observable<CommonResult<List<InstrumentKeyValueModel>>> ob) {
        Observable<CommonResult<List<InstrumentModel>>> downStream = ob
                .flatMap(new Function<CommonResult<List<InstrumentKeyValueModel>>, ObservableSource<CommonResult<List<InstrumentModel>>>>() {
                    @Override
                    public ObservableSource<CommonResult<List<InstrumentModel>>> apply(
                            CommonResult<List<InstrumentKeyValueModel>> result) throws Exception {
                        List<InstrumentKeyValueModel> instruments = result.getData();
                        // Null or empty input skips the request entirely and emits one code-0
                        // result with an empty list, so downstream stages still receive an item.
                        if (instruments != null && instruments.size() > 0) {
                            // entries of the form exchangeId_instrumentId
                            JSONArray instrumentArr = new JSONArray();
                            // One StringBuilder is reused and cleared after each pair, and the
                            // keys enter the JSON array in list order. For example, exchange "EX"
                            // with instrument "A1" becomes "EX_A1".
                            StringBuilder sb = new StringBuilder();
                            for (final InstrumentKeyValueModel instrumentKV : instruments) {
                                sb.append(instrumentKV.exchangeId);
                                sb.append("_");
                                sb.append(instrumentKV.instrumentId);

                                instrumentArr.put(sb.toString());
                                sb.delete(0, sb.length());
                            }

                            // The whole key array goes into a single parameter, so the list size
                            // decides the request size.
                            String params = buildParams(instrumentArr);
                            // Unlike the market-data calls, this request passes no URL and does
                            // not use baseUrl.
                            Observable<CommonResult<List<InstrumentModel>>> downStream = httpService.qryFrontInstrumentByActiveInst(params)
                                    .onErrorReturn(new Function<Throwable, CommonResult<List<InstrumentModel>>>() {
                                        @Override
                                        public CommonResult<List<InstrumentModel>> apply(Throwable throwable)
                                                throws Exception {
                                            // A failed request becomes a code-0 result with an
                                            // empty list instead of an error, so the later quote
                                            // stage runs its empty-list branch.
                                            CommonResult<List<InstrumentModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentModel>());
                                            return invalid;
                                        }
                                    });
                            return downStream;
                        } else {
                            // emit an empty result
                            Observable<CommonResult<List<InstrumentModel>>> invalidOb = Observable.create(
                                    new ObservableOnSubscribe<CommonResult<List<InstrumentModel>>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<CommonResult<List<InstrumentModel>>> e) throws Exception {
                                            CommonResult<List<InstrumentModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentModel>());
                                            e.onNext(invalid);
                                            e.onComplete();
                                        }
                                    });
                            return invalidOb;
                        }
                    }
                });

        return downStream;
    }

    /**
     * Uses the same key building as attachInstrumentModels but queries the market-data service,
     * then rebuilds the reply in the order of the input pairs.
     */
    public final Observable<CommonResult<List<InstrumentModel>>> attachInstrumentDetails(
            Observable<CommonResult<List<InstrumentKeyValueModel>>> ob) {
        Observable<CommonResult<List<InstrumentModel>>> downStream = ob
                .flatMap(new Function<CommonResult<List<InstrumentKeyValueModel>>, ObservableSource<CommonResult<List<InstrumentModel>>>>() {
                    @Override
                    public ObservableSource<CommonResult<List<InstrumentModel>>> apply(
                            CommonResult<List<InstrumentKeyValueModel>> result) throws Exception {
                        // Final because the doOnNext callback reads this list after the reply
                        // arrives, in order to restore the original order.
                        final List<InstrumentKeyValueModel> instruments = result.getData();
                        if (instruments != null && instruments.size() > 0) {
                            // entries of the form exchangeId_instrumentId
                            JSONArray instrumentArr = new JSONArray();
                            StringBuilder sb = new StringBuilder();
                            for (final InstrumentKeyValueModel instrumentKV : instruments) {
                                sb.append(instrumentKV.exchangeId);
                                sb.append("_");
                                sb.append(instrumentKV.instrumentId);

                                instrumentArr.put(sb.toString());
                                sb.delete(0, sb.length());
                            }

                            String params = buildParams(instrumentArr);
                            // The full URL is built from baseUrl here, unlike the front-server
                            // call in attachInstrumentModels.
                            Observable<CommonResult<List<InstrumentModel>>> downStream = httpService.qryInstrumentByActiveInst(baseUrl + "marketDataService/qryInstrumentByActiveInst", params)
                                    .doOnNext(new Consumer<CommonResult<List<InstrumentModel>>>() {
                                        @Override
                                        public void accept(CommonResult<List<InstrumentModel>> result) throws Exception {
                                            // keep the original order; use the queried model where one matches
                                            List<InstrumentModel> newData = new ArrayList<>();
                                            InstrumentModel tmpModel;
                                            for (final InstrumentKeyValueModel instrumentKV : instruments) {
                                                // Each input pair becomes a stub carrying exchange,
                                                // instrument and product id. indexOf then looks up
                                                // the server's copy through InstrumentModel's
                                                // equals. For example, input [A, B, C] with reply
                                                // [C, A] yields [server A, stub B, server C].
                                                tmpModel = new InstrumentModel(instrumentKV.exchangeId, instrumentKV.instrumentId);
                                                tmpModel.realmSet$productId(instrumentKV.productId);

                                                // A null or empty reply leaves every entry as a
                                                // stub, so the output always has one model per input
                                                // pair.
                                                if (result != null && result.getData() != null && result.getData().size() > 0) {
                                                    int idx = result.getData().indexOf(tmpModel);
                                                    if (idx != -1) {
                                                        tmpModel = result.getData().get(idx);
                                                    }
                                                }
                                                newData.add(tmpModel);
                                            }
                                            // doOnNext mutates the emitted result in place, so the
                                            // same object carries the reordered list downstream.
                                            result.setData(newData);
                                        }
                                    })
                                    .onErrorReturn(new Function<Throwable, CommonResult<List<InstrumentModel>>>() {
                                        @Override
                                        public CommonResult<List<InstrumentModel>> apply(Throwable throwable)
                                                throws Exception {
                                            // On error the reorder step never runs, and an empty
                                            // list replaces the whole instrument list.
                                            CommonResult<List<InstrumentModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentModel>());
                                            return invalid;
                                        }
                                    });
                            return downStream;
                        } else {
                            // emit an empty result
                            Observable<CommonResult<List<InstrumentModel>>> invalidOb = Observable.create(
                                    new ObservableOnSubscribe<CommonResult<List<InstrumentModel>>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<CommonResult<List<InstrumentModel>>> e) throws Exception {
                                            CommonResult<List<InstrumentModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentModel>());
                                            e.onNext(invalid);
                                            e.onComplete();
                                        }
                                    });
                            return invalidOb;
                        }
                    }
                });

        return downStream;
    }

    /**
     * Uses the flatMap overload with a result selector. The first function fetches quotes for the
     * instruments' keys, and the BiFunction receives the original instrument result together with
     * each quote result. It returns the instrument result, so the stream's item type stays
     * unchanged.
     */
    public final Observable<CommonResult<List<InstrumentModel>>> attachOptionalData(
            Observable<CommonResult<List<InstrumentModel>>> ob) {
        Observable<CommonResult<List<InstrumentModel>>> downStream1 = ob.flatMap(
                new Function<CommonResult<List<InstrumentModel>>, ObservableSource<CommonResult<List<InstrumentOptionalModel>>>>() {
                    @Override
                    public ObservableSource<CommonResult<List<InstrumentOptionalModel>>> apply(
                            CommonResult<List<InstrumentModel>> result) throws Exception {
                        List<InstrumentModel> instruments = result.getData();
                        // With no instruments, no quote request is made. The empty quote result
                        // then makes the BiFunction return the instruments unchanged.
                        if (instruments != null && instruments.size() > 0) {
                            // entries of the form exchangeId_instrumentId
                            JSONArray instrumentArr = new JSONArray();

                            StringBuilder sb = new StringBuilder();
                            for (final InstrumentModel instrument : instruments) {
                                sb.append(instrument.realmGet$exchangeId());
                                sb.append("_");
                                sb.append(instrument.realmGet$instrumentId());

                                instrumentArr.put(sb.toString());
                                sb.delete(0, sb.length());
                            }

                            String params = buildParams(instrumentArr);
                            // getOptionalMarketData has already formatted each quote's prices. A
                            // quote failure is turned into an empty list, so the instruments still
                            // flow through without quotes.
                            Observable<CommonResult<List<InstrumentOptionalModel>>> downStream = getOptionalMarketData(params)
                                    .onErrorReturn(new Function<Throwable, CommonResult<List<InstrumentOptionalModel>>>() {
                                        @Override
                                        public CommonResult<List<InstrumentOptionalModel>> apply(Throwable throwable)
                                                throws Exception {
                                            CommonResult<List<InstrumentOptionalModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentOptionalModel>());
                                            return invalid;
                                        }
                                    });
                            return downStream;
                        } else {
                            // emit an empty result
                            Observable<CommonResult<List<InstrumentOptionalModel>>> invalidOb = Observable.create(
                                    new ObservableOnSubscribe<CommonResult<List<InstrumentOptionalModel>>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<CommonResult<List<InstrumentOptionalModel>>> e) throws Exception {
                                            CommonResult<List<InstrumentOptionalModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentOptionalModel>());
                                            e.onNext(invalid);
                                            e.onComplete();
                                        }
                                    });
                            return invalidOb;
                        }
                    }
                },
                new BiFunction<CommonResult<List<InstrumentModel>>, CommonResult<List<InstrumentOptionalModel>>,
                        CommonResult<List<InstrumentModel>>>() {
                    @Override
                    public CommonResult<List<InstrumentModel>> apply(
                            CommonResult<List<InstrumentModel>> result0,
                            CommonResult<List<InstrumentOptionalModel>> result1) throws Exception {
                        List<InstrumentModel> insts = result0.getData();
                        List<InstrumentOptionalModel> opts = result1.getData();
                        // Merging only happens when both lists are non-empty; otherwise the
                        // instrument result passes through untouched.
                        if (insts != null && insts.size() > 0 && opts != null && opts.size() > 0) {
                            int idx;
                            InstrumentModel tmpInst;
                            InstrumentOptionalModel tmpOpt;
                            // Matching is by key, not by position. Each quote builds a probe model
                            // from its exchange and instrument ids and finds the instrument with
                            // indexOf, so quotes may arrive in any order. A quote with no matching
                            // instrument is dropped, and an instrument without a quote keeps
                            // whatever instrumentOptionalModel it already had.
                            for (int i = 0; i < opts.size(); i++) {
                                tmpOpt = opts.get(i);
                                tmpInst = new InstrumentModel(tmpOpt.exchangeId, tmpOpt.instrumentId);
                                idx = insts.indexOf(tmpInst);

                                if (idx != -1) {
                                    tmpInst = insts.get(idx);
                                    // The change price and change percent are derived from the
                                    // quote's own fields before it is attached, so views read
                                    // precomputed values.
                                    tmpOpt.upperLowerPrice = PriceFormatter.calcUpperLowerPrice(tmpOpt);
                                    tmpOpt.upperLowerPercent = PriceFormatter.calcUpperLowerPercent(tmpOpt);
                                    tmpInst.instrumentOptionalModel = tmpOpt;
                                }
                            }
                            // The list was modified in place; setting it again keeps the same list
                            // object on the same result.
                            result0.setData(insts);
                        }
                        return result0;
                    }
                });

        return downStream1;
    }

    @Override
    public Observable<CommonResult<List<InstrumentOptionalModel>>> getOptionalMarketData(String instrumentIdList) {
        String url = baseUrl + "marketDataService/listMarketDataByInstrumentIdList";
        Observable<CommonResult<List<InstrumentOptionalModel>>> ob = httpService.listMarketDataByInstrumentIdList(url, instrumentIdList);
        Observable<CommonResult<List<InstrumentOptionalModel>>> filterOb = ob
                .flatMap(new Function<CommonResult<List<InstrumentOptionalModel>>, ObservableSource<CommonResult<List<InstrumentOptionalModel>>>>() {
                    @Override
                    public ObservableSource<CommonResult<List<InstrumentOptionalModel>>> apply(
                            final CommonResult<List<InstrumentOptionalModel>> result) throws Exception {
                        List<InstrumentOptionalModel> optionalList = result.getData();
                        if (optionalList != null && optionalList.size() > 0) {
                            for (InstrumentOptionalModel optional : optionalList) {
                                PriceFormatter.format(optional);
                            }
                        }

                        // Re-emits the same result object once and completes, so formatting
                        // happens before any subscriber sees the quotes.
                        Observable<CommonResult<List<InstrumentOptionalModel>>> transformedOb = Observable.create(
                                new ObservableOnSubscribe<CommonResult<List<InstrumentOptionalModel>>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<CommonResult<List<InstrumentOptionalModel>>> e) throws Exception {
                                        e.onNext(result);
                                        e.onComplete();
                                    }
                                });
                        return transformedOb;
                    }
                });

        return filterOb;
    }

    @Override
    public Observable<CommonResult<PageResult<List<InstrumentModel>>>> getInstrumentPage(String exchangeId, PageModel page, boolean isNeedRefresh) {
        JsonConverter converter = new JsonConverter();
        String jsonPage = converter.toJson(page);
        String params = buildParams(exchangeId, "", jsonPage);
        Observable<CommonResult<PageResult<List<InstrumentModel>>>> ob = httpService.qryInstrumentPage(params);
        Observable<CommonResult<PageResult<List<InstrumentModel>>>> downStream = ob
                .flatMap(new Function<CommonResult<PageResult<List<InstrumentModel>>>, ObservableSource<CommonResult<List<InstrumentOptionalModel>>>>() {
                    @Override
                    public ObservableSource<CommonResult<List<InstrumentOptionalModel>>> apply(
                            CommonResult<PageResult<List<InstrumentModel>>> result)
                            throws Exception {
                        // A null page yields a null list, which takes the empty branch instead of
                        // failing on getContent.
                        List<InstrumentModel> instruments = result.getData() != null ? result.getData().getContent() : null;
                        if (instruments != null && instruments.size() > 0) {
                            // entries of the form exchangeId_instrumentId
                            JSONArray instrumentArr = new JSONArray();

                            StringBuilder sb = new StringBuilder();
                            for (final InstrumentModel instrument : instruments) {
                                sb.append(instrument.realmGet$exchangeId());
                                sb.append("_");
                                sb.append(instrument.realmGet$instrumentId());

                                instrumentArr.put(sb.toString());
                                sb.delete(0, sb.length());
                            }

                            String params = buildParams(instrumentArr);
                            Observable<CommonResult<List<InstrumentOptionalModel>>> downStream = getOptionalMarketData(params)
                                    .onErrorReturn(new Function<Throwable, CommonResult<List<InstrumentOptionalModel>>>() {
                                        @Override
                                        public CommonResult<List<InstrumentOptionalModel>> apply(Throwable throwable)
                                                throws Exception {
                                            CommonResult<List<InstrumentOptionalModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentOptionalModel>());
                                            return invalid;
                                        }
                                    });
                            return downStream;
                        } else {
                            // emit an empty result
                            Observable<CommonResult<List<InstrumentOptionalModel>>> invalidOb = Observable.create(
                                    new ObservableOnSubscribe<CommonResult<List<InstrumentOptionalModel>>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<CommonResult<List<InstrumentOptionalModel>>> e) throws Exception {
                                            CommonResult<List<InstrumentOptionalModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentOptionalModel>());
                                            e.onNext(invalid);
                                            e.onComplete();
                                        }
                                    });
                            return invalidOb;
                        }
                    }
                },
                        new BiFunction<CommonResult<PageResult<List<InstrumentModel>>>, CommonResult<List<InstrumentOptionalModel>>,
                                CommonResult<PageResult<List<InstrumentModel>>>>() {
                    @Override
                    public CommonResult<PageResult<List<InstrumentModel>>> apply(
                            CommonResult<PageResult<List<InstrumentModel>>> instrumentsRes,
                            CommonResult<List<InstrumentOptionalModel>> optionalsRes) throws Exception {
                        List<InstrumentModel> insts = instrumentsRes.getData() != null ? instrumentsRes.getData().getContent() : null;
                        List<InstrumentOptionalModel> opts = optionalsRes.getData();
                        // Unlike attachOptionalData, quotes are paired by position, so quote i
                        // goes to instrument i, and only when the counts are equal. With 20
                        // instruments and 19 quotes, none is attached and the page is returned
                        // without market data.
                        if (insts != null && insts.size() > 0 && opts != null && opts.size() > 0
                                && opts.size() == insts.size()) {
                            InstrumentModel tmpInst;
                            InstrumentOptionalModel tmpOpt;
                            for (int i = 0; i < opts.size(); i++) {
                                tmpOpt = opts.get(i);
                                tmpOpt.upperLowerPrice = PriceFormatter.calcUpperLowerPrice(tmpOpt);
                                tmpOpt.upperLowerPercent = PriceFormatter.calcUpperLowerPercent(tmpOpt);
                                tmpInst = insts.get(i);
                                tmpInst.instrumentOptionalModel = tmpOpt;
                            }
                            // The content list was changed in place; writing it back into the same
                            // PageResult and result keeps the emitted object identical to the one
                            // received.
                            PageResult<List<InstrumentModel>> pageResult = instrumentsRes.getData();
                            pageResult.setContent(insts);
                            instrumentsRes.setData(pageResult);
                        }
                        return instrumentsRes;
                    }
                });

        return downStream;
    }

    @Override
    public Observable<CommonResult<List<InstrumentModel>>> getInstrumentsWithOptional(String exchangeId) {
        Observable<CommonResult<List<InstrumentModel>>> ob = fallbackRepository.getInstrumentsWithOptional(exchangeId);
        Observable<CommonResult<List<InstrumentModel>>> downStream = ob.flatMap(
                new Function<CommonResult<List<InstrumentModel>>, ObservableSource<CommonResult<List<InstrumentOptionalModel>>>>() {
                    @Override
                    public ObservableSource<CommonResult<List<InstrumentOptionalModel>>> apply(
                            CommonResult<List<InstrumentModel>> result) throws Exception {
                        List<InstrumentModel> instruments = result.getData();
                        // An empty or null list from the fallback source makes no quote request
                        // and is passed through as is.
                        if (instruments != null && instruments.size() > 0) {
                            // entries of the form exchangeId_instrumentId
                            JSONArray instrumentArr = new JSONArray();

                            StringBuilder sb = new StringBuilder();
                            for (final InstrumentModel instrument : instruments) {
                                sb.append(instrument.realmGet$exchangeId());
                                sb.append("_");
                                sb.append(instrument.realmGet$instrumentId());

                                instrumentArr.put(sb.toString());
                                sb.delete(0, sb.length());
                            }

                            String params = buildParams(instrumentArr);
                            Observable<CommonResult<List<InstrumentOptionalModel>>> downStream = getOptionalMarketData(params)
                                    .onErrorReturn(new Function<Throwable, CommonResult<List<InstrumentOptionalModel>>>() {
                                        @Override
                                        public CommonResult<List<InstrumentOptionalModel>> apply(Throwable throwable)
                                                throws Exception {
                                            CommonResult<List<InstrumentOptionalModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentOptionalModel>());
                                            return invalid;
                                        }
                                    });
                            return downStream;
                        } else {
                            // emit an empty result
                            Observable<CommonResult<List<InstrumentOptionalModel>>> invalidOb = Observable.create(
                                    new ObservableOnSubscribe<CommonResult<List<InstrumentOptionalModel>>>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<CommonResult<List<InstrumentOptionalModel>>> e) throws Exception {
                                            CommonResult<List<InstrumentOptionalModel>> invalid = new CommonResult<>(0);
                                            invalid.setData(new ArrayList<InstrumentOptionalModel>());
                                            e.onNext(invalid);
                                            e.onComplete();
                                        }
                                    });
                            return invalidOb;
                        }
                    }
                },
                new BiFunction<CommonResult<List<InstrumentModel>>, CommonResult<List<InstrumentOptionalModel>>,
                        CommonResult<List<InstrumentModel>>>() {
                    @Override
                    public CommonResult<List<InstrumentModel>> apply(
                            CommonResult<List<InstrumentModel>> instrumentsRes,
                            CommonResult<List<InstrumentOptionalModel>> optionalsRes) throws Exception {
                        List<InstrumentModel> insts = instrumentsRes.getData();
                        List<InstrumentOptionalModel> opts = optionalsRes.getData();
                        // Size equality is the only check that the quotes line up with the
                        // instruments; the ids of each pair are not compared.
                        if (insts != null && insts.size() > 0 && opts != null && opts.size() > 0
                                && opts.size() == insts.size()) {
                            InstrumentModel tmpInst;
                            InstrumentOptionalModel tmpOpt;
                            for (int i = 0; i < opts.size(); i++) {
                                tmpOpt = opts.get(i);
                                tmpOpt.upperLowerPrice = PriceFormatter.calcUpperLowerPrice(tmpOpt);
                                tmpOpt.upperLowerPercent = PriceFormatter.calcUpperLowerPercent(tmpOpt);
                                tmpInst = insts.get(i);
                                tmpInst.instrumentOptionalModel = tmpOpt;
                            }
                            instrumentsRes.setData(insts);
                        }
                        return instrumentsRes;
                    }
                });

        return downStream;
    }

    @Override
    public void saveInstruments(String exchangeId, List<InstrumentModel> instruments) {

    }


    @Override
    public Observable<CommonResult<List<InstrumentModel>>> getAllInstruments(boolean isNeedRefresh) {
        String url = baseUrl + "marketDataService/csvInstrumentList";
        String params = buildParams("");
        Observable<CommonResult<List<InstrumentKeyValueModel>>> ob = httpService.csvInstrumentList(url, params);
        // A logged-in user gets the server's own list back; otherwise the output keeps the CSV
        // order, with stubs for unknown keys.
        Observable<CommonResult<List<InstrumentModel>>> downStream = Prefs.getBoolean(getContext(), "loginState") ?
                attachInstrumentModels(ob) : attachInstrumentDetails(ob);
        downStream = attachOptionalData(downStream);
        return downStream;
    }

    /**
     * Returns the raw key-value list with no resolution to full models and no quotes; the two
     * branches differ only in the host and path of the tag-content URL.
     */
    public Observable<CommonResult<List<InstrumentKeyValueModel>>> getInstrumentKeyValues(String exchangeId) {
        Observable<CommonResult<List<InstrumentKeyValueModel>>> ob = null;
        /* 通过 "loginState" 的值来判断用户是否登录 */
        if (Prefs.getBoolean(getContext(), "loginState")) {
            String ip = ServerIpConfig.getTradeServerAddress();
            String url = ip + "/qdFrontServer/service/qdFrontTradeService/getTagContent";
            String params = buildParams(exchangeId);
            ob = httpService.getTagContent(url, params);
        } else {
            String url = baseUrl + "marketDataService/getTagContent";
            String params = buildParams(exchangeId);
            ob = httpService.getTagContent(url, params);
        }

        return ob;
    }
}
