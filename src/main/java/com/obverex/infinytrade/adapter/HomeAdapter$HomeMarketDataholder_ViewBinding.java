/*
 * Binds the market-row holder to its inflated layout. The constructor finds seven required views
 * by id and writes them into the holder's fields, and unbind nulls them so the holder no longer
 * refers to the row's views. The binding keeps its own target reference and clears it before the
 * fields, so calling unbind twice throws IllegalStateException.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeAdapter$HomeMarketDataholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeMarketDataholder target;

  @UiThread
  public HomeAdapter$HomeMarketDataholder_ViewBinding(HomeAdapter.HomeMarketDataholder target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.tvOI = Utils.findRequiredViewAsType(source, R.id.tv_oi, "field 'tvOI'", TextView.class);
    target.tvUpperLower = Utils.findRequiredViewAsType(source, R.id.tv_upper_lower, "field 'tvUpperLower'", TextView.class);
    // The checkbox field is looked up under the iv_star id. If the view with that id is not an
    // AppCompatCheckBox, binding fails here, when the holder is created.
    target.cbStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'cbStar'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeMarketDataholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.tvName = null;
    target.tvLastPrice = null;
    target.tvVol = null;
    target.tvOI = null;
    target.tvUpperLower = null;
    target.cbStar = null;
  }
}
