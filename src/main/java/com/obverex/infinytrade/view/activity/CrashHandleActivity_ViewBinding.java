/*
 * Wires the two buttons of CrashHandleActivity. The constructor finds btn_restart and
 * btn_more_info in the source view, stores them on the activity as TextViews, and routes their
 * clicks to onViewClicked through debouncing listeners. The raw views are kept so that unbind can
 * detach the listeners and clear the fields before releasing the base binding.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;

public class CrashHandleActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CrashHandleActivity target;

  public View restartView;

  public View moreInfoView;

  @UiThread
  public CrashHandleActivity_ViewBinding(CrashHandleActivity target) {
    // When no source view is given, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrashHandleActivity_ViewBinding(final CrashHandleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'onViewClicked'");
    target.btnRestart = Utils.castView(view, R.id.btn_restart, "field 'btnRestart'", TextView.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_info, "field 'btnMoreInfo' and method 'onViewClicked'");
    target.btnMoreInfo = Utils.castView(view, R.id.btn_more_info, "field 'btnMoreInfo'", TextView.class);
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrashHandleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRestart = null;
    target.btnMoreInfo = null;

    restartView.setOnClickListener(null);
    restartView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;

    // The base binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
