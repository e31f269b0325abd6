package com.obverex.infinytrade.view;

/**
 * Presenter of the news screen. The tabs are fixed and each tab loads its own items, so there is
 * nothing to load here.
 */
public class NewsMainPresenter extends BasePresenter<NewsContract2.NewsView> implements NewsContract2.NewsPresenter {

    public NewsMainPresenter(NewsContract2.NewsView view) {
        super(view);
    }
}
