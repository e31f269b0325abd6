/*
 * Binds the list view and the two arrow views of DropDownListPopupWindow after the base binding
 * has run, and clears them on unbind. The list view is required, but the arrows are looked up
 * optionally and stay null when the layout lacks them. A second unbind throws because target is
 * already null.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.Keep;

public class DropDownListPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
    public DropDownListPopupWindow target;

    @Keep
    public DropDownListPopupWindow_ViewBinding(DropDownListPopupWindow target, View source) {
        super(target, source);
        this.target = target;
        // An optional lookup leaves the field null instead of failing, which is why the popup
        // checks both arrows before it uses them.
        target.tvArrowUp = Utils.findOptionalViewAsType(source, R.id.tv_arrow_up, "field 'tvArrowUp'", TextView.class);
        target.tvArrowDown = Utils.findOptionalViewAsType(source, R.id.tv_arrow_down, "field 'tvArrowDown'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DropDownListPopupWindow target = this.target;
        if (target != null) {
            // Nulling target first is what makes a repeated unbind reach the exception below.
            this.target = null;
            target.tvArrowUp = null;
            target.tvArrowDown = null;
            target.listView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
