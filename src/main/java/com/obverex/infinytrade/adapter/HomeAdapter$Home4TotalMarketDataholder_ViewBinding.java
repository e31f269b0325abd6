/*
 * Binds the total-market row holder to its layout. The constructor finds the required ll_content
 * LinearLayout and stores it on the holder. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeAdapter$Home4TotalMarketDataholder_ViewBinding implements Unbinder {
  public HomeAdapter.Home4TotalMarketDataholder target;

  @UiThread
  public HomeAdapter$Home4TotalMarketDataholder_ViewBinding(HomeAdapter.Home4TotalMarketDataholder target,
      View source) {
    this.target = target;

    // The view under ll_content must be a LinearLayout. HomeAdapter fills it with one child view
    // per instrument.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.Home4TotalMarketDataholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
  }
}
