/*
 * Binds TradeHorizonAcitivity's iv_open image and tab layout after the base binding has run. The
 * one-argument constructor looks both views up in the window's decor view.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseTabActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.UiThread;

/**
 * Binding for TradeHorizonAcitivity. iv_open and tab are both required, and tab must be a TabLayout or
 * the lookup throws.
 */
public class TradeHorizonAcitivity_ViewBinding extends BaseTabActivity_ViewBinding {
  public TradeHorizonAcitivity target;

  @UiThread
  public TradeHorizonAcitivity_ViewBinding(TradeHorizonAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeHorizonAcitivity_ViewBinding(TradeHorizonAcitivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TradeHorizonAcitivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // twice; the base unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpen = null;
    target.tabLayout = null;

    super.unbind();
  }
}
