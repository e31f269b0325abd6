/*
 * Presenter that loads pages of news or video items over Retrofit with RxJava, converts each item
 * for the current tab, and hands the results to the view. The current type, current page and last
 * known total page count are shared state across calls: loadNews and loadVideos fetch the current
 * page, refresh goes back to page 1, and loadMore steps forward and steps back again on failure.
 * Both loaders compare the page with the server's last total before sending a request. start
 * resets the page and clears the fragment's adapter, so the view must be a NewsFragment.
 */
package com.obverex.infinytrade.view;

import android.util.Log;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.HomeApiBigModel;
import com.obverex.infinytrade.model.HomeApiModel;
import com.obverex.infinytrade.model.HomeRootModel;
import com.obverex.infinytrade.view.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The type codes used below are 3 for the first load (calls showContent), 1 for refresh (calls
 * finishLoading) and 2 for load more (calls neither).
 */
public class NewsListPresenter extends BasePresenter<NewsContract.View2> implements NewsContract.Presenter {

    public static final String TAG = "bs1";
    public String lastQuery;
    public String lastToken;
    /**
     * "news" selects the news path in loadMore and refresh; any other value selects the video
     * path.
     */
    public String currentType;


    /**
     * Starts at 1 so the first request passes the page guard; each successful response replaces it
     * with the server's total.
     */
    public int totalPages = 1;
    /**
     * One-based page number, read by the guards and by showNews.
     */
    public int currentPage = 1;
    public boolean isLoading;
    public NewsApi api;


    /**
     * Builds the API here so that api is set before any load method runs.
     */
    public NewsListPresenter(NewsContract.View2 view) {
        super(view);
        currentType = "news";
        createApi();
    }

    @Override
    public void loadNews() {
        currentType = "news";
        // Fetches whatever page is current rather than page 1; start resets it to 1 beforehand.
        loadNewsPage(3, currentPage);
    }

    @Override
    public void loadVideos() {
        currentType = "video";
        loadVideoPage(3, currentPage);
    }

    @Override
    public void loadMore() {
        // The page is advanced before the guard runs, e.g. with 3 total pages, page 3 becomes 4,
        // the guard stops the request and the view is told there is no more data; the page stays
        // at 4.
        currentPage++;
        if (currentType.equals("news")) {
            loadNewsPage(2, currentPage);
        } else {
            loadVideoPage(2, currentPage);
        }
    }

    @Override
    public void refresh() {
        // Back to page 1 with type 1, so a successful load ends the refresh indicator.
        currentPage = 1;
        if (currentType.equals("news")) {
            loadNewsPage(1, currentPage);
        } else {
            loadVideoPage(1, currentPage);
        }
    }

    @Override
    public void retry() {
        refresh();
    }

    /**
     * Builds a new Retrofit service with Gson conversion and RxJava2 call adapters on the shared
     * HTTP client, replacing any earlier api.
     */
    @Override
    public void createApi() {
        api = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientProvider.getClient())
                .baseUrl("https://content.example")
                .build()
                .create(NewsApi.class);
        Log.d(TAG, "切换后的BaseUrl: " + ServiceLocator.getInstance().getBaseUrl());
    }

    @Override
    public void reloadApi() {
        createApi();
    }

    private void loadNewsPage(final int type, final int currentPage) {
        // The guard reads the field, not the parameter; both hold the same page at every call
        // site.
        if (this.currentPage > totalPages) {
            view.setNoMore(true);
            view.finishLoading(10);
            return;
        }
        String tab = view.getPageName();
        // Maps the tab name to a business type: "news" 2, "announce" 3, "research" 4, anything
        // else 1.
        int businessType = 1;
        if (tab.equals("news")) {
            businessType = 2;
        } else if (tab.equals("announce")) {
            businessType = 3;
        } else if (tab.equals("research")) {
            businessType = 4;
        }
        // For tab "research" on page 2 this gives
        // /mobile/data/query?businessType=4&pageNum=2&pageSize=10; the page size of 10 matches the
        // last-page check below.
        String url = "/mobile/data/query?businessType=" + businessType + "&pageNum=" + currentPage + "&pageSize=" + 10;
        subscribe(api.query(url), new SimpleObserver<CommonResultHome<HomeApiBigModel>>() {
            @Override
            public void onValue(CommonResultHome<HomeApiBigModel> resultHome) {
                // A missing result ends loading but leaves the page number and no-more flag
                // untouched.
                if (resultHome == null || resultHome.getResult() == null || resultHome.getResult().result == null) {
                    view.finishLoading(10);
                    return;
                }
                totalPages = resultHome.getResult().totalPage;
                List<HomeApiModel> list = resultHome.getResult().result;
                ArrayList<HomeRootModel> filterBean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Items whose conversion yields null are dropped, so fewer than ten models may
                    // reach the view.
                    HomeRootModel model = list.get(i).getTransHomeModel("news", tab);
                    if (model != null) {
                        filterBean.add(model);
                    }
                }
                if (type == 3) {
                    view.showContent();
                } else if (type == 1) {
                    view.finishLoading(10);
                }
                // Counts items before filtering, so a full page of 10 is not marked as the last
                // page even if a model is null.
                boolean isLastPage = list.size() < 10;
                view.setNoMore(isLastPage);
                view.showNews(NewsListPresenter.this.currentPage, filterBean);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and loading is ended; a failed load more steps the page back.
                Logger3.log(TAG, "onError, " + e);
                if (type == 2) {
                    // For example, if loading page 3 fails, the page goes back to 2 and the next
                    // load more asks for page 3 again.
                    NewsListPresenter.this.currentPage--;
                }
                view.finishLoading(10);
            }
        });
    }

    public void loadVideoPage(final int type, final int currentPage) {
        // As in the news path, going past the last page tells the view there is no more data
        // and loading ends.
        if (this.currentPage > totalPages) {
            view.setNoMore(true);
            view.finishLoading(10);
            return;
        }
        // Video items are converted with the same "news" kind and the current tab as news items.
        String tab = view.getPageName();
        // The video query has no business type, so every tab gets the same list.
        String url = "/mobile/videos/query?pageNum=" + currentPage + "&pageSize=" + 10;
        subscribe(api.query(url), new SimpleObserver<CommonResultHome<HomeApiBigModel>>() {
            @Override
            public void onValue(CommonResultHome<HomeApiBigModel> resultHome) {
                if (resultHome == null || resultHome.getResult() == null || resultHome.getResult().result == null) {
                    view.finishLoading(10);
                    return;
                }
                totalPages = resultHome.getResult().totalPage;
                List<HomeApiModel> list = resultHome.getResult().result;
                ArrayList<HomeRootModel> filterBean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    HomeRootModel model = list.get(i).getTransHomeModel("news", tab);
                    if (model != null) {
                        filterBean.add(model);
                    }
                }
                if (type == 3) {
                    view.showContent();
                } else if (type == 1) {
                    view.finishLoading(10);
                }
                // For example, 7 items on a page set no-more to true; exactly 10 leave it false.
                boolean isLastPage = list.size() < 10;
                view.setNoMore(isLastPage);
                view.showNews(NewsListPresenter.this.currentPage, filterBean);
            }

            @Override
            public void onError(Throwable e) {
                Logger3.log(TAG, "onError, " + e);
                if (type == 2) {
                    NewsListPresenter.this.currentPage--;
                }
                view.finishLoading(10);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Resets to page 1 before showing the loading state, so a following loadNews or loadVideos
        // fetches the first page.
        currentPage = 1;
        view.showLoading();
        ((NewsFragment) view).clearAdapterData();
    }

}
