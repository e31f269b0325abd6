/*
 * Looks up the trade fragment's open icon and tab strip container by id and stores them in its
 * fields, failing if either is absent or of the wrong type. Unbind clears both, throws on a second
 * call, and then lets the tab base binding release its own views.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseTabFragment_ViewBinding;
import androidx.annotation.UiThread;

public class TradeFragment_ViewBinding extends BaseTabFragment_ViewBinding {
  public TradeFragment target;

  @UiThread
  public TradeFragment_ViewBinding(final TradeFragment target, View source) {
    // The base tab views are bound first, and this class adds only its own two fields.
    super(target, source);

    this.target = target;

    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.rv_tabs = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'rv_tabs'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradeFragment target = this.target;
    // The first unbind sets target to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpen = null;
    target.rv_tabs = null;

    super.unbind();
  }
}
