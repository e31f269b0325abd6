package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ConfigModel;

/**
 * Loads the "APEX" config for the splash screen.
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(SplashContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        view.onInitStart();
        subscribe(ConfigRepository.getInstance().getConfig("APEX"), new CommonResultObserver<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                // The first site's addresses are the defaults that logging out returns to.
                ServerIpConfig.saveDefaultSites(getContext(), data.getAllSites().get(0));
                view.onConfigLoaded(data);
                view.onInitEnd();
            }

            @Override
            public void onFailure(ApiError error) {
                view.onInitFailed();
                view.onInitEnd();
            }
        });
    }
}
