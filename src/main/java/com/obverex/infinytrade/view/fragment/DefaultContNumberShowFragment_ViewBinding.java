/*
 * Binds the fragment's swipe list and its add footer on top of the base fragment binding, and
 * releases them in reverse on unbind. The constructor lets the base binding run first, then looks
 * up each view by id in the root view. It stores the results on the fragment's package-visible
 * fields.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.Keep;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DefaultContNumberShowFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DefaultContNumberShowFragment target;

    @Keep
    public DefaultContNumberShowFragment_ViewBinding(DefaultContNumberShowFragment defaultContNumberShowFragment, View view) {
        // The base binding runs first so that the inherited fields are bound before this class's
        // own fields.
        super(defaultContNumberShowFragment, view);
        this.target = defaultContNumberShowFragment;
        defaultContNumberShowFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        defaultContNumberShowFragment.footerView = Utils.findRequiredViewAsType(view, R.id.rv_item_default_cont_foot, "field 'footerView'", LinearLayout.class);
    }

    @Override // com.obverex.infinytrade.view.base.BaseFragment_ViewBinding, butterknife.Unbinder
    public void unbind() {
        DefaultContNumberShowFragment defaultContNumberShowFragment = this.target;
        // A second unbind throws, so one binding instance cannot be released twice.
        if (defaultContNumberShowFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        defaultContNumberShowFragment.mRecyclerView = null;
        defaultContNumberShowFragment.footerView = null;
        // This class's fields are cleared before control passes to the base unbind, which clears
        // the inherited fields.
        super.unbind();
    }
}
