/*
 * Wires the contract-edit activity to its layout. It finds the list, the delete button and the
 * select-all box. Clicks on the delete button, the select-all row and the search row go to the
 * activity's onClick through debouncing listeners. The views that get listeners are kept so unbind
 * can detach them. unbind also nulls the activity's fields, fails if called twice, and then runs
 * the base binding's cleanup.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelfChooseContEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelfChooseContEditActivity target;

  private View deleteContractView;

  private View allView;

  private View searchView;

  @UiThread
  public SelfChooseContEditActivity_ViewBinding(SelfChooseContEditActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfChooseContEditActivity_ViewBinding(final SelfChooseContEditActivity target,
      View source) {
    // The base binding runs first, so its views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // The delete button is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_delete_contract, "field 'btnDeleteContract' and method 'onClick'");
    target.btnDeleteContract = Utils.castView(view, R.id.btn_delete_contract, "field 'btnDeleteContract'", RelativeLayout.class);
    deleteContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBoxAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'checkBoxAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfChooseContEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnDeleteContract = null;
    target.checkBoxAll = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity.
    deleteContractView.setOnClickListener(null);
    deleteContractView = null;
    allView.setOnClickListener(null);
    allView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The base unbind runs last, after this class's own views are released.
    super.unbind();
  }
}
