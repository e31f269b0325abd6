/*
 * Binds the dormancy screen's single switch after the base fragment binding runs, and clears it
 * again on unbind. Its lifecycle is the same as the other fragment bindings: look the view up by
 * id on construction, then release it once.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.Keep;
import com.obverex.infinytrade.widget.SwitchButton;

public class DormancySettingFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DormancySettingFragment target;

    @Keep
    public DormancySettingFragment_ViewBinding(DormancySettingFragment dormancySettingFragment, View view) {
        super(dormancySettingFragment, view);
        this.target = dormancySettingFragment;
        // The lookup fails at once if the layout has no such id or the view is not a SwitchButton.
        dormancySettingFragment.sbDormancyControl = Utils.findRequiredViewAsType(view, R.id.sb_dormancy_control, "field 'sbDormancyControl'", SwitchButton.class);
    }

    @Override // com.obverex.infinytrade.view.base.BaseFragment_ViewBinding, butterknife.Unbinder
    public void unbind() {
        DormancySettingFragment dormancySettingFragment = this.target;
        if (dormancySettingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dormancySettingFragment.sbDormancyControl = null;
        // The base binding is released last. A second unbind throws before reaching it.
        super.unbind();
    }
}
