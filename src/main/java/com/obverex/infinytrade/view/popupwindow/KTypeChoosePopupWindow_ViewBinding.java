/*
 * Wires a root LinearLayout and six required TextViews from the inflated popup into a
 * KTypeChoosePopupWindow, and sends clicks on all six TextViews to its onClick. The constructor
 * finds each view by id and stores it on the target. For each clickable view it also keeps a
 * second reference in this binding's own field and attaches a debouncing listener. unbind undoes
 * that work using those kept references. It may run only once, because a second call finds target
 * null and throws.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.UiThread;

public class KTypeChoosePopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind, which makes it the flag that turns
   * a second unbind into an exception.
   */
  public KTypeChoosePopupWindow target;

  /**
   * Kept so unbind can detach the listener after it has already nulled the matching field on the
   * target.
   */
  public View viewOneMin;

  public View viewFiveMin;

  public View viewFifteenMin;

  public View viewThirtyMin;

  public View viewOneHour;

  public View viewTwoHour;

  @UiThread
  public KTypeChoosePopupWindow_ViewBinding(KTypeChoosePopupWindow target, View source) {
    super(target, source);

    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    View view;
    // findRequiredView throws if the id is missing from source, so a layout lacking any of these
    // six ids fails here instead of leaving a null field; the message names both the field and the
    // method the view serves.
    view = Utils.findRequiredView(source, R.id.tv_one_min, "field 'tvOneMin' and method 'onClick'");
    target.tvOneMin = Utils.castView(view, R.id.tv_one_min, "field 'tvOneMin'", TextView.class);
    viewOneMin = view;
    // All six listeners call the same onClick with the clicked view, so the target can tell the
    // options apart only from v itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_min, "field 'tvFiveMin' and method 'onClick'");
    target.tvFiveMin = Utils.castView(view, R.id.tv_five_min, "field 'tvFiveMin'", TextView.class);
    viewFiveMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fifteen_min, "field 'tvFifteenMin' and method 'onClick'");
    target.tvFifteenMin = Utils.castView(view, R.id.tv_fifteen_min, "field 'tvFifteenMin'", TextView.class);
    viewFifteenMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirty_min, "field 'tvThirtyMin' and method 'onClick'");
    target.tvThirtyMin = Utils.castView(view, R.id.tv_thirty_min, "field 'tvThirtyMin'", TextView.class);
    viewThirtyMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_hour, "field 'tvOneHour' and method 'onClick'");
    target.tvOneHour = Utils.castView(view, R.id.tv_one_hour, "field 'tvOneHour'", TextView.class);
    viewOneHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_hour, "field 'tvTwoHour' and method 'onClick'");
    target.tvTwoHour = Utils.castView(view, R.id.tv_two_hour, "field 'tvTwoHour'", TextView.class);
    viewTwoHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KTypeChoosePopupWindow target = this.target;
    // Because target is nulled right after this check, any later unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvOneMin = null;
    target.tvFiveMin = null;
    target.tvFifteenMin = null;
    target.tvThirtyMin = null;
    target.tvOneHour = null;
    target.tvTwoHour = null;

    // Listeners are removed through the kept views because the target's fields were nulled just
    // above; this also drops the listeners' references to the popup.
    viewOneMin.setOnClickListener(null);
    viewOneMin = null;
    viewFiveMin.setOnClickListener(null);
    viewFiveMin = null;
    viewFifteenMin.setOnClickListener(null);
    viewFifteenMin = null;
    viewThirtyMin.setOnClickListener(null);
    viewThirtyMin = null;
    viewOneHour.setOnClickListener(null);
    viewOneHour = null;
    viewTwoHour.setOnClickListener(null);
    viewTwoHour = null;

    // Base cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
