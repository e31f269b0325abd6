/*
 * Finds the four regulation items by id and attaches to each a debouncing click listener that
 * calls the activity's onClick with the clicked view. The items are looked up only for their
 * listeners, so the activity gets no view fields, and unbind only detaches listeners before
 * unbinding the base class. A second unbind throws because target is cleared first.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;

public class RegulationsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on it.
   */
  public RegulationsActivity target;

  public View tradingRuleView;

  public View clearingRulesView;

  public View riskManagementView;

  public View pfmiView;

  @Keep
  public RegulationsActivity_ViewBinding(RegulationsActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's view tree are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    tradingRuleView.setOnClickListener(null);
    tradingRuleView = null;
    clearingRulesView.setOnClickListener(null);
    clearingRulesView = null;
    riskManagementView.setOnClickListener(null);
    riskManagementView = null;
    pfmiView.setOnClickListener(null);
    pfmiView = null;

    super.unbind();
  }

  @Keep
  public RegulationsActivity_ViewBinding(final RegulationsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The text "method 'onClick'" is what
    // the exception names as the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.si_trading_rule, "method 'onClick'");
    tradingRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_clearing_rules, "method 'onClick'");
    clearingRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_risk_management, "method 'onClick'");
    riskManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_PFMI, "method 'onClick'");
    pfmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
