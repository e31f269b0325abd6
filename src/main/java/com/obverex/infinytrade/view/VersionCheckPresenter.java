/*
 * Presenter base that asks the market server whether the running app version is current, and opens
 * the store page when it is not. A check started from start stays silent, while the no-argument
 * checkVersion reports the outcome to the view. initServices must run before any check, because
 * the request goes through networkService.
 */
package com.obverex.infinytrade.view;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.widget.CustomToast;

public abstract class VersionCheckPresenter<T extends BaseContract.BaseView> extends BasePresenter2<T> {

    public MarketDataService networkService;
    public String storeUrl;

    public VersionCheckPresenter(T rootView) {
        super(rootView);
    }

    @Override
    public void start() {
        // The automatic check on start is silent. Only checkVersion() tells the user the
        // app is current or that the check failed.
        checkVersion(false);
    }

    @Override
    public void initServices() {
        networkService = ServiceLocator.create(MarketDataService.class);
    }

    public void checkVersion() {
        checkVersion(true);
    }

    public void checkVersion(boolean isCheckWithPrompt) {

        // The app version is turned into a string and sent, together with a fixed tag, as the
        // request parameters.
        String versionStr= String.valueOf(ScreenUtil.getInstance().getAppVersion(getAppContext()));

        String ip = ServerIpConfig.getMarketFrontIp();
        // The URL is the configured market front address followed by a fixed service path.
        String url = ip + "/" + "qdMarketJniServer/service/";
        url += "marketDataService/versionCheck";

        Object[] objects = { "apex", versionStr };
        Object params = buildParams(objects);

        subscribe(networkService.requestVersionCheck(url, params), new SimpleObserver<CommonResult<String>>() {
            @Override
            public void onValue(CommonResult<String> response) {
                // Only the text true, in any letter case, counts as current; any other reply, such
                // as 1, is treated as outdated and opens the store.
                boolean isNewest = Boolean.valueOf(response.getData().toString());
                Logger3.e(getClass().getSimpleName(), "platform:orbit, version: " + versionStr + ", hasNew: " + !isNewest, 4);
                if (!isNewest) {
                    goToStore(VersionCheckPresenter.this);
                    return;
                }
                if (isCheckWithPrompt) {
                    // The up-to-date toast appears only for prompted checks, while an outdated
                    // version opens the store whatever the prompt flag is.
                    view.showToast(view.getContext().getString(R.string.is_newest_version), CustomToast.ToastType.TIP);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isCheckWithPrompt) {
                    view.showError(view.getContext().getString(R.string.fail_update_info));
                }
            }
        });
    }

    public static void goToStore(VersionCheckPresenter presenter) {
        presenter.openStorePage();
    }

    public final void openStorePage() {
        Logger3.e(AboutPresenterImpl.class.getSimpleName(), "store: orbit", 4);
        // The URL is read from DialogUtils on each open and kept in storeUrl, then passed to the
        // subclass's openUrl with is3rd set to false.
        this.storeUrl = DialogUtils.storeUrl;
        openUrl(storeUrl, false);
    }

    public abstract void openUrl(String url, boolean is3rd);
}
