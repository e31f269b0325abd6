/*
 * Loads a paged trade list for its view: loadTrades queries TradeManager with brokerId and the
 * investor id stored in Prefs, and its callbacks update the view, pageIndex, pageSize and the
 * loading flag. First-page reloads use type 1, loadNextPage and jumpToPage use type 2, and
 * current-page reloads use type 3. Polling ticks, pushed trade changes and investor switches all
 * feed into loadTrades, while onDestroy detaches both listeners and stops polling.
 */
package com.obverex.infinytrade.view;

import android.util.Log;

import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.TradeModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TradePresenter extends BasePresenter<TradeContract.TradeView> implements TradeContract.TradePresenter {


    public static final String TAG = "de3";

    /**
     * Null until startPolling; stopPolling disposes it without clearing it, which is why
     * startPolling checks isDisposed too.
     */
    public Disposable pollingTask;
    public int pollInterval = 5;// 轮询的间隔时间
    public boolean loading;
    /**
     * Page requested by type-2 and type-3 loads; resetPagination sets it back to 1.
     */
    public int pageIndex = 1;
    /**
     * Grows by each type-2 result's page size, so first-page reloads ask for everything loaded so
     * far, e.g. 20 plus two further pages of 20 gives 60.
     */
    public int pageSize = 20;
    public boolean refreshing;
    public InvestorChangeListener investorListener;
    public String brokerId;
    public TradeListener tradeListener;

    public TradePresenter(TradeContract.TradeView view) {
        super(view);
        initView();
        this.investorListener = new InvestorChangeListener() {
            @Override
            public void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor) {
                // Resets paging and reloads before asking TradeSubscriber to switch, with the
                // investor id taken from Prefs at that moment.
                resetPagination();
                loadTrades(3, new PageModel(pageIndex));
                TradeSubscriber.getInstance().switchAccount(brokerId, Prefs.getString(getContext(), "investorId"));
            }
        };
        InvestorManager.getInstance().addListener(investorListener);
        registerTradeListener();
    }


    private void resetPagination() {
        this.pageIndex = 1;
        this.pageSize = 20;
        this.view.setPageIndex(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes back to page 1 and calls start; startPolling won't add a second timer
        // while one is still live.
        resetPagination();
        start();
    }

    @Override
    public void reloadFirstPage() {
        if (loading) return;
        loadTrades(1, new PageModel(1, pageSize));
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void reloadCurrentPage() {
        super.reloadCurrentPage();
        loadTrades(3, new PageModel(pageIndex));
    }

    /**
     * 启动轮询任务
     *
     * @param pollInterval 轮询间隔（秒）
     */
    @Override
    public void startPolling(int pollInterval) {
        // The pollInterval parameter, not the field, sets both the first delay and the period, so
        // the first tick comes one interval after subscribing; ticks during a load are dropped.
        if (pollingTask == null || pollingTask.isDisposed()) {
            pollingTask = Observable.interval(pollInterval, pollInterval, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            if (loading) return;
                            loadTrades(1, new PageModel(1, pageSize));
                        }
                    });
        }
    }

    @Override
    public void stopPolling() {
        if (pollingTask != null && !pollingTask.isDisposed()) {
            Log.d(TAG, "stopPollingTask: 停止轮询");
            pollingTask.dispose();
        } else {
            Log.d(TAG, "stopPollingTask: 轮询已经停止");
        }
    }

    @Override
    public void loadTrades(final int pageType, final PageModel pageModel) {
        // Cleared only in onSuccess or onFailure; until then, polls and real-time reloads are
        // skipped.
        loading = true;
        addSubscription(
                TradeManager.getInstance().queryTrades(brokerId, Prefs.getString(getContext(), "investorId"), pageModel), new CommonResultObserver<PageResult<List<TradeModel>>>() {
                    @Override
                    public void onSuccess(PageResult<List<TradeModel>> pageResult) {
                        List<TradeModel> records = pageResult.getContent();
                        // For reloads, no records shows the empty state; otherwise a type-1 result
                        // also calls setRefreshing(true) once if refresh set the flag, and passes
                        // the result's page size to the view.
                        if (pageType == 3 || pageType == 1) {
                            if (records.size() == 0) {
                                refreshing = false;
                                view.showEmpty();
                            } else {
                                if (pageType == 1) {
                                    if (refreshing) {
                                        view.setRefreshing(true);
                                        refreshing = false;
                                    }
                                    view.setPageSize(pageResult.getPageSize());
                                }
                                view.showContent();
                                view.notifyDataChanged();
                            }
                        } else {
                            pageSize += pageResult.getPageSize();
                        }
                        // Fewer records than requested ends paging, e.g. 12 records for a page
                        // size of 20 sets noMore.
                        boolean noMoreData = records.size() < pageModel.pageSize;
                        view.setNoMore(noMoreData);
                        view.showTrades(records);
                        loading = false;
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        if (refreshing) {
                            view.setRefreshing(false);
                            refreshing = false;
                        }
                        view.showError(apiError);
                        view.hideLoading();
                        // Undoes the pre-increment from loadNextPage so the same page is asked for
                        // again; after a failed jumpToPage the index ends one below the requested
                        // page.
                        if (pageType == 2) {
                            pageIndex--;
                        }
                        loading = false;
                    }

                }
        );
    }

    public final void registerTradeListener() {
        this.tradeListener = new TradeListener() {
            @Override
            public void onTradeChanged(final TradeModel trade, boolean realTime) {
                // A real-time push reloads page 1 only when no load is running; pushes that arrive
                // mid-load are dropped.
                if (realTime) {
                    if (!loading) {
                        loadTrades(1, new PageModel(1, pageSize));
                    }
                } else {
                    // Trades not pushed in real time are handed to the view on SchedulerProvider's
                    // scheduler, while real-time pushes trigger a full reload instead.
                    Observable.create(new ObservableOnSubscribe<TradeModel>() {
                        @Override
                        public void subscribe(final ObservableEmitter<TradeModel> emitter) throws Exception {
                            emitter.onNext(trade);
                            emitter.onComplete();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<TradeModel>() {
                                @Override
                                public void accept(final TradeModel trade) throws Exception {
                                    LogUtils.debug(TAG, "更新成交列表数据：" + trade);
                                    // Adds the single pushed trade to the view without a network
                                    // reload.
                                    view.addTrade(trade);
                                    view.notifyDataChanged();
                                }
                            });
                }

            }
        };
        TradeManager.getInstance().addTradeListener(tradeListener);
    }


    @Override
    public void refresh() {
        // Runs as a type-1 load of page 1 with size 20 after the reset, and marks the refresh so
        // the result or failure can clear it.
        resetPagination();
        view.showLoading();
        refreshing = true;
        loadTrades(1, new PageModel(pageIndex, pageSize));
    }

    @Override
    public void jumpToPage(int pageOffset) {
        this.pageIndex = pageOffset;
        loadTrades(2, new PageModel(pageOffset));
    }

    @Override
    public void onDestroy() {
        // Both listeners were added in the constructor; removing them stops InvestorManager and
        // TradeManager from calling into this destroyed presenter.
        if (investorListener != null) {
            InvestorManager.getInstance().removeListener(investorListener);
        }
        if(tradeListener != null){
            TradeManager.getInstance().removeTradeListener(tradeListener);
        }
        stopPolling();
        super.onDestroy();

    }

    @Override
    public void start() {
        // brokerId is read only here, so it is re-read on each resume and any load before the
        // first start sends null.
        this.brokerId = Prefs.getString(getContext(), "brokerId");
        loadTrades(3, new PageModel(pageIndex));
        startPolling(pollInterval);
    }

    @Override
    public void loadNextPage() {
        loadTrades(2, new PageModel(++pageIndex));
    }
}
