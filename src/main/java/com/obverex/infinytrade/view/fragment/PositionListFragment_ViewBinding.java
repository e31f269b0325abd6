/*
 * Binds the five column header TextViews of PositionListFragment from the inflated view and clears
 * them again on unbind, after the base binding does its own work.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;
import androidx.annotation.Keep;

public class PositionListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  public PositionListFragment target;

  @Keep
  public PositionListFragment_ViewBinding(PositionListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain all five.
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVolume = null;
    target.tvPrice = null;
    target.tvOther = null;
    target.tvDirection = null;
    target.tvDetails = null;

    super.unbind();
  }
}
