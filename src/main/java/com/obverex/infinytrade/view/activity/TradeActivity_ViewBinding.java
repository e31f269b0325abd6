/*
 * Binds TradeActivity's fragment container after the base binding has bound the inherited fields.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * the given view. unbind clears target before nulling the field, so a second call throws instead
 * of running again.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseTabActivity_ViewBinding;
import androidx.annotation.UiThread;

public class TradeActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  public TradeActivity target;

  @UiThread
  public TradeActivity_ViewBinding(TradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeActivity_ViewBinding(TradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainerTrade = Utils.findRequiredViewAsType(source, R.id.fragment_container_trade, "field 'fragmentContainerTrade'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainerTrade = null;

    super.unbind();
  }
}
