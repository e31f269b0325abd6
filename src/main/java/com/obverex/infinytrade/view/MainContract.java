package com.obverex.infinytrade.view;

/**
 * Contract of the main screen (pager of the four pages, bottom bar, side menu, promo button).
 */
public interface MainContract {

    interface View2 extends BaseContract.BaseView {

        void showActiveButton();

        void setLinkUrl(String linkUrl);

        void showMessage(String title, String message, boolean funcOk);

        void showPrompt(String content, boolean tag);

        void onRefreshRequested(boolean loggedIn);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
