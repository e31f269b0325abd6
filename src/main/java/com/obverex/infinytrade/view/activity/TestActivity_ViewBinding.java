/*
 * Binds the test screen's four buttons and its BorderView to the activity's fields and routes
 * every button click to onViewClicked. Each button view is also kept in its own field, so unbind
 * can detach its listener after the activity fields have been cleared. The superclass binds the
 * list base class's views first, and super.unbind runs last.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseListActivity_ViewBinding;
import com.obverex.infinytrade.widget.BorderView;

public class TestActivity_ViewBinding extends BaseListActivity_ViewBinding {
  public TestActivity target;

  public View btn1View;
  public View btn2View;
  public View btn3View;
  public View btn4View;

  @Keep
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button is looked up once, and that same view is used for both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // marketRectView gets no listener, so no separate view field is kept for it.
    target.marketRectView = Utils.findRequiredViewAsType(source, R.id.market, "field 'marketRectView'", BorderView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.marketRectView = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;

    super.unbind();
  }
}
