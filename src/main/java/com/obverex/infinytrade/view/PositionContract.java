/*
 * Declares the view and presenter for the positions list. The presenter polls and pages positions
 * and handles menu clicks and swipes on a single position. The view shows the list states, applies
 * single position changes and asks the user to confirm an action on a position.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.PositionModel;

import java.util.List;

/**
 * Positions list (PositionListFragment with PositionPresenter): polling, paging and closing a
 * position.
 */
public interface PositionContract {

    interface View2 extends ListContract.ListView {

        void showLoading();

        void showContent();

        void showEmpty();

        void showError();

        void showPositions(List<PositionModel> positions);

        void updatePosition(ChangeType type, PositionModel position);

        void onRefreshComplete(boolean isSucess);

        /**
         * The PositionModel passed with the message is the position that the confirmation is
         * about.
         */
        void showConfirmDialog(String contract, String message, PositionModel model);
    }

    interface Presenter extends ListContract.ListPresenter {

        void loadPositions(boolean loadBalance, PositionModel position, int itemType);

        void startPolling(int pollIntervalSeconds);

        void stopPolling();

        void fetchPositions(boolean load);

        void onPositionMenuClick(PositionModel position, int action);

        void onPositionSwipe(PositionModel position, int action);

        void loadNextPage();
    }
}
