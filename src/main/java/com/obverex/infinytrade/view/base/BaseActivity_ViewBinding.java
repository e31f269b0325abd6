/*
 * ButterKnife binding that fills BaseActivity.mNavigationBar from the navigation_bar view, leaving
 * the field null if the view is absent, and clears the field again on unbind.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  @Keep
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findOptionalViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
