/*
 * Drives the home screen: a paged news feed, a photo strip, and a market section whose rows are
 * marked when their instrument is in the user's selection. start, refresh and loadMore share
 * currentPage and totalPages and call loadNewsPage with load types 3, 1 and 2, which decide how
 * the view's loading state ends. loadOptional reads the selection from a repository table chosen
 * by login state, then loadMarketData takes the first exchange and loadMarketsByExchange turns its
 * instruments into one row per product plus per-product totals. selectedInstruments feeds the
 * isCheck marks, and instruments holds the shown rows' instruments for quote subscription through
 * optionalListener.
 */
package com.obverex.infinytrade.view;

import android.util.Log;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.HomeApiBigModel;
import com.obverex.infinytrade.model.HomeApiModel;
import com.obverex.infinytrade.model.HomeMarketDataModel;
import com.obverex.infinytrade.model.HomePhotoModel;
import com.obverex.infinytrade.model.HomeRootModel;
import com.obverex.infinytrade.model.HomeTotalMarketDataModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Instruments of the market rows last shown, one per product; quote subscription and
     * unsubscription use this list.
     */
    public List<InstrumentModel> instruments;
    public static final String TAG = "fw0";
    /**
     * Both are 1-based; totalPages comes from each news response and starts at 1 so the first
     * request passes the guard in loadNewsPage.
     */
    public int totalPages = 1;
    public int currentPage = 1;
    public HomeApi api;
    /**
     * Repository table for the selection, set by loadLocalInstruments and read by addOptional and
     * removeOptional.
     */
    public String tableName;
    public boolean isLoggedIn;
    public String pendingKey;
    public boolean isLoading;
    /**
     * Key under which this presenter subscribes and unsubscribes quotes with
     * InstrumentSubscriptionManager.
     */
    public String logTag = HomePresenter.class.getSimpleName();

    /**
     * The repository listener reloads the selected instruments and re-marks the market rows each
     * time the repository reports a change, until onDestroy removes it.
     */
    public HomePresenter(HomeContract.View view) {
        // Builds api before start can issue any request.
        super(view);
        initApi();
        // Forwards each received quote to the view; it is handed to the subscription manager in
        // saveInstruments.
        optionalListener = new QuoteListener<InstrumentOptionalModel>() {
            @Override
            public void onReceived(InstrumentOptionalModel instrumentOptionalModel, boolean noNetWork) {
                HomePresenter.this.view.updateInstrumentQuote(instrumentOptionalModel);
            }
        };
        optionalChangeListener = new OptionalChangeListener() {
            @Override
            public void onChanged() {
                loadLocalInstruments(false, refreshCallback);
            }
        };
        InstrumentRepository2.getInstance().addOptionalChangeListener(optionalChangeListener);
    }

    public static String getTag() {
        return TAG;
    }

    public interface NewsApi {
        @GET
        Observable<NewsResponse> queryNewsDetail(@Url String query);

        @POST
        Observable<NewsResponse> queryNewsPage(@Url String query, @QueryMap Map<String, String> params);
    }

    /**
     * Gson fills message and code from the news response body.
     */
    public class NewsResponse {
        public String message;
        public int code;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    @Override
    public void start() {
        super.start();
        // Read before loadOptional because loadLocalInstruments picks its table from isLoggedIn.
        isLoggedIn = Prefs.getBoolean3(getContext(), "loginState");
        loadOptional();
        loadPhotos();

        // Load type 3, also reached through reload, hides the empty view on success.
        loadNewsPage(3, currentPage);
    }

    @Override
    public void refresh() {
        // Paging restarts, but the login state read by start is kept as it was.
        currentPage = 1;
        loadOptional();
        loadPhotos();

        // Load type 1 makes a successful response call finishLoading.
        loadNewsPage(1, currentPage);
    }

    @Override
    public void loadMore() {
        // Advanced before the request; loadNewsPage steps it back if the request fails.
        currentPage++;
        loadNewsPage(2, currentPage);
    }

    @Override
    public void reload() {
        super.reload();
        currentPage = 1;
        view.setRefreshing(true);
        // start runs with currentPage at 1 and re-reads the login state.
        start();
    }

    /**
     * After a failed load the error view's retry loads the whole feed again.
     */
    @Override
    public void retry() {
        reload();
    }

    @Override
    public void refreshOptionalState(List<HomeRootModel> rootModels) {
        // Ignores rootModels; refreshCallback re-marks the rows the view currently holds.
        loadLocalInstruments(false, refreshCallback);
    }

    @Override
    public void initApi() {
        // Rebuilt by onBaseUrlChanged, each time taking the client HttpClientProvider returns at
        // that moment.
        api = new Retrofit.Builder()
                .client(HttpClientProvider.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://content.example")
                .build()
                .create(HomeApi.class);
        Log.d(TAG, "切换后的BaseUrl: " + ServiceLocator.getInstance().getBaseUrl());
    }

    /**
     * Selection read from the repository; loadLocalInstruments replaces its contents, and
     * groupByProduct and refreshCallback test rows against it with List.contains.
     */
    public List<InstrumentModel> selectedInstruments = new ArrayList<>();

    public void fetchWxNews() {
        // Builds a separate Retrofit for the news service on every call; the response is only
        // logged.
        Retrofit wxNewsRetrofit = new Retrofit.Builder()
                .client(HttpClientProvider.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.tianapi.com/wxnew/")
                .build();
        NewsApi newsApi = wxNewsRetrofit.create(NewsApi.class);
        newsApi.queryNewsDetail("?key=YOUR_API_KEY&page=1&num=10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsResponse>() {
                    @Override
                    public void onComplete() {
                        Logger3.debug(getTag(), "onComplete");
                    }

                @Override
                public void onSubscribe(Disposable d) {
                    Logger3.debug(getTag(), "onSubscribe");
                }

                @Override
                public void onNext(NewsResponse response) {
                    Logger3.debug(getTag(), "onNext: " + response.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                    Logger3.debug(getTag(), "onError: " + e);
                    e.printStackTrace();
                }
            });
    }

    // Keeps, per product, the instrument with the highest volume.
    public final List<HomeMarketDataModel> groupByProduct(List<InstrumentModel> list) {
        List<HomeMarketDataModel> homeMarketDataModelList = new ArrayList<>();
        // list.get(0) throws on an empty list; loadMarketsByExchange calls this only for a
        // non-empty one.
        InstrumentModel marketDataParent = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            final InstrumentModel insideModel = list.get(i);
            final String productId = insideModel.realmGet$productId();
            // Only adjacent items form a group, so the list must arrive sorted by product; A, B, A
            // yields three rows.
            if (productId.equals(marketDataParent.realmGet$productId())) {
                // Ties keep the earlier item. Example: A(volume 5), A(9), B(2) gives rows A(9) and
                // B(2); the first pass compares item 0 with itself and continues.
                if (!(insideModel.instrumentOptionalModel.volume > marketDataParent.instrumentOptionalModel.volume)) {
                    continue;
                }
            } else {
                HomeMarketDataModel homeMarketDataModel = new HomeMarketDataModel();
                homeMarketDataModel.instrumentModel = marketDataParent;
                // Only sets isCheck, never clears it; refreshCallback clears it for unselected
                // rows.
                if (selectedInstruments.contains(marketDataParent)) {
                    homeMarketDataModel.instrumentModel.isCheck = true;
                }
                homeMarketDataModelList.add(homeMarketDataModel);
            }
            marketDataParent = insideModel;
        }

        // The last group is never closed inside the loop, so it is emitted here.
        HomeMarketDataModel homeMarketDataModel = new HomeMarketDataModel();
        homeMarketDataModel.instrumentModel = marketDataParent;
        if (selectedInstruments.contains(marketDataParent)) {
            homeMarketDataModel.instrumentModel.isCheck = true;
        }
        homeMarketDataModelList.add(homeMarketDataModel);
        return homeMarketDataModelList;
    }

    // Sums volume and open interest per product.
    public final List<HomeMarketDataModel> aggregateVolumes(List<InstrumentModel> list) {
        List<HomeMarketDataModel> homeMarketDataModelList = new ArrayList<>();
        int i = 0;
        HomeMarketDataModel marketDataParent = new HomeMarketDataModel();
        // Like groupByProduct, this needs a non-empty list grouped by product.
        String current = list.get(0).realmGet$productId();
        while (i < list.size()) {
            InstrumentModel insideModel = list.get(i);
            final String productId = insideModel.realmGet$productId();
            if (!productId.equals(current)) {
                // Start a new group; the same instrument is added to it on the next pass.
                homeMarketDataModelList.add(marketDataParent);
                current = productId;
                marketDataParent = new HomeMarketDataModel();
            } else {
                // Each item's volume and open interest are added to its group's row, so A(volume
                // 5, open interest 1), A(9, 2), B(2, 3) add 14 and 3 to A's row and 2 and 3 to
                // B's.
                marketDataParent.instrumentModel.instrumentOptionalModel.volume = marketDataParent.instrumentModel.instrumentOptionalModel.volume + insideModel.instrumentOptionalModel.volume;
                marketDataParent.instrumentModel.instrumentOptionalModel.openInterest = marketDataParent.instrumentModel.instrumentOptionalModel.openInterest + insideModel.instrumentOptionalModel.openInterest;
                marketDataParent.instrumentModel.realmSet$productId(insideModel.realmGet$productId());
                i++;
            }
        }
        homeMarketDataModelList.add(marketDataParent);
        return homeMarketDataModelList;
    }

    public final void loadNewsPage(int loadType, int pageNum) {
        // Callers pass currentPage as pageNum, so this checks the page being requested; once a
        // load more goes past totalPages, currentPage stays there and each further load more ends
        // here until refresh or reload resets it.
        if (currentPage > totalPages) {
            view.setNoMoreData(true);
            view.finishLoading(17);
            return;
        }
        // Ten items per page, which the last-page test below relies on.
        String path = "/mobile/data/query?businessType=2&pageNum=" + pageNum + "&pageSize=10";
        executeResult(api.query(path), new SimpleObserver<CommonResultHome<HomeApiBigModel>>() {

            @Override
            public void onValue(CommonResultHome<HomeApiBigModel> t) {
                if (t != null &&
                        t.getResult() != null &&
                        t.getResult().result != null) {
                    // Updated from each response so later calls can stop at the end of the feed.
                    totalPages = t.getResult().totalPage;
                    List<HomeApiModel> list = t.getResult().result;
                    ArrayList<HomeRootModel> homeRootModelArrayList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        HomeApiModel insideModel = list.get(i);
                        HomeRootModel homeRootModel = insideModel.getTransHomeModel("news", "home");
                        // Items that getTransHomeModel cannot convert are dropped.
                        if (homeRootModel != null) homeRootModelArrayList.add(homeRootModel);
                    }
                    // 3 comes from start, 1 from refresh and 2 from loadMore.
                    if (loadType == 3) {
                        view.hideEmptyView();
                    } else if (loadType == 1) {
                        view.finishLoading(17);
                    }
                    // A full page has 10 items, so fewer (say 7) means it is the last page. Items
                    // are counted before getTransHomeModel drops any, so a full page with an
                    // unconvertible item does not end paging.
                    boolean isLastPage = list.size() < 10;
                    view.setNoMoreData(isLastPage);
                    if ((loadType == 2 && isLastPage)) {
                        view.finishLoading(17);
                    }
                    view.onDataLoaded(currentPage, homeRootModelArrayList);
                } else {
                    // An empty or null response still ends the loading state.
                    view.finishLoading(17);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger3.debug(getTag(), "onError, " + e);
                // A failed load more steps the page back.
                if (loadType == 2) {
                    // Example: a load more for page 3 fails, currentPage returns to 2, and the
                    // next load more asks for page 3 again.
                    currentPage--;
                }
                view.finishLoading(17);
            }
        });
    }

    public final void loadPhotos() {
        // Only the first page of three items is requested.
        String path = "/mobile/data/query?businessType=1&pageNum=1&pageSize=3";
        executeResult(api.query(path), new SimpleObserver<CommonResultHome<HomeApiBigModel>>() {

            @Override
            public void onValue(CommonResultHome<HomeApiBigModel> t) {
                if (t != null &&
                        t.getResult() != null &&
                        t.getResult().result != null) {
                    List<HomeApiModel> list = t.getResult().result;
                    HomePhotoModel homePhotoModel = new HomePhotoModel();
                    for (int i = 0; i < list.size(); i++) {
                        HomeApiModel item = list.get(i);
                        // At most 3, matching pageSize; the same value for every item.
                        int size = (list.size() < 3) ? list.size() : 3;
                        HomeRootModel homeRootModel = item.getTransHomeModel("home", "home", size);
                        // Keeps the last converted item of photo type; with none the view gets an
                        // empty HomePhotoModel.
                        if (homeRootModel != null && homeRootModel.type == HomeRootModel.TYPE_PHOTO) {
                            homePhotoModel = (HomePhotoModel) homeRootModel;
                        }
                    }
                    view.showPhotos(homePhotoModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; nothing is sent to the view.
                Logger3.debug(getTag(), "onError, " + e);
            }
        });

    }

    public void loadLocalInstruments(boolean isLoadMarketData, final RefreshCallback callback) {
        if (isLoggedIn) {
            // Each logged-in account keeps its selection in a table named after its login name;
            // guests share one fixed table.
            tableName = Prefs.getString3(getContext(), "lastLoginName");
        } else {
            tableName = "baseInfoRealm";
        }

        executeResult(InstrumentRepository2.getInstance().queryOptional(tableName),
                new CommonResultObserver<List<InstrumentModel>>() {
                    @Override
                    public void onSuccess(List<InstrumentModel> list) {
                        // The selection is replaced before the callback and loadMarketData so both
                        // see the new contents.
                        selectedInstruments.clear();
                        selectedInstruments.addAll(list);
                        if (callback != null) callback.callback();
                        // Only loadOptional passes true; change notifications and
                        // refreshOptionalState just re-mark existing rows.
                        if (isLoadMarketData) {
                            loadMarketData();
                        }
                    }
                });
    }

    /**
     * Run after the selection has been reloaded.
     */
    public interface RefreshCallback {
        void callback();
    }

    @Override
    public void addOptional(HomeMarketDataModel marketDataEntity) {
        // Writes to the table chosen by the most recent loadLocalInstruments, so a load has to
        // have run first.
        InstrumentRepository2.getInstance().addOptionalInstrument(tableName, marketDataEntity.instrumentModel);
        InstrumentRepository2.getInstance().notifyChanged(tableName);
    }

    @Override
    public void removeOptional(HomeMarketDataModel marketDataEntity) {
        InstrumentRepository2.getInstance().removeOptionalInstrument(tableName, marketDataEntity.instrumentModel);
        InstrumentRepository2.getInstance().notifyChanged(tableName);
    }

    /**
     * Sets isCheck both ways on each market row the view holds, so rows whose instrument left the
     * selection lose their mark, then redraws.
     */
    public RefreshCallback refreshCallback = new RefreshCallback() {
        @Override
        public void callback() {
            for (HomeRootModel homeRootModel : view.getRootModels()) {
                if (homeRootModel.type == HomeRootModel.TYPE_MARKET) {
                    HomeMarketDataModel homeMarketDataModel = (HomeMarketDataModel) homeRootModel;
                    if (selectedInstruments.contains(homeMarketDataModel.instrumentModel)) {
                        homeMarketDataModel.instrumentModel.isCheck = true;
                    } else {
                        homeMarketDataModel.instrumentModel.isCheck = false;
                    }
                }
            }
            view.refreshAdapter();
        }
    };

    public final void loadMarketsByExchange(String exchangeId) {
        executeResult(InstrumentRepository2.getInstance()
                .queryByExchange(true, exchangeId),
                new CommonResultObserver<List<InstrumentModel>>() {
                    @Override
                    public void onSuccess(List<InstrumentModel> data) {
                        // Finishes loading whether or not data came back; with no data the
                        // previous rows and instruments are left as they are.
                        view.finishLoading(20);
                        if (data != null && data.size() != 0) {
                            view.hideEmptyView();
                            view.resetAdapter();
                        }
                        if (data != null && data.size() > 0) {
                            // Both helpers need data non-empty and grouped by product;
                            // groupByProduct also marks selected rows.
                            List<HomeMarketDataModel> marketDataModelList = groupByProduct(data);
                            HomeTotalMarketDataModel totalMarketDataModel = aggregateTotal(data);
                            if (instruments == null) {
                                instruments = new ArrayList<>();
                            }
                            // Replaced rather than appended, so it holds only the instruments of
                            // the rows now shown.
                            instruments.clear();
                            for (HomeMarketDataModel homeMarketDataModel : marketDataModelList) {
                                instruments.add(homeMarketDataModel.instrumentModel);
                            }
                            view.showMarketData(totalMarketDataModel, marketDataModelList);
                            view.onMarketInstrumentsReady();
                        }
                    }
                });
    }

    public final HomeTotalMarketDataModel aggregateTotal(List<InstrumentModel> data) {
        List<HomeMarketDataModel> aggregateVolumes = aggregateVolumes(data);
        HomeTotalMarketDataModel totalMarketDataModel = new HomeTotalMarketDataModel();
        for (int i = 0; i < aggregateVolumes.size(); i++) {
            HomeMarketDataModel homeMarketDataModel = aggregateVolumes.get(i);
            InstrumentModel instrumentModel = homeMarketDataModel.instrumentModel;
            // The summed row takes its product id as instrument id, so each total entry is keyed
            // by product.
            instrumentModel.realmSet$instrumentId(instrumentModel.realmGet$productId());
            totalMarketDataModel.list.add(instrumentModel);
        }
        return totalMarketDataModel;
    }

    public List<InstrumentModel> getInstrumentList() {
        return instruments;
    }

    public QuoteListener<InstrumentOptionalModel> optionalListener;

    public OptionalChangeListener optionalChangeListener;

    @Override
    public void onDestroy() {
        // Removes the listener added in the constructor before the base class tears down.
        InstrumentRepository2.getInstance().optionalListeners.remove(optionalChangeListener);
        super.onDestroy();
    }

    @Override
    public void unsubscribeQuotes() {
        // Leaves instruments non-null even when nothing has been shown yet.
        if (instruments == null) {
            instruments = new ArrayList<>();
        }
        if (instruments != null && instruments.size() > 0) {
            InstrumentSubscriptionManager.getInstance().unsubscribeAll(logTag, instruments);
        }
    }

    @Override
    public void subscribeQuotes() {
        // Subscribes the current rows' instruments with optionalListener without appending them to
        // instruments again.
        saveInstruments(instruments, false);
    }

    @Override
    public void loadMarketData() {
        executeResult(ExchangeSupportRepository.getInstance().fetchExchanges(), new CommonResultObserver<List<ExChangeMarketPriceModel>>() {
            @Override
            public void onSuccess(List<ExChangeMarketPriceModel> data) {
                if (data != null && !data.isEmpty()) {
                    // Only the first exchange returned is shown.
                    loadMarketsByExchange(data.get(0).realmGet$exchangeId());
                }
            }
        });
    }

    @Override
    public void onBaseUrlChanged() {
        // Rebuilds api so later requests use the current client.
        initApi();
    }

    @Override
    public void loadOptional() {
        // Passes true so the market section loads after the selection, letting groupByProduct mark
        // selected rows.
        loadLocalInstruments(true, null);
    }


    public final void saveInstruments(List<InstrumentModel> instruments, boolean appendToInstruments) {
        // An empty list subscribes and appends nothing.
        if (instruments.size() > 0) {
            if (appendToInstruments) {
                if (this.instruments == null) {
                    this.instruments = new ArrayList<>();
                }
                this.instruments.addAll(instruments);
            }
            // Registered under logTag, the key unsubscribeQuotes uses to release them.
            InstrumentSubscriptionManager.getInstance().subscribeAll(logTag, instruments, optionalListener);
        }
    }




}
