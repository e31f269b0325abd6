/*
 * Binding that assigns the SingleItem with id si into a SingleItemAdapter.Brokerholder and clears
 * it on unbind. A missing or wrongly typed view throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

public class SingleItemAdapter$Brokerholder_ViewBinding implements Unbinder {
  public SingleItemAdapter.Brokerholder target;

  @Keep
  public SingleItemAdapter$Brokerholder_ViewBinding(SingleItemAdapter.Brokerholder target,
      View source) {
    this.target = target;

    target.si = Utils.findRequiredViewAsType(source, R.id.si, "field 'si'", SingleItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleItemAdapter.Brokerholder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a later unbind fails the check above.
    this.target = null;

    target.si = null;
  }
}
