/*
 * ButterKnife binding for BaseFragment. It looks up the navigation bar as an optional view, so
 * layouts without R.id.navigation_bar leave mNavigationBar null, and unbind clears the field
 * again.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

public class BaseFragment_ViewBinding implements Unbinder {
  public BaseFragment target;

  @Keep
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findOptionalViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
