/*
 * Adds link opening to the inherited version check; initServices is called while the presenter is
 * being built.
 */
package com.obverex.infinytrade.view;

import android.content.Intent;
import android.net.Uri;

/**
 * Presenter of the about page; the version check is VersionCheckPresenter's.
 */
public class AboutPresenterImpl extends VersionCheckPresenter<AboutContract.AboutView> implements AboutContract.AboutPresenter {

    public AboutPresenterImpl(AboutContract.AboutView view) {
        super(view);
        initServices();
    }

    @Override
    public void openUrl(String url, boolean is3rd) {
        // NEW_TASK lets the start work from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
