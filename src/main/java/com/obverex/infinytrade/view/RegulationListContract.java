package com.obverex.infinytrade.view;

/**
 * Rule book screen: the trading or the clearing rules, by secondaryType.
 */
public interface RegulationListContract {

    interface View2 extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
