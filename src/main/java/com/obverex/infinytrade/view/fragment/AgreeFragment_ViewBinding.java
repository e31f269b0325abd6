/*
 * Connects AgreeFragment to its inflated layout with Butter Knife. The constructor finds the
 * content text and the bottom layout and stores them on the fragment. It also routes both the
 * agree and refuse buttons to the fragment's single onViewClicked handler through debouncing
 * listeners. The two button views are kept in fields so that unbind can detach their listeners.
 * Each binding may be unbound once; a second unbind throws.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class AgreeFragment_ViewBinding extends BaseFragment_ViewBinding {
  public AgreeFragment target;

  public View agreeView;

  public View refuseView;

  @Keep
  public AgreeFragment_ViewBinding(final AgreeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_Bottom, "field 'llBottom'", LinearLayout.class);
    View view;
    // Butter Knife's findRequiredView throws if the layout has no such id, so a missing button
    // fails at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown makes any later unbind call hit the check
    // above and throw.
    this.target = null;

    target.tvContent = null;
    target.llBottom = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;

    // The base binding is released last, after this subclass has dropped its own references.
    super.unbind();
  }
}
