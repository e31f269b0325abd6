/*
 * Butter Knife binding for ClearingRulesFragment. It sends clicks from both the rulebook and
 * procedures rows to the fragment's onClick through debouncing listeners. It binds no fields, only
 * click sources, and keeps both views so that unbind can remove their listeners; a second unbind
 * throws.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class ClearingRulesFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ClearingRulesFragment target;

  public View rulebookView;

  public View proceduresView;

  @Keep
  public ClearingRulesFragment_ViewBinding(final ClearingRulesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both rows share one handler; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_clearing_rulebook, "method 'onClick'");
    rulebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearing_procedures, "method 'onClick'");
    proceduresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field itself is checked and cleared, because this binding has no fragment fields to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references the rows hold to the fragment.
    rulebookView.setOnClickListener(null);
    rulebookView = null;
    proceduresView.setOnClickListener(null);
    proceduresView = null;

    super.unbind();
  }
}
