/*
 * Binds the two text views of one row holder in the default contract number list, then clears them
 * again. The constructor looks each view up by id inside the row view and stores it on the holder,
 * and unbind drops both references.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

public class DefaultContNumberShowFragment$DefaultContNumberShowHolder_ViewBinding implements Unbinder {
    public DefaultContNumberShowFragment.DefaultContNumberShowHolder target;

    @Keep
    public DefaultContNumberShowFragment$DefaultContNumberShowHolder_ViewBinding(DefaultContNumberShowFragment.DefaultContNumberShowHolder defaultContNumberShowHolder, View view) {
        this.target = defaultContNumberShowHolder;
        // findRequiredViewAsType fails at once if the id is missing from the row layout or is not
        // a TextView; the quoted field name is used in that error.
        defaultContNumberShowHolder.tvDefaultContId = Utils.findRequiredViewAsType(view, R.id.tv_default_cont_id, "field 'tvDefaultContId'", TextView.class);
        defaultContNumberShowHolder.tvDefaultContNumber = Utils.findRequiredViewAsType(view, R.id.tv_default_cont_number, "field 'tvDefaultContNumber'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DefaultContNumberShowFragment.DefaultContNumberShowHolder defaultContNumberShowHolder = this.target;
        // A null target means unbind already ran, so each binding may be unbound only once.
        if (defaultContNumberShowHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        defaultContNumberShowHolder.tvDefaultContId = null;
        defaultContNumberShowHolder.tvDefaultContNumber = null;
    }
}
