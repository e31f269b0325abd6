/*
 * Binds the banner holder to its layout. The constructor finds the BasicViewPager and three
 * indicator ImageViews by id, and unbind nulls them after clearing its own target, so a second
 * unbind throws IllegalStateException.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.view.base.BasicViewPager;

public class HomeAdapter$HomePhotoholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomePhotoholder target;

  @UiThread
  public HomeAdapter$HomePhotoholder_ViewBinding(HomeAdapter.HomePhotoholder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_p, "field 'viewPager'", BasicViewPager.class);
    // Exactly three indicator views are bound, one each for iv_point1 to iv_point3. HomeAdapter
    // shows or hides them according to the page count.
    target.imageViewPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'imageViewPoint1'", ImageView.class);
    target.imageViewPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'imageViewPoint2'", ImageView.class);
    target.imageViewPoint3 = Utils.findRequiredViewAsType(source, R.id.iv_point3, "field 'imageViewPoint3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomePhotoholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imageViewPoint1 = null;
    target.imageViewPoint2 = null;
    target.imageViewPoint3 = null;
  }
}
