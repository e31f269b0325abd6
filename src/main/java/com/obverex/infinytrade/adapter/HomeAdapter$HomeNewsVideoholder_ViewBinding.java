/*
 * Binds the video-news holder to its layout. The constructor finds the title and date TextViews
 * and the video player view by id and stores them on the holder. unbind nulls all three after
 * clearing its own target, and a repeated unbind throws IllegalStateException.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeAdapter$HomeNewsVideoholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeNewsVideoholder target;

  @UiThread
  public HomeAdapter$HomeNewsVideoholder_ViewBinding(HomeAdapter.HomeNewsVideoholder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The player is found under the video id and must be a JZVideoPlayerStandard.
    target.player = Utils.findRequiredViewAsType(source, R.id.video, "field 'player'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeNewsVideoholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.player = null;
  }
}
