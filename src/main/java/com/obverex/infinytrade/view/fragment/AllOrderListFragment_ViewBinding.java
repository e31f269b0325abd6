/*
 * Butter Knife binding for AllOrderListFragment. It assigns the five column header texts and the
 * paging pane to the fragment, and binds the up and down load buttons both as fields and as click
 * sources. Both buttons call the fragment's onViewClicked through debouncing listeners. The two
 * button views are kept in fields so that unbind can remove their listeners before clearing the
 * fragment's fields. unbind may be called once; a second call throws.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;

public class AllOrderListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  public AllOrderListFragment target;

  public View loadUpView;

  public View loadDownView;

  @Keep
  public AllOrderListFragment_ViewBinding(final AllOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    View view;
    // The view is looked up once and then used twice: castView checks that it is an ImageView for
    // the field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_load_up, "field 'btnLoadUp' and method 'onViewClicked'");
    target.btnLoadUp = Utils.castView(view, R.id.btn_load_up, "field 'btnLoadUp'", ImageView.class);
    loadUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The down button follows the same find, cast, store and listen sequence as the up button.
    view = Utils.findRequiredView(source, R.id.btn_load_down, "field 'btnLoadDown' and method 'onViewClicked'");
    target.btnLoadDown = Utils.castView(view, R.id.btn_load_down, "field 'btnLoadDown'", ImageView.class);
    loadDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoadBtnPane = Utils.findRequiredViewAsType(source, R.id.ll_load_btn_pane, "field 'llLoadBtnPane'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    this.target = null;

    target.tvDirection = null;
    target.tvVolume = null;
    target.tvPrice = null;
    target.tvOther = null;
    target.tvDetails = null;
    target.btnLoadUp = null;
    target.btnLoadDown = null;
    target.llLoadBtnPane = null;

    // Listeners are removed so that the buttons no longer reference the fragment after unbinding.
    loadUpView.setOnClickListener(null);
    loadUpView = null;
    loadDownView.setOnClickListener(null);
    loadDownView = null;

    // The base list binding is released after this subclass's own fields.
    super.unbind();
  }
}
