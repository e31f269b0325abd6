package com.obverex.infinytrade.view;

/**
 * List contract pair for screens that declare their own interfaces on top of it. Presenter is
 * typed on its View.
 */
public interface MvpContract {

    interface Presenter<V extends View> extends ListContract.ListPresenter {
    }

    interface View extends ListContract.ListView {
    }
}
