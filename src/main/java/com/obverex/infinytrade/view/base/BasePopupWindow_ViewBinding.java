/*
 * ButterKnife binding for BasePopupWindow. ButterKnife loads it by the popup's class name plus
 * _ViewBinding, and also uses it for subclasses that have no binding of their own. It fills the
 * two arrow fields and clears them on unbind.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BasePopupWindow_ViewBinding implements Unbinder {

    public BasePopupWindow window;

    @UiThread
    public BasePopupWindow_ViewBinding(BasePopupWindow window, View source) {
        this.window = window;
        //箭头
        window.tvArrowUp = Utils.findOptionalViewAsType(source, R.id.tv_arrow_up, "field 'tvArrowUp'", TextView.class);
        window.tvArrowDown = Utils.findOptionalViewAsType(source, R.id.tv_arrow_down, "field 'tvArrowDown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePopupWindow target = this.window;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first makes a second unbind throw the exception above.
            this.window = null;
            //箭头
            target.tvArrowUp = null;
            target.tvArrowDown = null;
        }
    }
}
