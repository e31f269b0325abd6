package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ConfigModel;

/**
 * Loads the broker sites from the remote config for the site picker.
 */
public class LoginTradePresenter extends BasePresenter2<LoginTradeContract.View> implements LoginTradeContract.Presenter {

    public LoginTradePresenter(LoginTradeContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // Live is the starting tab of the picker.
        loadSites(true);
    }

    @Override
    public void loadSites(final boolean live) {
        subscribe(ConfigRepository.getInstance().getConfig("APEX"), new CommonResultObserver<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                view.onSitesLoaded(live, data.getAllSites());
            }
        });
    }
}
