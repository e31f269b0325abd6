/*
 * Binds rv_tabs for AccountActivity on top of the base tab bindings and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseTabActivity_ViewBinding;
import androidx.annotation.UiThread;

public class AccountActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    public AccountActivity target;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        // Defaults the root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at bind time if rv_tabs is missing or is not a
        // RelativeLayout.
        target.rv_tabs = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'rv_tabs'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rv_tabs = null;

        super.unbind();
    }
}
