/*
 * Pairs the login screen with its presenter. The presenter loads the site configuration and pushes
 * the sites, logo and saved credentials to the view. It logs in against a chosen site and reports
 * the outcome through onLoginFinished.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ConfigModel;

/**
 * Trade-account login screen: the view shows the sites, logo and saved credentials, the
 * presenter logs in against the chosen site.
 */
public interface LoginContract {

    interface View2 extends BaseContract.BaseView {

        void showSites(ConfigModel config, int defaultSelectPosition);

        void showLogo(String url);

        void showLoginInfo(String email, String pwd, boolean remember);

        void onLoginFinished(boolean result);

        /**
         * A default no-op, so views with no use for state changes need not override it.
         */
        default void onStateChanged(int state) {
        }
    }

    interface Presenter extends BaseContract.Presenter, BaseContract.BasePresenter {

        void start();

        void handleSessionInvalid(boolean isSessionInvalid);

        void selectSite(ConfigModel.AllSitesBean allSitesBean);

        /**
         * The site is passed with the credentials, so the login goes to that site.
         */
        void login(String name, String passWord, ConfigModel.AllSitesBean allSitesBean);

        void loadSites();

        void setRemember(boolean isRemember);

        void setServerAddresses(String ip, String publishIp, String publishWsIp, String tradeWsIp);
    }
}
