/*
 * ButterKnife binding for BaseTabFragment. The BaseFragment binding runs first, then the required
 * tab and view_pager views are assigned. unbind clears them and then calls the parent unbind.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.UiThread;

public class BaseTabFragment_ViewBinding extends BaseFragment_ViewBinding {

    public BaseTabFragment fragment;

   @UiThread
    public BaseTabFragment_ViewBinding(BaseTabFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        //tab
        fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BaseTabFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first makes a repeated unbind throw.
            this.fragment = null;
            //tab
            target.tabLayout = null;
            target.viewPager = null;
            super.unbind();
        }
    }
}
