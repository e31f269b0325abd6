/*
 * Shows the about screen: it sets the bar title, fills the version label and routes taps on three
 * items. The version check goes through presenter.checkVersion, and its result comes back through
 * showCheckDialog as a version dialog. The terms and contact items each open the "threelevel" page
 * with a different thirdlyType extra.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.view.AboutContract;
import com.obverex.infinytrade.view.AboutPresenterImpl;
import com.obverex.infinytrade.view.DialogUtils;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;

public class AboutFragment extends BaseFragment<AboutContract.AboutPresenter> implements AboutContract.AboutView {

    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.item_about_detection_version)
    SingleItem itemAboutDetectionVersion;
    @BindView(R.id.item_about_agree)
    SingleItem itemAboutAgree;
    @BindView(R.id.item_about_contact)
    SingleItem itemAboutContact;

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        bar.setCustomerTitle(getResources().getString(R.string.about));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The new presenter is not stored here; onViewClicked uses the inherited presenter field,
        // which must be set before a click arrives.
        new AboutPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initListeners() {
        // The version shown is this fixed text, not a value read from the installed package.
        tvAboutVersion.setText("V 3.0.8(278)");
    }


    @OnClick({R.id.item_about_detection_version, R.id.item_about_agree, R.id.item_about_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_about_detection_version:
                presenter.checkVersion();
                break;
            case R.id.item_about_agree:
                Intent contractIntent = BaseActivity.createIntent(getContext(), "threelevel");
                // Both items build the same "threelevel" intent; only the thirdlyType extra, 5
                // here and 6 below, tells them apart.
                contractIntent.putExtra("thirdlyType", 5);
                startActivity(contractIntent);
                break;
            case R.id.item_about_contact:
                Intent intent = BaseActivity.createIntent(getContext(), "threelevel");
                intent.putExtra("thirdlyType", 6);
                startActivity(intent);
                break;
        }
    }

    @Override
    @Deprecated
    public void showAlert(String title, String message, final boolean cancelable) {
        // Both dialogs are hosted by getActivity(), so the fragment must still be attached when
        // the presenter calls back.
        DialogUtils.showAlertDialog(title, message, cancelable, getActivity());
    }

    @Override
    public void showCheckDialog(String value, boolean hasUpdate) {
        DialogUtils.showVersionDialog(value, hasUpdate, getActivity());
    }
}
