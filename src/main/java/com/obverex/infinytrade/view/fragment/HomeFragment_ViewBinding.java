/*
 * Binds HomeFragment's not-logged-in container and login button from the layout. The button's
 * click goes through a debouncing listener to the fragment's onClick, which opens the login page.
 * unbind clears the fragment's two fields, detaches the listener and then lets the base list
 * binding clear its own. A second unbind throws, because the first call nulls target.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public HomeFragment target;

    /**
     * Kept so that unbind can remove the button's click listener.
     */
    public View btnGoLoginView;

    @Keep
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.notLoginContentView = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'notLoginContentView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'tvBtnGoLogin' and method 'onClick'");
        target.tvBtnGoLogin = Utils.castView(view, R.id.btn_go_login, "field 'tvBtnGoLogin'", TextView.class);
        btnGoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.notLoginContentView = null;
            target.tvBtnGoLogin = null;
            btnGoLoginView.setOnClickListener(null);
            btnGoLoginView = null;
            super.unbind();
        }
    }
}
