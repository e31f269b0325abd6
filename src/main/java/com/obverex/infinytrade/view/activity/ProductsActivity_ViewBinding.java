/*
 * Connects ProductsActivity's annotated fields to views in a source view tree, and forwards clicks
 * on the three fixed entries to target.onClick. Construction must follow layout inflation, because
 * every lookup requires its view to exist. unbind clears the fields and listeners again, and it
 * can run only once per instance.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;

public class ProductsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ProductsActivity target;

  public View viewSiMargin;

  public View viewSiFees;

  public View viewSiTradingCalendar;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout are
   * found.
   */
  @Keep
  public ProductsActivity_ViewBinding(ProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each clickable entry is first looked up as a plain View so its listener can be attached,
    // then cast to SingleItem for the field. The View is also kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.si_margin, "field 'siMargin' and method 'onClick'");
    target.siMargin = Utils.castView(view, R.id.si_margin, "field 'siMargin'", SingleItem.class);
    viewSiMargin = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_fees, "field 'siFees' and method 'onClick'");
    target.siFees = Utils.castView(view, R.id.si_fees, "field 'siFees'", SingleItem.class);
    viewSiFees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_trading_calendar, "field 'siTradingCalendar' and method 'onClick'");
    target.siTradingCalendar = Utils.castView(view, R.id.si_trading_calendar, "field 'siTradingCalendar'", SingleItem.class);
    viewSiTradingCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_p = Utils.findRequiredViewAsType(source, R.id.ll_p, "field 'll_p'", LinearLayout.class);
    target.llRootFragmentProducts = Utils.findRequiredViewAsType(source, R.id.ll_root_fragment_products, "field 'llRootFragmentProducts'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductsActivity target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    // target is copied into a local before being cleared, so the activity's fields below can still
    // be reset.
    this.target = null;
    
    target.mRecyclerView = null;
    target.siMargin = null;
    target.siFees = null;
    target.siTradingCalendar = null;
    target.ll_p = null;
    target.llRootFragmentProducts = null;

    // Removing the listeners stops these views from holding the click forwarders, which capture
    // the activity.
    viewSiMargin.setOnClickListener(null);
    viewSiMargin = null;
    viewSiFees.setOnClickListener(null);
    viewSiFees = null;
    viewSiTradingCalendar.setOnClickListener(null);
    viewSiTradingCalendar = null;

    super.unbind();
  }
}
