/*
 * Binds the settings screen's views by hand in the ButterKnife style. The constructor looks up
 * nine required views in source and casts the four that have fields onto the target. It keeps
 * every view in its own field and gives each a DebouncingOnClickListener that calls
 * target.onViewClicked. unbind undoes this: it clears target, nulls the four target fields,
 * removes each listener and drops each view, then lets the base class unbind. The base constructor
 * runs first, so base bindings exist before these.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.UiThread;

public class ALevelSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, and the only marker of whether the bindings are
     * live.
     */
    public ALevelSettingActivity target;

    public View logoutView;
    public View loginView;
    public View changePwdView;
    public View pageListView;
    public View preferencesView;
    public View optionalContractView;
    public View defaultNumberView;
    public View aboutView;
    public View detectionVersionView;


    @UiThread
    public ALevelSettingActivity_ViewBinding(ALevelSettingActivity target) {
        // Uses the window's decor view as the root, so every bound view must be in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ALevelSettingActivity_ViewBinding(final ALevelSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.item_a_level_logout, "field 'evLogout' and method 'onViewClicked'");
        // castView checks that the view is a TextView, so changing the layout to another type
        // fails here at bind time, not at first use.
        target.evLogout = Utils.castView(view, R.id.item_a_level_logout, "field 'evLogout'", TextView.class);
        logoutView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // posted through. This gate is shared by all such listeners, so a quick double tap runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_a_level_login, "field 'evLogin' and method 'onViewClicked'");
        target.evLogin = Utils.castView(view, R.id.item_a_level_login, "field 'evLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_a_level_change_pwd, "field 'itemChangePwd' and method 'onViewClicked'");
        target.itemChangePwd = Utils.castView(view, R.id.item_a_level_change_pwd, "field 'itemChangePwd'", SingleItem.class);
        changePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_a_page_list, "field 'itemPageList' and method 'onViewClicked'");
        target.itemPageList = Utils.castView(view, R.id.item_a_page_list, "field 'itemPageList'", SingleItem.class);
        pageListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining five rows have no field on the target; only their view is kept here, so
        // that unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.item_a_level_preferences, "method 'onViewClicked'");
        preferencesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_a_level_optional_contract, "method 'onViewClicked'");
        optionalContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_a_level_default_number, "method 'onViewClicked'");
        defaultNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_a_level_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_about_detection_version, "method 'onViewClicked'");
        detectionVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ALevelSettingActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.evLogout = null;
        target.evLogin = null;
        target.itemChangePwd = null;
        target.itemPageList = null;

        // Removing the listeners means the views no longer reference the anonymous listeners,
        // which capture target.
        logoutView.setOnClickListener(null);
        logoutView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        changePwdView.setOnClickListener(null);
        changePwdView = null;
        pageListView.setOnClickListener(null);
        pageListView = null;
        preferencesView.setOnClickListener(null);
        preferencesView = null;
        optionalContractView.setOnClickListener(null);
        optionalContractView = null;
        defaultNumberView.setOnClickListener(null);
        defaultNumberView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        detectionVersionView.setOnClickListener(null);
        detectionVersionView = null;

        // Base bindings are released last, the reverse of the constructor, where super ran first.
        super.unbind();
    }
}
