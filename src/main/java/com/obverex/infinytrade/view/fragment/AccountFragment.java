/*
 * Shows the logged-in account's capital figures. onInitData creates the presenter, and both
 * onLazyLoad and onShow call presenter.start, so figures are requested on first load and again
 * each time the fragment is shown. showCapital writes a CapitalModel into seventeen text views,
 * taking the account name from the stored last-login JSON and not from the model. onCreateView
 * makes an extra ButterKnife binding that onDestroyView releases.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.view.AccountContract;
import com.obverex.infinytrade.view.AccountPresenterImpl;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends BaseFragment<AccountContract.AccountPresenter> implements AccountContract.AccountView {
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_preblance)
    TextView tvPreblance;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.tv_risk)
    TextView tvRisk;
    @BindView(R.id.tv_equity)
    TextView tvEquity;
    @BindView(R.id.tv_fees)
    TextView tvFees;
    @BindView(R.id.tv_realized)
    TextView tvRealized;
    @BindView(R.id.tv_unrealized)
    TextView tvUnrealized;
    @BindView(R.id.tv_position_margin)
    TextView tvPositionMargin;
    @BindView(R.id.tv_order_margin)
    TextView tvOrderMargin;
    @BindView(R.id.tv_premium)
    TextView tvPremium;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_investor_id)
    TextView tvInvestorId;
    @BindView(R.id.tv_broker_id)
    TextView tvBrokerId;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    /**
     * Set only in onCreateView, so onDestroyView relies on onCreateView having completed.
     */
    public Unbinder unbinder2;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        new AccountPresenterImpl(this);
    }

    @Override
    public void showCapital(CapitalModel model) {
        tvAccountId.setText(getLoginUserName());
        tvInvestorId.setText(model.traderID);
        tvBrokerId.setText(model.brokerageFirmID);
        // Every amount is rounded to two decimals; pre-balance, available, risk and equity also
        // pass through NumberUtils.format, while the other amounts show only the rounded value.
        tvPreblance.setText(String.valueOf(NumberUtils.format(NumberUtils.round(model.preBalance, 2))));
        tvAvailable.setText(String.valueOf(NumberUtils.format(NumberUtils.round(model.available, 2))));
        tvMargin.setText(String.valueOf(NumberUtils.round(model.margin, 2)));
        // For example, a risk of 0.0567 is multiplied to 5.67 and stays 5.67 after rounding to two
        // places.
        tvRisk.setText(String.valueOf(NumberUtils.format(NumberUtils.round(model.risk * 100.0, 2)))); // to show as %
        tvEquity.setText(String.valueOf(NumberUtils.format(NumberUtils.round(model.balance, 2))));
        tvFees.setText(String.valueOf(NumberUtils.round(model.fee, 2)));
        tvRealized.setText(String.valueOf(NumberUtils.round(model.closeProfit, 2)));
        tvUnrealized.setText(String.valueOf(NumberUtils.round(model.positionProfit, 2)));
        tvPositionMargin.setText(String.valueOf(NumberUtils.round(model.margin, 2)));
        tvOrderMargin.setText(String.valueOf(NumberUtils.round(model.frozenMargin, 2)));
        tvPremium.setText(String.valueOf(NumberUtils.round(model.premium, 2)));
        tvDeposit.setText(String.valueOf(NumberUtils.round(model.deposit, 2)));
        tvWithdraw.setText(String.valueOf(NumberUtils.round(model.withdraw, 2)));
        tvMoneyUnit.setText(model.currency);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's fields to the view that super returned, and keeps the Unbinder so
        // onDestroyView can release exactly this binding.
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onShow() {
        super.onShow();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the fields bound in onCreateView.
        unbinder2.unbind();
    }

    /**
     * Returns the userName from the "lastLoginName" preference, which is stored as JSON. The
     * result is an empty string when the preference is absent, is not valid JSON or has no
     * userName key, because getString throws JSONException for a missing key and the catch only
     * prints it.
     */
    public final String getLoginUserName() {
        String loginUserName = "";
        String lastLogin = Prefs.getString(getContext(), "lastLoginName");
        if (null != lastLogin) {
            try {
                JSONObject object = new JSONObject(lastLogin);
                loginUserName = object.getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return loginUserName;
    }
}
