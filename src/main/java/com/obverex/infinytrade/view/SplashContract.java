package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ConfigModel;

/**
 * Splash screen: the presenter loads the remote config, the view follows the start, the loaded
 * config or the failure, and the end of the load.
 */
public interface SplashContract {

    interface View extends BaseContract.BaseView {

        void onInitStart();

        void onConfigLoaded(ConfigModel config);

        void onInitFailed();

        void onInitEnd();
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
