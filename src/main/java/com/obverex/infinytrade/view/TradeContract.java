/*
 * Declares the today's-trades list. The presenter pages and polls trade queries. The view switches
 * between loading, empty and content states, shows whole lists, and takes single pushed trades
 * through addTrade.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.TradeModel;

import java.util.List;

/**
 * Today's trades (TradeListFragment with TradePresenter): paged list, polling and pushed trades.
 */
public interface TradeContract {

    interface TradeView extends ListContract.ListView {

        void showLoading();

        void showEmpty();

        void showContent();

        void notifyDataChanged();

        void setNoMore(boolean flag);

        /**
         * setPageIndex, setPageSize and setNoMore let the presenter drive the list's paging state.
         */
        void setPageIndex(int position);

        void setPageSize(int pageSize);

        void setRefreshing(boolean result);

        void showTrades(List<TradeModel> trades);

        void addTrade(TradeModel tradeModel);
    }

    interface TradePresenter extends ListContract.ListPresenter {

        void reloadFirstPage();

        void startPolling(int pollInterval);

        void stopPolling();

        void loadTrades(int pageType, PageModel pageModel);

        void jumpToPage(int pageOffset);

        void loadNextPage();
    }
}
