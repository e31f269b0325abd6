/*
 * Fills and later clears the eight view fields of one InstrumentListFragment.InstrumentHolder from
 * its row view. ButterKnife.bind in the holder's constructor finds this class by name and calls
 * its constructor. unbind nulls every field and detaches the holder, so it may run at most once
 * after construction.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

public class InstrumentListFragment$InstrumentHolder_ViewBinding implements Unbinder {
  public InstrumentListFragment.InstrumentHolder target;

  @Keep
  public InstrumentListFragment$InstrumentHolder_ViewBinding(InstrumentListFragment.InstrumentHolder target,
      View source) {
    this.target = target;

    target.llInstrumentId = Utils.findRequiredViewAsType(source, R.id.ll_instrument_id, "field 'llInstrumentId'", LinearLayout.class);
    target.tvInstrumentType = Utils.findRequiredViewAsType(source, R.id.tv_instrument_type, "field 'tvInstrumentType'", TextView.class);
    target.tvInstrumentCnName = Utils.findRequiredViewAsType(source, R.id.tv_instrument_cn_name, "field 'tvInstrumentCnName'", TextView.class);
    target.tvInstrumentId = Utils.findRequiredViewAsType(source, R.id.tv_instrument_id, "field 'tvInstrumentId'", TextView.class);
    target.llOptional = Utils.findRequiredViewAsType(source, R.id.ll_optional, "field 'llOptional'", LinearLayout.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    target.tvUpperLower = Utils.findRequiredViewAsType(source, R.id.tv_upper_lower, "field 'tvUpperLower'", TextView.class);
    target.tvVolumeOrTurnover = Utils.findRequiredViewAsType(source, R.id.tv_volume_or_turnover, "field 'tvVolumeOrTurnover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentListFragment.InstrumentHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInstrumentId = null;
    target.tvInstrumentType = null;
    target.tvInstrumentCnName = null;
    target.tvInstrumentId = null;
    target.llOptional = null;
    target.tvLastPrice = null;
    target.tvUpperLower = null;
    target.tvVolumeOrTurnover = null;
  }
}
