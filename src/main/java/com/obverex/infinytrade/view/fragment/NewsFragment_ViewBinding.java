/*
 * Binds NewsFragment's not-logged-in panel and its login button on top of the list bindings from
 * BaseListFragment_ViewBinding. Clicks on the button go to the fragment's onClick together with
 * the clicked view. unbind clears both fragment fields and the button listener, and it throws if
 * it is called a second time.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;
import androidx.annotation.UiThread;

public class NewsFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public NewsFragment target;

    public View viewBtnGoLogin;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.notLoginContentView = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'notLoginContentView'", LinearLayout.class);
        // One lookup feeds both the field and the click binding; it throws if btn_go_login is
        // missing from source, so the layout must contain that view.
        View view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'tvBtnGoLogin' and method 'onClick'");
        target.tvBtnGoLogin = Utils.castView(view, R.id.btn_go_login, "field 'tvBtnGoLogin'", TextView.class);
        this.viewBtnGoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed on so that the id check in onClick matches btn_go_login.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.notLoginContentView = null;
        target.tvBtnGoLogin = null;

        // The listener is removed before its reference is dropped; super.unbind then releases the
        // list bindings.
        this.viewBtnGoLogin.setOnClickListener(null);
        this.viewBtnGoLogin = null;

        super.unbind();
    }
}
