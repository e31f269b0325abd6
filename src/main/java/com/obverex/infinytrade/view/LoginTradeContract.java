package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ConfigModel;

import java.util.List;

/**
 * Broker-site picker: the presenter loads the sites of the Live or Simulation tab.
 */
public interface LoginTradeContract {

    interface View extends BaseContract.BaseView {

        void onSitesLoaded(boolean live, List<ConfigModel.AllSitesBean> sites);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void start();

        void loadSites(boolean live);
    }
}
