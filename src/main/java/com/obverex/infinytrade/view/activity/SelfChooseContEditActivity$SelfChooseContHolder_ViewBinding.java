/*
 * Attaches the four views of one contract-edit row to the holder's fields, and detaches them
 * again. The constructor looks up each view by id inside the row view and casts it to its expected
 * type. unbind nulls the same fields.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelfChooseContEditActivity$SelfChooseContHolder_ViewBinding implements Unbinder {
  private SelfChooseContEditActivity.SelfChooseContHolder target;

  @UiThread
  public SelfChooseContEditActivity$SelfChooseContHolder_ViewBinding(SelfChooseContEditActivity.SelfChooseContHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, so a
    // layout mismatch shows up as soon as a holder is created.
    target.ivOptionalTopEditCheck = Utils.findRequiredViewAsType(source, R.id.iv_optional_top_edit_check, "field 'ivOptionalTopEditCheck'", CheckBox.class);
    target.itemContractEdit = Utils.findRequiredViewAsType(source, R.id.item_contract_edit, "field 'itemContractEdit'", TextView.class);
    target.ivOptionalTopEditTop = Utils.findRequiredViewAsType(source, R.id.iv_optional_top_edit_top, "field 'ivOptionalTopEditTop'", ImageView.class);
    target.ivOptionalTopEditDrag = Utils.findRequiredViewAsType(source, R.id.iv_optional_top_edit_drag, "field 'ivOptionalTopEditDrag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfChooseContEditActivity.SelfChooseContHolder target = this.target;
    // A second unbind call fails here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionalTopEditCheck = null;
    target.itemContractEdit = null;
    target.ivOptionalTopEditTop = null;
    target.ivOptionalTopEditDrag = null;
  }
}
