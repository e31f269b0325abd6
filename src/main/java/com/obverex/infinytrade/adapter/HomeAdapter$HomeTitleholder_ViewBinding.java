/*
 * Binds the section-title holder by finding the tv_title TextView and storing it in its textView
 * field; unbind clears that field, and a second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeAdapter$HomeTitleholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeTitleholder target;

  @UiThread
  public HomeAdapter$HomeTitleholder_ViewBinding(HomeAdapter.HomeTitleholder target, View source) {
    this.target = target;

    // The field name differs from the id: tv_title is stored as textView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeTitleholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
