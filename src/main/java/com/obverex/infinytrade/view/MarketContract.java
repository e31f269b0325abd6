package com.obverex.infinytrade.view;

import android.content.res.Resources;

import com.obverex.infinytrade.model.ExChangeMarketPriceModel;

import java.util.List;

/**
 * Instrument list host screen: one page per exchange plus "my choose", picked from a title
 * drop-down or by swiping.
 */
public interface MarketContract {

    interface View extends BaseContract.BaseView {

        Resources getResources();

        void onExchangeListLoaded(List<ExChangeMarketPriceModel> exChangeList);

        void onTabSelected(int index, String title, boolean selectTabNeedsChange);

        void onVisibilityChanged(boolean visible);

        void showMessage(String title, String message, boolean isActivity);

        void showAlert(String message, boolean isActivity);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void loadData(boolean isRedownload);

        void selectExchange(int position, boolean isRefresh);
    }
}
