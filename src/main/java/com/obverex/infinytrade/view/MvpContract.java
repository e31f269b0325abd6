package com.obverex.infinytrade.view;

/**
 * List contract pair for screens that declare their own interfaces on top of it. View is the
 * presenter side, typed on its view; Presenter is the view side.
 */
public interface MvpContract {

    interface View<V extends Presenter> extends ListContract.ListPresenter {
    }

    interface Presenter extends ListContract.ListView {
    }
}
