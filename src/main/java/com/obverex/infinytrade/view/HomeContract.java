package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.HomeMarketDataModel;
import com.obverex.infinytrade.model.HomePhotoModel;
import com.obverex.infinytrade.model.HomeRootModel;
import com.obverex.infinytrade.model.HomeTotalMarketDataModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.util.List;

/**
 * Home feed: banner photos, market summary rows with a favourite star, and paged news.
 */
public interface HomeContract {

    interface View extends ListContract.ListView {

        /** Market rows were replaced; the presenter's instruments are ready to subscribe. */
        void onMarketInstrumentsReady();

        /** Market rows are about to be shown. */
        void resetAdapter();

        void refreshAdapter();

        List<HomeRootModel> getRootModels();

        void showPhotos(HomePhotoModel models);

        /** page 1 replaces the news rows, any other value appends them. */
        void onDataLoaded(int page, List<HomeRootModel> mList);

        void showMarketData(HomeTotalMarketDataModel totalMarketDataModel, List<HomeMarketDataModel> list);

        void updateInstrumentQuote(InstrumentOptionalModel q);

        void setLoginStatus(boolean isLoggedIn);

        void hideEmptyView();

        void finishLoading(int code);

        void setNoMoreData(boolean noMore);

        void setRefreshing(boolean refreshing);
    }

    interface Presenter extends ListContract.ListPresenter {

        void initApi();

        void onBaseUrlChanged();

        void loadOptional();

        void loadMarketData();

        void refreshOptionalState(List<HomeRootModel> rootModels);

        void subscribeQuotes();

        void unsubscribeQuotes();

        void addOptional(HomeMarketDataModel marketDataEntity);

        void removeOptional(HomeMarketDataModel marketDataEntity);
    }
}
