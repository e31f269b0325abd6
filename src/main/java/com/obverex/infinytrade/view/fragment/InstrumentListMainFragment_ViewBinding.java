/*
 * Binds the view_pager view into InstrumentListMainFragment.viewPager on construction and fails at
 * once if the layout lacks it. unbind clears that field before the superclass unbinds, and a
 * second unbind throws because target is already null.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.Keep;

public class InstrumentListMainFragment_ViewBinding extends BaseFragment_ViewBinding {
    public InstrumentListMainFragment target;

    @Keep
    public InstrumentListMainFragment_ViewBinding(InstrumentListMainFragment target, View source) {
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InstrumentListMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.viewPager = null;

        super.unbind();
    }
}
