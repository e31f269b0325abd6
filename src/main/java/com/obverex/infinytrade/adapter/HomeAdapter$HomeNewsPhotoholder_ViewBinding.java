/*
 * Binds the photo-news holder to its layout. The constructor finds the caption TextView and the
 * RoundRectImageView by id, and unbind nulls both after clearing its target; calling unbind again
 * throws IllegalStateException.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.RoundRectImageView;

public class HomeAdapter$HomeNewsPhotoholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeNewsPhotoholder target;

  @UiThread
  public HomeAdapter$HomeNewsPhotoholder_ViewBinding(HomeAdapter.HomeNewsPhotoholder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredViewAsType checks the view's class, so the riv view must be a RoundRectImageView
    // for binding to succeed.
    target.roundRectImageView = Utils.findRequiredViewAsType(source, R.id.riv, "field 'roundRectImageView'", RoundRectImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeNewsPhotoholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.roundRectImageView = null;
  }
}
