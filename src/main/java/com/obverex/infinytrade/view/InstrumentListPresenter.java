/*
 * Loads one screen's instrument list, picked by category, shows it in the view and keeps live
 * quote subscriptions for the stored list under cacheKey. optionalListener passes each received
 * quote to the view. The instruments field is the shared state. applyInstrumentList,
 * replaceInstruments and cacheNewInstruments change it and its subscriptions together, while
 * removeMissingInstruments and addMissingInstruments edit it in place. setCategory must run before
 * the other loaders, as it sets category and cacheKey and starts the first load. The position
 * screen also polls every 5 seconds and listens for position changes. onDestroy undoes those, the
 * chosen-list listener and the quote subscriptions.
 */
package com.obverex.infinytrade.view;

import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Presenter for one instrument list screen; category, set in setCategory, picks the source
 * (positions, chosen list, main instruments or a type list). Callers pass stateChange 3 for a
 * first load, 1 for a pull refresh and 2 for an appended page.
 */
public class InstrumentListPresenter extends BasePresenter<InstrumentListContract.InstrumentListView> implements InstrumentListContract.InstrumentListPresenter {
    public static final String TAG = "o11";
    public String loginName;
    public String brokerId;
    /**
     * Set from Prefs in setCategory, forced true in onFirstShow and false in onLoginChanged; it
     * decides setEditable and whether the position screen loads at all.
     */
    public boolean loggedIn;
    public String category; //产品列表的界面类型
    public int pageIndex = 1; //加载更多时的页码，默认为1
    /**
     * Every subscribe and unsubscribe call uses this key, so it must not change between them; with
     * category "A", setCategory turns it into "InstrumentListPresenter_A".
     */
    public String cacheKey = InstrumentListPresenter.class.getSimpleName(); //界面标志：品种列表
    /**
     * Null until a first load or list edit stores a list; unsubscribeQuotes replaces null with an
     * empty list.
     */
    public List<InstrumentModel> instruments; //行情产品对象列表
    /**
     * Set only for the main-instrument screen; then every non-empty applyInstrumentList calls
     * checkNewbieGuide.
     */
    public boolean showGuide = false;

    public PositionChangeListener positionListener;
    public OptionalChangeListener chooseListener;
    public AccountService instrumentService;

    /**
     * Created by startPollingTimer; stopPolling disposes it.
     */
    public Disposable pollingTimer; //持仓行情的轮询任务

    public InstrumentListPresenter(InstrumentListContract.InstrumentListView view) {
        super(view);
        initService();
    }

    @Override
    public void initService() {
        // onLoginChanged calls this again, so the service is created afresh after a login change.
        instrumentService = ServiceLocator.create(AccountService.class);
        Log.d(TAG, "切换后的BaseUrl: " + ServiceLocator.getInstance().getBaseUrl());
    }

    /**
     * loggedIn is forced to true here, not read from Prefs as in setCategory. category must
     * already be set by setCategory, or equals throws NullPointerException.
     */
    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // A first show starts paging from page 1 again.
        pageIndex = 1;//重置加载页码
        loggedIn = true;
        brokerId = Prefs.getString(getContext(), "brokerId");//记录brokerId
        loginName = Prefs.getString(getContext(), "lastLoginName");//上次登录名
        view.setLoading(true);
        view.setEditable(loggedIn);

