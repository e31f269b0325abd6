package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.HomeRootModel;

import java.util.List;

/**
 * One news tab (news, announcements, videos or research): the presenter pages the content server's
 * items of the tab the view names; the view lists them.
 */
public interface NewsContract {

    interface View2 extends ListContract.ListView {

        /** The tab name: news, announce, video or research. */
        String getPageName();

        void setUserVisible(boolean visible);

        /** page 1 replaces the list, any other page appends to it. */
        void showNews(int page, List<HomeRootModel> list);

        void showLoading();

        void showContent();

        void finishLoading(int code);

        void setNoMore(boolean noMore);
    }

    interface Presenter extends ListContract.ListPresenter {

        void createApi();

        void reloadApi();

        void loadNews();

        void loadVideos();
    }
}
