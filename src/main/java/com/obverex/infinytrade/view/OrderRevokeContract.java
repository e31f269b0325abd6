/*
 * Declares the view and presenter for open orders. The presenter loads investors and pages,
 * refreshes on a timer, and revokes one order, a list of orders or the orders picked by a
 * direction code. The view shows the list states, the counts and a revoke confirmation.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.RevokeOrderModel;

import java.util.List;

/**
 * Open orders and revoking them (RevokeOrderListFragment with OrderRevokePresenter).
 */
public interface OrderRevokeContract {

    interface RevokeOrderView extends ListContract.ListView {

        void showLoading();

        void showEmpty();

        void showContent();

        void showOrders();

        void onTabSelected(int position);

        void updateCount(int count);

        void showRefreshResult(boolean refreshSucceed);

        void setNoMore(boolean flag);

        void onOrdersLoaded(List<OrderModel> orders);

        void onHasOrdersChanged(boolean hasOrders);

        void onOrderChanged(ChangeType changeType, OrderModel order);

        /**
         * Its RevokeOrderModel list is of the same type that revokeOrders takes.
         */
        void showRevokeConfirm(String title, String message, List<RevokeOrderModel> revokeOrders);

        void showErrorToast(String error);
    }

    interface Presenter extends ListContract.ListPresenter {

        void loadPage(int loadType, PageModel page);

        void resume();

        void loadInvestors(boolean isToLoadPage);

        void onCountChanged(int count);

        void revokeOrders(List<RevokeOrderModel> orders);

        void revokeOrder(OrderModel order);

        void refreshOrders();

        void revokeByDirection(int type);

        void startAutoRefresh(int pollInterval);

        void stopAutoRefresh();

        void loadNextPage();
    }
}
