/*
 * Web-page activity whose restore step creates a RechargePresenter for this view and starts the
 * presenter held in the inherited presenter field. It gives no page URL and does nothing when a
 * page loads.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import com.obverex.infinytrade.view.RechargeContract;
import com.obverex.infinytrade.view.RechargePresenter;
import com.obverex.infinytrade.view.base.BaseWebActivity;

public class RechargeActivity extends BaseWebActivity<RechargeContract.Presenter> implements RechargeContract.View2 {

    public static final String TAG = "RechargeActivity";

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        new RechargePresenter(this);
        this.presenter.start();
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public void onPageLoaded(String str) {
    }
}
