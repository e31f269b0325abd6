/*
 * Finds each of the nine text views of a trade-history row by resource id inside the row view and
 * stores it in the matching field of the holder, then clears those fields again on unbind. The
 * constructor fills the fields before the adapter can write to them, and unbind nulls them so that
 * the holder no longer references the row's views.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QueryTradeInfoActivity$HisTradeHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind call, which makes a second unbind call
   * detectable.
   */
  public QueryTradeInfoActivity.HisTradeHolder target;

  @UiThread
  public QueryTradeInfoActivity$HisTradeHolder_ViewBinding(QueryTradeInfoActivity.HisTradeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the row layout lacks the id or the
    // view there is not a TextView, so a layout change fails at bind time rather than with a later
    // null.
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    target.tvInvestorId = Utils.findRequiredViewAsType(source, R.id.tv_investor_id, "field 'tvInvestorId'", TextView.class);
    target.tvInstrumentId = Utils.findRequiredViewAsType(source, R.id.tv_instrument_id, "field 'tvInstrumentId'", TextView.class);
    target.tvOffsetFlag = Utils.findRequiredViewAsType(source, R.id.tv_offset_flag, "field 'tvOffsetFlag'", TextView.class);
    target.tvOrderSysId = Utils.findRequiredViewAsType(source, R.id.tv_order_sys_id, "field 'tvOrderSysId'", TextView.class);
    target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
    target.tvTradeVolume = Utils.findRequiredViewAsType(source, R.id.tv_trade_volume, "field 'tvTradeVolume'", TextView.class);
    target.tvTradeAmnt = Utils.findRequiredViewAsType(source, R.id.tv_trade_amnt, "field 'tvTradeAmnt'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryTradeInfoActivity.HisTradeHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountId = null;
    target.tvInvestorId = null;
    target.tvInstrumentId = null;
    target.tvOffsetFlag = null;
    target.tvOrderSysId = null;
    target.tvTradePrice = null;
    target.tvTradeVolume = null;
    target.tvTradeAmnt = null;
    target.tvTradeTime = null;
  }
}
