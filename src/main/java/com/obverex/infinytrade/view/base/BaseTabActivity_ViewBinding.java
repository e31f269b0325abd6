/*
 * ButterKnife binding for BaseTabActivity. After the BaseActivity binding runs, it looks up the
 * required tab and view_pager views. unbind clears them before delegating to the parent unbind.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.UiThread;

public class BaseTabActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BaseTabActivity activity;

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity activity) {
        // Uses the window's decor view as the root for the view lookups.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BaseTabActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes a second unbind throw the exception above.
        this.activity = null;
        //tab
        target.tabLayout = null;
        target.viewPager = null;
        super.unbind();
    }

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        //tab
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }
}
