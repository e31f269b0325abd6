package com.obverex.infinytrade.view;

/**
 * Presenter of the main screen. The screen's own views do the page switching; the presenter has
 * nothing to load on start, because no promo (active) endpoint is defined in the code.
 */
public class MainPresenter extends BasePresenter2<MainContract.View2> implements MainContract.Presenter {

    public MainPresenter(MainContract.View2 view) {
        super(view);
    }
}
