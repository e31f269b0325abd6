/*
 * Looks up AccountFragment's seventeen text views in a root view after the base fragment binding
 * has run, and stores each one on the fragment. unbind nulls the same seventeen fields and then
 * lets the base binding unbind. The constructor and unbind must list the same views, so adding a
 * field to the fragment means adding a line to each.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class AccountFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set by the constructor and cleared at the start of unbind; null here means the binding has
     * already been released.
     */
    public AccountFragment target;

    @Keep
    public AccountFragment_ViewBinding(AccountFragment target, View source) {
        // The base binding runs first, so inherited views are bound before this class binds its
        // own.
        super(target, source);

        this.target = target;

        // Each lookup fails at once when the id is missing from the layout or the view is not a
        // TextView, naming the field in the message, so a layout change shows up when the screen
        // opens and not as a null later.
        target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
        target.tvPreblance = Utils.findRequiredViewAsType(source, R.id.tv_preblance, "field 'tvPreblance'", TextView.class);
        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
        target.tvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tvRisk'", TextView.class);
        target.tvEquity = Utils.findRequiredViewAsType(source, R.id.tv_equity, "field 'tvEquity'", TextView.class);
        target.tvFees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tvFees'", TextView.class);
        target.tvRealized = Utils.findRequiredViewAsType(source, R.id.tv_realized, "field 'tvRealized'", TextView.class);
        target.tvUnrealized = Utils.findRequiredViewAsType(source, R.id.tv_unrealized, "field 'tvUnrealized'", TextView.class);
        target.tvPositionMargin = Utils.findRequiredViewAsType(source, R.id.tv_position_margin, "field 'tvPositionMargin'", TextView.class);
        target.tvOrderMargin = Utils.findRequiredViewAsType(source, R.id.tv_order_margin, "field 'tvOrderMargin'", TextView.class);
        target.tvPremium = Utils.findRequiredViewAsType(source, R.id.tv_premium, "field 'tvPremium'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvInvestorId = Utils.findRequiredViewAsType(source, R.id.tv_investor_id, "field 'tvInvestorId'", TextView.class);
        target.tvBrokerId = Utils.findRequiredViewAsType(source, R.id.tv_broker_id, "field 'tvBrokerId'", TextView.class);
        target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountFragment target = this.target;
        // Calling unbind twice throws instead of nulling the fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAccountId = null;
        target.tvPreblance = null;
        target.tvAvailable = null;
        target.tvMargin = null;
        target.tvRisk = null;
        target.tvEquity = null;
        target.tvFees = null;
        target.tvRealized = null;
        target.tvUnrealized = null;
        target.tvPositionMargin = null;
        target.tvOrderMargin = null;
        target.tvPremium = null;
        target.tvDeposit = null;
        target.tvWithdraw = null;
        target.tvInvestorId = null;
        target.tvBrokerId = null;
        target.tvMoneyUnit = null;

        // The base binding is released last, after this class's own fields, which reverses the
        // order used in the constructor.
        super.unbind();
    }
}