        // The branches match setCategory's, but here each screen loads as a first load (3)
        // whatever the login state.
        if (category.equals(view.getContext().getString(R.string.my_position))) {//持仓列表，即我的持仓
            loadPositions(3, false);
        } else if (category.equals(view.getContext().getString(R.string.my_choose))) {//我的自选
            loadChosenInstruments(loginName);
        } else if (category.equals(view.getContext().getString(R.string.main_instrument))) {//主力合约
            loadMainInstruments(3);
        } else {
            loadInstrumentsByType(3, category);
        }
    }

    @Override
    public void onResume() {
        // The same source is reloaded as a first load, but pageIndex and the login fields keep
        // their values.
        super.onResume();
        if (category.equals(view.getContext().getString(R.string.my_position))) {//持仓列表，即我的持仓
            loadPositions(3, false);
        } else if (category.equals(view.getContext().getString(R.string.my_choose))) { //我的自选
            loadChosenInstruments(loginName);
        } else if (category.equals(view.getContext().getString(R.string.main_instrument))) {//主力合约
            loadMainInstruments(3);
        } else {
            loadInstrumentsByType(3, category);
        }
    }

    @Override
    public void startPolling(int intervalSeconds) {
        startPollingTimer(intervalSeconds);
    }

    public final void registerPositionListener() {
        // With isDelay the whole list is unsubscribed, cleared and fetched again as a refresh;
        // otherwise only the one changed position is handled.
        positionListener = (type, positionModel, isDelay) -> {
            if (isDelay) {
                if (instruments != null && instruments.size() > 0) {
                    unsubscribeQuotes();
                    instruments.clear();
                }
                loadPositions(1, true);
                return;
            }

            switch (type) {
                case ADD:
                    // A new position gets its quote fetched and is appended (isExtend true, so
                    // state 2) if its instrument is not yet listed.
                    List<PositionModel> positionList = new ArrayList<>();
                    positionList.add(positionModel);
                    fetchPositionQuotes(positionList, true);
                    break;

                case DELETE:
                    InstrumentModel instrumentModel = positionModel.instrumentModel;
                    // The row goes only when PositionManager reports no remaining position on that
                    // instrument, so closing one of two positions keeps it.
                    if (instrumentModel != null && !PositionManager.getInstance().hasPosition(instrumentModel)) {
                        instruments.remove(instrumentModel);
                        view.removeInstrument(instrumentModel);
                        if (instruments.size() == 0)
                            view.showEmpty();
                    }
                    break;
            }
        };

        PositionManager.getInstance().addListener(positionListener);
    }

    public final void registerChooseListener() {
        chooseListener = new OptionalChangeListener() {
            @Override
            public void onChanged() {
                // Any change to the chosen list reloads it in full for the current loginName.
                loadChosenInstruments(loginName);
            }
        };
        InstrumentRepository2.getInstance().addOptionalChangeListener(chooseListener);
    }

    @Override
    public void stopPolling() {
        if (pollingTimer != null && !pollingTimer.isDisposed()) {
            pollingTimer.dispose();
        }
    }

    public final void requestPositions(final int stateChange) {
        // The clientId is read from Prefs on each request.
        Observable<CommonResult<List<InstrumentModel>>> observable = PositionManager.getInstance().getPositionInstruments(brokerId, Prefs.getString(getContext(), "clientId"), true);
        addSubscription(observable, new CommonResultObserver<List<InstrumentModel>>() {

            @Override
            public void onFailure(ApiError apiError) {
                view.showError(apiError);
                if (stateChange == 3)
                    view.showLoadError();
            }

            @Override
            public void onSuccess(List<InstrumentModel> response) {
                // A position list shows everything at once, so refresh and load-more are both
                // turned off on success.
                view.setPageSize(20);//固定显示20条
                view.disableRefresh();//不再下拉加载了
                view.setNoMoreData(true);//不再上拉加载了
                if (response != null && response.size() > 0) {
                    // After a refresh or append the refresh spinner is stopped; a first load has
                    // none to stop.
                    if (stateChange != 3)//刷新成功
                        view.finishRefresh();

                    applyInstrumentList(response, stateChange);
                } else if (stateChange != 2) //数据为空
                    view.showEmpty();
            }
        });
    }

    public final void loadPagedInstruments(final int stateChange, String type, PageModel pagedModel) {
        // Two steps: fetch one page of instruments, then fetch quotes for that page, and combine
        // them through flatMap's result selector.
        Observable<CommonResult<PageResult<List<InstrumentModel>>>> contentSource = instrumentService.getInstrumentPage(buildParams(type, new JsonConverter().toJson(pagedModel)));
        Observable<CommonResult<PageResult<List<InstrumentModel>>>> quoteSource;//品种数据源
        quoteSource = contentSource.flatMap(new Function<CommonResult<PageResult<List<InstrumentModel>>>, ObservableSource<CommonResult<List<InstrumentOptionalModel>>>>() {
            @Override
            public ObservableSource<CommonResult<List<InstrumentOptionalModel>>> apply(CommonResult<PageResult<List<InstrumentModel>>> result) throws Exception {
                // Each key is exchangeId "_" instrumentId, e.g. exchange "X" and instrument "Y"
                // give "X_Y".
                List<InstrumentModel> contents = result.getData().getContent();
                if (contents != null && contents.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    JSONArray requestJson = new JSONArray();
                    for (InstrumentModel model : contents) {
                        sb.append(model.realmGet$exchangeId());
                        sb.append("_");
                        sb.append(model.realmGet$instrumentId());
                        requestJson.put(sb.toString());
                        // The builder is emptied so the next key does not start with the previous
                        // one.
                        sb.delete(0, sb.length());
                    }
                    String json = buildParams(requestJson);

                    // A failed quote request becomes an empty result with code 0, so the page
                    // still shows without quotes instead of failing.
                    return InstrumentRepository2.getInstance()
                            .getInstrumentQuotes(json)
                            .onErrorReturn(new Function<Throwable, CommonResult<List<InstrumentOptionalModel>>>() {
                                @Override
                                public CommonResult<List<InstrumentOptionalModel>> apply(Throwable throwable) throws Exception {
                                    CommonResult<List<InstrumentOptionalModel>> result = new CommonResult<>(0);
                                    result.setData(new ArrayList<>());
                                    return result;
                                }
                            });
                } else { //产品数据为空
                    // An empty page still emits one empty quote result, so the combiner runs and
                    // the page result reaches the subscriber.
                    return Observable.create(new ObservableOnSubscribe<CommonResult<List<InstrumentOptionalModel>>>() {
                        @Override
                        public void subscribe(ObservableEmitter<CommonResult<List<InstrumentOptionalModel>>> emitter) throws Exception {
                            CommonResult<List<InstrumentOptionalModel>> result = new CommonResult<>(0);
                            result.setData(new ArrayList<>());
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    });
                }
            }
        }, new BiFunction<CommonResult<PageResult<List<InstrumentModel>>>, CommonResult<List<InstrumentOptionalModel>>, CommonResult<PageResult<List<InstrumentModel>>>>() {
            @Override
            public CommonResult<PageResult<List<InstrumentModel>>> apply(CommonResult<PageResult<List<InstrumentModel>>> commonResult, CommonResult<List<InstrumentOptionalModel>> commonResult2) throws Exception {
                List<InstrumentModel> contents = commonResult.getData().getContent();
                List<InstrumentOptionalModel> quotes = commonResult2.getData();
                // Quotes are only attached when both lists have items; otherwise the page result
                // passes through unchanged.
                if (contents != null && contents.size() > 0 && quotes != null && quotes.size() > 0) {
                    for (int j = 0; j < quotes.size(); j++) {
                        InstrumentOptionalModel quote = quotes.get(j);
                        // The change values are worked out once per quote here, before the quote
                        // is attached to its row.
                        quote.upperLowerPrice = PriceFormatter.calcUpperLowerPrice(quote);
                        quote.upperLowerPercent = PriceFormatter.calcUpperLowerPercent(quote);
                        // The probe model carries only the two ids, and indexOf finds the page
                        // entry equal to it; a quote with no match is skipped.
                        InstrumentModel model = new InstrumentModel();
                        model.realmSet$instrumentId(quote.instrumentId);
                        model.realmSet$exchangeId(quote.exchangeId);
                        int index = contents.indexOf(model);
                        if (index != -1) {
                            contents.get(index).instrumentOptionalModel = quote;
                        }
                    }
                    PageResult<List<InstrumentModel>> data = commonResult.getData();
                    data.setContent(contents);
                    commonResult.setData(data);
                }
                return commonResult;
            }
        });

        addSubscription(quoteSource, new CommonResultObserver<PageResult<List<InstrumentModel>>>() {
            @Override
            public void onSuccess(PageResult<List<InstrumentModel>> response) {
                List<InstrumentModel> contents = response.getContent();
                // On a first load success turns refresh off, while a refresh sets the page size
                // the view pages by.
                if (stateChange == 3) {
                    if (contents.size() == 0) {
                        view.showEmpty();
                    } else {
                        view.finishRefresh();
                        view.disableRefresh();//加载成功后就不用下拉刷新了
                    }
                } else if (stateChange == 1) {//刷新完成
                    view.setPageSize(pagedModel.pageSize);//分页显示
                    view.finishRefresh();
                }

                // A short page ends paging: with pageSize 20, 13 rows set no-more-data to true and
                // 20 rows set it to false.
                view.setNoMoreData(contents.size() >= pagedModel.pageSize ? false : true);
                applyInstrumentList(contents, stateChange);
            }

            @Override
            public void onFailure(ApiError apiError) {
                view.showError(apiError);
                // First load and refresh empty the list; an append keeps what is shown.
                if (stateChange == 3) {
                    view.showLoadError();
                    replaceInstruments(new ArrayList<>());
                } else if (stateChange == 1) {
                    view.setPageSize(pagedModel.pageSize);//分页显示
                    replaceInstruments(new ArrayList<>());
                } else {
                    // The failed page is handed back: if page 3 fails, pageIndex returns to 2, so
                    // the next loadMore asks for page 3 again.
                    pageIndex--;
                    view.setNoMoreData(false); //加载失败后支持继续上拉加载
                }
            }
        });
    }

    public final void loadMainInstruments(final int stateChange) {
        // Only a pull refresh asks fetchAll to reset.
        boolean reset = (stateChange == 1);
        Observable<CommonResult<List<InstrumentModel>>> observable = InstrumentRepository2.getInstance().fetchAll(reset);
        addSubscription(observable, new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onFailure(ApiError apiError) {
                view.showError(apiError);
                view.showLoadError();
                replaceInstruments(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<InstrumentModel> response) {
                view.setPageSize(20);//固定显示20条
                if (response == null || response.size() == 0) {
                    view.showEmpty();
                } else {
                    view.finishRefresh();
                    view.disableRefresh();
                    view.setNoMoreData(true);
                }

                // The result always replaces the list as a first load, whatever stateChange was;
                // an empty result leaves the old rows since applyInstrumentList ignores it.
                applyInstrumentList(response, 3);
            }
        });
    }

    public final void loadInstrumentsByType(int stateChange, String instrumentType) {
        // This path gives rows straight to the view: it does not store them in instruments or
        // subscribe their quotes.
        Observable<CommonResult<List<InstrumentModel>>> observable = InstrumentRepository2.getInstance().queryByExchange(true, instrumentType);
        addSubscription(observable, new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> response) {
                view.setPageSize(20);//固定显示20条
                if (response == null || response.size() == 0) {
                    view.showEmpty();
                } else {
                    view.finishRefresh();
                    view.disableRefresh();
                    view.setNoMoreData(true);
                }

                if (response != null && response.size() > 0) {
                    view.setInstruments(response);
                    view.showOptionalList();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (category.equals(view.getContext().getString(R.string.my_position))) {
            loadPositions(1, true);
        } else if (category.equals(view.getContext().getString(R.string.my_choose))) {
            loadChosenInstruments(loginName);
        } else if (category.equals(view.getContext().getString(R.string.main_instrument))) {
            loadMainInstruments(1);
        } else {
            loadInstrumentsByType(1, category);
        }
    }

    public final void fetchPositionQuotes(final List<PositionModel> infoList, final boolean isExtend) {
        // Builds one quote key per position, skipping positions whose instrument is null or
        // already listed and keys already taken; two positions on "X_Y" give one key.
        final List<String> keyList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        final List<InstrumentModel> positionInsts = new ArrayList<>();
        for (PositionModel model : infoList) {
            sb.append(model.exchangeId);
            sb.append("_");
            sb.append(model.instrumentId);
            String requestKey = sb.toString();
            InstrumentModel instrument = model.instrumentModel;
            if ((instruments == null ||
                    (instruments != null && !instruments.contains(instrument))) &&
                    !keyList.contains(requestKey) && instrument != null) {
                keyList.add(requestKey);
                positionInsts.add(instrument);
            }
            sb.delete(0, sb.length());
        }

        Log.d(TAG, "获取到持仓后获取持仓合约行情");
        // When every position is skipped no request is made and the view is left as it is.
        if (keyList.size() > 0) {
            Observable<CommonResult<List<InstrumentOptionalModel>>> observable;
            String json = new JsonConverter().toJson(keyList);
            observable = InstrumentRepository2.getInstance().getInstrumentQuotes(buildJsonParams(json));
            addSubscription(observable, new CommonResultObserver<List<InstrumentOptionalModel>>() {
                @Override
                public void onSuccess(List<InstrumentOptionalModel> quotes) {
                    // Quotes go to instruments by index, and only if the counts match; otherwise
                    // the rows are shown without quotes.
                    if (quotes != null && quotes.size() == positionInsts.size()) {
                        for (int i = 0; i < positionInsts.size(); i++) {
                            positionInsts.get(i).instrumentOptionalModel = quotes.get(i);
                        }
                    }

                    // A single added position is appended; otherwise the fetched rows replace the
                    // list as a first load.
                    if (isExtend) {
                        applyInstrumentList(positionInsts, 2);
                    } else {
                        view.finishRefresh();
                        applyInstrumentList(positionInsts, 3);
                    }

                    view.disableRefresh();//加载成功后就不用下拉刷新了
                    view.setNoMoreData(true);
                }

                @Override
                public void onFailure(ApiError apiError) {
                    // A failed fetch for one added position leaves the list as it is.
                    if (!isExtend) {
                        view.showLoadError();
                        replaceInstruments(new ArrayList<InstrumentModel>());
                    }
                }
            });
        }
    }

    public final void loadPositions(final int stateChange, final boolean reset) {
        // stateChange is passed on; reset is not passed to requestPositions.
        requestPositions(stateChange);
    }

    public final void loadChosenInstruments(String loginName) {
        Observable<CommonResult<List<InstrumentModel>>> observable = InstrumentRepository2.getInstance().queryOptional(loginName);

        addSubscription(observable, new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onFailure(ApiError apiError) {
                view.showError(apiError);
                view.showLoadError();
                replaceInstruments(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<InstrumentModel> response) {
                view.setPageSize(20);//固定显示20条
                // An empty list shows the empty state, but applyInstrumentList ignores it, so the
                // old rows stay in the view.
                if (response.size() == 0) {
                    view.showEmpty();
                } else {
                    view.finishRefresh();
                    view.disableRefresh();
                    view.setNoMoreData(true);
                }

                applyInstrumentList(response, 3);
            }
        });
    }

    @Override
    public void removeMissingInstruments(List<InstrumentModel> instrumentList) {
        // Removes every stored instrument whose instrumentId is absent from instrumentList: [A, B,
        // C] against [A, C] removes B; exchangeId is not compared.
        List<InstrumentModel> instDeletes = new ArrayList<>();
        if (instruments != null && instruments.size() > 0) {
            for (int i = 0; i < instruments.size(); i++) {
                boolean found = false;
                for (int j = 0; j < instrumentList.size(); j++) {
                    if (instruments.get(i).realmGet$instrumentId().equals(instrumentList.get(j).realmGet$instrumentId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    instDeletes.add(instruments.get(i));
                }
            }
            // Second pass: i-- keeps the index on the element that moved into the removed slot, so
            // it is not skipped.
            for (int i = 0; i < instruments.size(); i++) {
                for (int j = 0; j < instDeletes.size(); j++) {
                    if (instruments.get(i).realmGet$instrumentId().equals(instDeletes.get(j).realmGet$instrumentId())) {
                        instruments.remove(i);
                        i--;
                        break;
                    }
                }
            }
            // Only the removed instruments are unsubscribed; the ones that stay keep their
            // subscriptions.
            InstrumentSubscriptionManager.getInstance().unsubscribeAll(cacheKey, instDeletes);
        }
    }

    @Override
    public void addMissingInstruments(List<InstrumentModel> optionalList) {
        // Appends each item whose instrumentId is not yet stored: [A] plus [A, B] gives [A, B].
        if (instruments == null) {
            instruments = new ArrayList<>();
        }
        if (instruments != null) {
            for (int i = 0; i < optionalList.size(); i++) {
                boolean found = false;
                for (int j = 0; j < instruments.size(); j++) {
                    if (optionalList.get(i).realmGet$instrumentId().equals(instruments.get(j).realmGet$instrumentId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    instruments.add(optionalList.get(i));
                }
            }
            // The whole stored list is subscribed again, not only the added items.
            InstrumentSubscriptionManager.getInstance().subscribeAll(cacheKey, instruments, optionalListener);
        }
    }

    public List<InstrumentModel> getInstrumentList() {
        return instruments;
    }

    /**
     * Null or empty input is ignored, so an empty result never clears what is listed. State 2
     * appends and subscribes only the new items. Any other state clears the rows, unsubscribes the
     * old list and replaces it.
     */
    public final void applyInstrumentList(List<InstrumentModel> instrumentList, final int stateChange) {
        if (instrumentList != null && instrumentList.size() > 0) {
            // Only a non-append load clears the rows that are shown before the new ones are set.
            if (stateChange != 2) {
                view.clearAdapterData();
            }
            view.setInstruments(instrumentList);
            if (showGuide) {
                checkNewbieGuide();
            }
            // An append extends the stored list and subscribes only the new rows; any other state
            // swaps the list and its subscriptions.
            if (stateChange == 2) {
                cacheNewInstruments(instrumentList, true);
            } else {
                replaceInstruments(instrumentList);
            }
        }
    }

    public final synchronized void checkNewbieGuide() {
        // The stored flag defaults to true and is written false after showing, so only the first
        // call passes true to the view.
        boolean showGuide = Prefs.getBoolean(getContext(), "showNewbieGuide", true);
        view.showNewbieGuide(showGuide);
        Prefs.putBoolean(getContext(), "showNewbieGuide", false);
    }

    /**
     * Each quote goes to the view whether or not isSubscribed is set.
     */
    public QuoteListener<InstrumentOptionalModel> optionalListener = new QuoteListener<InstrumentOptionalModel>() {
        @Override
        public void onReceived(InstrumentOptionalModel quote, boolean isSubscribed) {
            view.setOptionalModel(quote);
        }
    };

    @Override
    public void onLoginChanged() {
        // The service is created again, and the screen falls back to the guest name.
        initService();
        loggedIn = false;
        loginName = "baseInfoRealm";//恢复游客
        brokerId = null;
        view.setLoading(false);//停止loading动画
        // Editing is turned off except on the main, chosen, "glamourstockinst" and
        // "mainfuturesinst" screens, which keep their setting.
        if (!StringUtils.isEmpty(category)) {
            if (!category.equals(view.getContext().getString(R.string.main_instrument)) && !category.equals(view.getContext().getString(R.string.my_choose))
                    && !"glamourstockinst".equals(category) && !"mainfuturesinst".equals(category)) {
                view.setEditable(loggedIn);
            }

            // Only the chosen list, the main list and the two literal type lists reload here; the
            // position screen and other lists do not.
            if (category.equals(view.getContext().getString(R.string.my_choose))) {//我的自选
                loadChosenInstruments(loginName);
            }

            if (category.equals(view.getContext().getString(R.string.main_instrument))) {//主力合约
                loadMainInstruments(3);
            }

            if ("glamourstockinst".equals(category) || "mainfuturesinst".equals(category)) {
                loadInstrumentsByType(3, category);
            }
        }
    }

    /**
     * The first tick fires after one interval, then once every interval, e.g. 5 gives reloads at 5
     * s, 10 s, 15 s. Each tick reloads all positions as a refresh until stopPolling disposes the
     * timer.
     */
    public final void startPollingTimer(int intervalSeconds) {
        pollingTimer = Observable.interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(TAG, "第" + aLong + "次轮询所有投资者总持仓数据");
                        loadPositions(1, true);
                    }
                });
    }

    /**
     * Releases the stored list's quotes, then stores the new list by reference and subscribes its
     * quotes.
     */
    public final void replaceInstruments(List<InstrumentModel> instruments) {
        unsubscribeQuotes();
        this.instruments = instruments;
        cacheNewInstruments(instruments, false);
    }

    private void cacheNewInstruments(List<InstrumentModel> instruments, boolean append) {
        // An empty list is ignored, so nothing is added or subscribed.
        if (instruments.size() > 0) {
            // With append the rows join the stored list, creating it if null; without it the
            // caller has already stored the list.
            if (append) {//扩展缓存的数据
                if (this.instruments == null)
                    this.instruments = new ArrayList<>();
                this.instruments.addAll(instruments);
            }

            // Only the given rows are subscribed, so an append does not resubscribe rows already
            // listed.
            InstrumentSubscriptionManager.getInstance().subscribeAll(cacheKey, instruments, optionalListener);
        }
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
        // Each call appends to the key, so the key keeps the categories of earlier calls too.
        cacheKey = cacheKey + "_" + category;

        // Login state comes from Prefs here; a logged-out user loads under the guest name
        // "baseInfoRealm".
        loggedIn = Prefs.readBoolean(getContext(), "loginState");//检查当前是否为登录状态
        if (loggedIn) {
            loginName = Prefs.getString(getContext(), "lastLoginName");//获取上次登录名
        } else {
            loginName = "baseInfoRealm";//登出为游客状态
        }

        view.setLoading(loggedIn); //开始Loading动画
        view.setEmptyVisible(true);//还原错误显示图标

        // The position screen loads only when logged in, and only then starts listening and
        // polling every 5 seconds.
        if (category.equals(view.getContext().getString(R.string.my_position))) { //持仓列表，即我的持仓
            view.setEditable(loggedIn);
            if (loggedIn) {
                loadPositions(3, false);

                registerPositionListener();
                startPolling(5);//执行轮询定时器任务
            }
        } else if (category.equals(view.getContext().getString(R.string.my_choose))) {//我的自选
            // The chosen list can always be edited, and its error icon is hidden.
            view.setEmptyVisible(false);
            view.setEditable(true);
            loadChosenInstruments(loginName);
            registerChooseListener();
        } else if (category.equals(view.getContext().getString(R.string.main_instrument))) {//主力合约
            view.setEditable(true);//允许编辑
            // Only the main list shows the newbie guide after loading.
            showGuide = true;
            loadMainInstruments(3);
        } else {
            view.setEditable(loggedIn); //只有登录状态下可以编辑产品列表
            loadInstrumentsByType(3, category);
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void unsubscribeQuotes() {
        // Null becomes an empty list, so later adds and size checks have a list to work on.
        if (instruments == null) {
            instruments = new ArrayList<>();
        }
        if (instruments != null && instruments.size() > 0) {
            InstrumentSubscriptionManager.getInstance().unsubscribeAll(cacheKey, instruments);
        }
    }

    @Override
    public void loadMore() {
        // Only general categories page: the position, chosen and main screens and the two literal
        // type lists do not.
        if (!category.equals(view.getContext().getString(R.string.my_choose)) && !category.equals(view.getContext().getString(R.string.my_position)) &&
                !category.equals(view.getContext().getString(R.string.main_instrument)) && !"glamourstockinst".equals(category)
                && !"mainfuturesinst".equals(category)) {
            // pageIndex goes up before the request; a failed append moves it back.
            pageIndex++;
            loadPagedInstruments(2, category, new PageModel(pageIndex));
        }
    }

    /**
     * Unsubscribes quotes, removes the chosen-list listener and, on the position screen, the
     * position listener, and stops polling before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (instruments != null && instruments.size() > 0) {
            InstrumentSubscriptionManager.getInstance().unsubscribeAll(cacheKey, instruments);
        }
        // The chosen-list listener is removed straight from the repository's listener collection.
        InstrumentRepository2.getInstance().optionalListeners.remove(chooseListener);
        if (!StringUtils.isEmpty(category) && category.equals(view.getContext().getString(R.string.my_position))) {
            PositionManager.getInstance().removeListener(positionListener);
        }
        stopPolling();//取消轮询任务
        super.onDestroy();
    }

    /**
     * A pull refresh reloads the same source as onFirstShow as a refresh (1), from the first page.
     */
    @Override
    public void refresh() {
        pageIndex = 1;
        if (category.equals(view.getContext().getString(R.string.my_position))) {
            loadPositions(1, true);
        } else if (category.equals(view.getContext().getString(R.string.my_choose))) {
            loadChosenInstruments(loginName);
        } else if (category.equals(view.getContext().getString(R.string.main_instrument))) {
            loadMainInstruments(1);
        } else {
            loadInstrumentsByType(1, category);
        }
    }

    /**
     * After a failed load the error view's retry loads the list again as a first load.
     */
    @Override
    public void retry() {
        onResume();
    }

    @Override
    public void resubscribeQuotes() {
        // Subscribes the stored list again under the same cacheKey, e.g. after unsubscribeQuotes
        // released it.
        if (instruments != null && instruments.size() > 0) {
            InstrumentSubscriptionManager.getInstance().subscribeAll(cacheKey, instruments, optionalListener);
        }
    }
}
