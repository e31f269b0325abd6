/*
 * Binds the seven required navigation TextViews of DropDownListNavPopupWindow after the base
 * binding has run, and sends a tap on any of them to the target's single onViewClicked method.
 * Each view is also kept in a field of this binding so that unbind can detach its click listener
 * after the target's own fields have been cleared. The constructor must run exactly once per
 * target. unbind may be called only once: it clears the target reference first, and a second call
 * finds it null and throws.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.Keep;

public class DropDownListNavPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses its nullness to tell whether the
     * bindings were already cleared.
     */
    public DropDownListNavPopupWindow target;
    /**
     * These view fields keep their own references so unbind can still reach each view after the
     * matching target field has been set to null.
     */
    public View viewNavHome;
    public View viewNavRecharge;
    public View viewNavTrade;
    public View viewNavK;
    public View viewNavStatement;
    public View viewNavHistory;
    public View viewNavSetting;

    @Keep
    public DropDownListNavPopupWindow_ViewBinding(final DropDownListNavPopupWindow target, View source) {
        // The base binding runs first, so the views it binds are set before the navigation items
        // are looked up.
        super(target, source);
        this.target = target;
        // findRequiredView fails with this description in its message if the layout has no such
        // id, so a layout missing any of the seven items fails here rather than later on a click.
        View view = Utils.findRequiredView(source, R.id.tv_nav_home, "field 'tvNavHome' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored in the target's
        // field.
        target.tvNavHome = Utils.castView(view, R.id.tv_nav_home, "field 'tvNavHome'", TextView.class);
        this.viewNavHome = view;
        // ButterKnife's debouncing listener drops a tap that arrives while another debounced tap
        // is still being handled, so one quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same handler, so the clicked view p0 is the only
                // thing that tells the items apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_recharge, "field 'tvNavRecharge' and method 'onViewClicked'");
        target.tvNavRecharge = Utils.castView(view, R.id.tv_nav_recharge, "field 'tvNavRecharge'", TextView.class);
        this.viewNavRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_trade, "field 'tvNavTrade' and method 'onViewClicked'");
        target.tvNavTrade = Utils.castView(view, R.id.tv_nav_trade, "field 'tvNavTrade'", TextView.class);
        this.viewNavTrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_k, "field 'tvNavK' and method 'onViewClicked'");
        target.tvNavK = Utils.castView(view, R.id.tv_nav_k, "field 'tvNavK'", TextView.class);
        this.viewNavK = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_statement, "field 'tvNavStatement' and method 'onViewClicked'");
        target.tvNavStatement = Utils.castView(view, R.id.tv_nav_statement, "field 'tvNavStatement'", TextView.class);
        this.viewNavStatement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_history, "field 'tvNavHistory' and method 'onViewClicked'");
        target.tvNavHistory = Utils.castView(view, R.id.tv_nav_history, "field 'tvNavHistory'", TextView.class);
        this.viewNavHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav_setting, "field 'tvNavSetting' and method 'onViewClicked'");
        target.tvNavSetting = Utils.castView(view, R.id.tv_nav_setting, "field 'tvNavSetting'", TextView.class);
        this.viewNavSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled at once while the old target's fields are still
        // cleared below.
        DropDownListNavPopupWindow target = this.target;
        if (target != null) {
            this.target = null;
            target.tvNavHome = null;
            target.tvNavRecharge = null;
            target.tvNavTrade = null;
            target.tvNavK = null;
            target.tvNavStatement = null;
            target.tvNavHistory = null;
            target.tvNavSetting = null;
            // Removing each listener drops the reference its anonymous listener holds to the
            // target, so the popup is not kept alive through its views.
            viewNavHome.setOnClickListener(null);
            viewNavHome = null;
            viewNavRecharge.setOnClickListener(null);
            viewNavRecharge = null;
            viewNavTrade.setOnClickListener(null);
            viewNavTrade = null;
            viewNavK.setOnClickListener(null);
            viewNavK = null;
            viewNavStatement.setOnClickListener(null);
            viewNavStatement = null;
            viewNavHistory.setOnClickListener(null);
            viewNavHistory = null;
            viewNavSetting.setOnClickListener(null);
            viewNavSetting = null;
            // The base bindings are released last, after this subclass has cleared its own.
            super.unbind();
            return;
        }
        // Reached only when target is already null, meaning unbind ran before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
