/*
 * Declares the view and presenter for the paged list of today's orders. The presenter loads pages
 * and can refresh on a timer. The view reports the loading, empty, content and error states and
 * applies single order changes.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.List;

/**
 * Today's orders (AllOrderListFragment with OrderListPresenterImpl): paged list, polling and
 * live order changes.
 */
public interface OrderListContract {

    interface OrderListView extends ListContract.ListView {

        void showLoading();

        void showEmpty();

        void showContent();

        void showError();

        void showErrorToast(String error);

        void handleApiError(ApiError error);

        void notifyDataChanged();

        void setNoMore(boolean flag);

        void setPageIndex(int pageIndex);

        void updateCount(int count);

        void showOrders(List<OrderModel> dataList);

        void onOrderChanged(ChangeType type, OrderModel order);
    }

    interface OrderListPresenter extends ListContract.ListPresenter {

        void loadPage(int currentPage);

        /**
         * Takes the account, a query type, the page, and whether to show a dialog or treat the
         * load as a pull-to-refresh, all in one call.
         */
        void loadOrders(String investorId, boolean shouldDialog, int queryType, PageModel pageModel, boolean pullRefresh);

        void startAutoRefresh(int delaySeconds);

        void stopAutoRefresh();
    }
}
