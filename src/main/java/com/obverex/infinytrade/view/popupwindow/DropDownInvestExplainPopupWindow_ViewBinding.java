/*
 * Binds tvDrop, tvContent and llContent by id into the invest popup. It throws if any of them is
 * missing or has the wrong type, and it attaches no click handlers. unbind nulls those fields and
 * then defers to the base binding.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;

public class DropDownInvestExplainPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
    public DropDownInvestExplainPopupWindow target;

    @Keep
    public DropDownInvestExplainPopupWindow_ViewBinding(DropDownInvestExplainPopupWindow target, View contentView) {
        super(target, contentView);
        this.target = target;

        target.tvDrop = Utils.findRequiredViewAsType(contentView, R.id.tv_drop, "field 'tvDrop'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(contentView, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(contentView, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DropDownInvestExplainPopupWindow target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDrop = null;
        target.tvContent = null;
        target.llContent = null;

        super.unbind();
    }
}
