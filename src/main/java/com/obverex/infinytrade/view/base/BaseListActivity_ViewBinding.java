/*
 * Extends BaseActivity's ButterKnife binding with the required recycler view. The one-argument
 * constructor binds against the window's decor view.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import androidx.annotation.Keep;

public class BaseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BaseListActivity target;

  @Keep
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Required: if the layout lacks R.id.recyclerView, binding throws instead of leaving the field
    // null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // This class's field is cleared first, then the parent clears its own bindings.
    super.unbind();
  }
}
