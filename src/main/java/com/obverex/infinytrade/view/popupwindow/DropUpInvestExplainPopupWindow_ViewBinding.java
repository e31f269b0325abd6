/*
 * Binds the content text, the down arrow and the root layout of DropUpInvestExplainPopupWindow
 * after the base binding has run. All three are required, so a layout missing any of them fails
 * while binding. unbind clears the target and its fields and then releases the base bindings; a
 * second call throws.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.Keep;

public class DropUpInvestExplainPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
    public DropUpInvestExplainPopupWindow target;

    @Keep
    public DropUpInvestExplainPopupWindow_ViewBinding(DropUpInvestExplainPopupWindow target, View source) {
        super(target, source);
        this.target = target;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvArrowDown = Utils.findRequiredViewAsType(source, R.id.tv_arrow_down, "field 'tvArrowDown'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DropUpInvestExplainPopupWindow target = this.target;
        if (target != null) {
            // Nulling target first is what makes a repeated unbind reach the exception below.
            this.target = null;
            target.tvContent = null;
            target.tvArrowDown = null;
            target.llRoot = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
