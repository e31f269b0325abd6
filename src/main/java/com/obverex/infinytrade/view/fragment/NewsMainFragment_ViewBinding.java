/*
 * ButterKnife binding for NewsMainFragment: the constructor finds the view pager and tab strip in
 * the inflated view and assigns them to the fragment's fields, and it fails if either is missing
 * or of the wrong type. unbind clears those fields and may run only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.astuetz.PagerSlidingTabStrip;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class NewsMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  public NewsMainFragment target;

  @UiThread
  public NewsMainFragment_ViewBinding(NewsMainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.pagerTabStrip = Utils.findRequiredViewAsType(source, R.id.pts, "field 'pagerTabStrip'", com.astuetz.PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    NewsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTabStrip = null;

    super.unbind();
  }
}
