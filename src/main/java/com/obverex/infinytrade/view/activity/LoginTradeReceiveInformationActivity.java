/*
 * Confirmation screen shown at the end of a trading-account flow. Its login button returns
 * RESULT_OK to the caller and closes the screen. When the complete_type extra equals "resetpwd",
 * onPreCreateHook hides the tips text and shows a password-reset message in its place.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseActivity;

public class LoginTradeReceiveInformationActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_trade_receive_information;
    }

    /**
     * Callers set this extra to choose the message; any other value or a missing extra leaves the
     * layout's text unchanged.
     */
    public static final String EXTRA_COMPLETE_TYPE = "complete_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound explicitly here, after super.onCreate.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.btn_login})
    public void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.btn_login:
                // RESULT_OK tells the calling screen the flow is done, so it can react (for
                // example, by closing) in its result handler.
                setResult(RESULT_OK);
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle("");
    }

    @Override
    public void onMessage(String action) {
        super.onMessage(action);
        refreshNavigationBar();
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);

        String completeType = getIntent().getStringExtra(EXTRA_COMPLETE_TYPE);

        // Comparing the constant-style check after the null test means a missing extra falls
        // through without an exception.
        if (completeType != null && completeType.equals("resetpwd")) {
            tvTips.setVisibility(View.GONE);
            tvInfo.setText("Your password has been reset.");
        }
    }
}
