/*
 * Extends BaseFragment's binding with the required recycler view, looked up in the view inflated
 * by onCreateView.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import androidx.annotation.Keep;

public class BaseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BaseListFragment target;

  @Keep
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Binding throws if the layout lacks this id, unlike the optional navigation bar.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The parent's unbind then runs and clears mNavigationBar as well.
    super.unbind();
  }
}
