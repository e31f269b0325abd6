/*
 * Binds and releases the single TextView of an AppPageListActivity.AppPageHolder: the constructor
 * looks up tv_app_page inside the given item view and stores it in the holder's tv field, and
 * unbind clears that field again.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AppPageListActivity$AppPageHolder_ViewBinding implements Unbinder {
    public AppPageListActivity.AppPageHolder target;

    @UiThread
    public AppPageListActivity$AppPageHolder_ViewBinding(AppPageListActivity.AppPageHolder target,
                                                       View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_app_page, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppPageListActivity.AppPageHolder target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
