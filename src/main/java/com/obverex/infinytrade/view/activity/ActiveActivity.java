/*
 * Shows a web page whose address arrives in the intent extra "linkurl", loaded into the inherited
 * agentWeb; back presses walk the web history before the screen closes.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.ActiveContract;
import com.obverex.infinytrade.view.ActivePresenter;
import com.obverex.infinytrade.view.base.BaseWebActivity;

public class ActiveActivity extends BaseWebActivity<ActiveContract.Presenter> implements ActiveContract.View {
    public static final String TAG2 = "ActiveActivity";


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The new object is not kept; presenter.start() relies on the presenter field having been
        // set by this construction.
        new ActivePresenter(this);
        presenter.start();
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public void loadContent() {
        agentWeb.getUrlLoader().loadUrl(getIntent().getStringExtra("linkurl"));
    }

    @Override
    public void onMessage2(String message) {
    }

    @Override
    public void onNoData() {

    }


    @Override
    public void onBackPressed() {
        // back() reports whether it stepped back in web history; only a false result lets the
        // activity close as usual.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);
        setTitle(getString(R.string.active_notices));

    }
}
