/*
 * Binds the text-news holder to its layout. The constructor finds the title, time and count
 * TextViews and the divider LinearLayout by id and stores them on the holder; unbind nulls them
 * once its own target has been cleared.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeAdapter$HomeNewsholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeNewsholder target;

  @UiThread
  public HomeAdapter$HomeNewsholder_ViewBinding(HomeAdapter.HomeNewsholder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeNewsholder target = this.target;
    // A null target means unbind already ran, and throwing here makes a repeated unbind visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNum = null;
    target.line = null;
  }
}
