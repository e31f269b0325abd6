package com.obverex.infinytrade.view;

import android.content.Intent;
import android.net.Uri;

/**
 * Presenter of the settings hub: the version check, silent on start and told on request.
 */
public class SettingPresenter extends VersionCheckPresenter<SettingContract.View2> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View2 view) {
        super(view);
        initServices();
    }

    @Override
    public void openUrl(String url, boolean is3rd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
