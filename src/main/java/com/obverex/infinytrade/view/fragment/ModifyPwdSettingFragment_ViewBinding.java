/*
 * Binds ModifyPwdSettingFragment's layout. The four InputView fields and the reset button are
 * looked up in the source view and assigned to the fragment, and a click on the reset button calls
 * the fragment's no-argument onViewClicked. unbind reverses this: it clears the fragment's fields
 * and the button listener, then releases the base class bindings.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.InputView;

public class ModifyPwdSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind; unbind uses this value to reject a second call.
     */
    public ModifyPwdSettingFragment target;

    /**
     * Kept only so unbind can detach the reset button's click listener.
     */
    public View viewBtnResetPwd;

    @UiThread
    public ModifyPwdSettingFragment_ViewBinding(final ModifyPwdSettingFragment target, View source) {
        super(target, source);

        this.target = target;

        target.chooseResetPwdAccount = Utils.findRequiredViewAsType(source, R.id.choose_reset_pwd_account, "field 'chooseResetPwdAccount'", InputView.class);
        target.inputResetPwdOriginal = Utils.findRequiredViewAsType(source, R.id.input_reset_pwd_original, "field 'inputResetPwdOriginal'", InputView.class);
        target.inputResetPwdNew = Utils.findRequiredViewAsType(source, R.id.input_reset_pwd_new, "field 'inputResetPwdNew'", InputView.class);
        target.inputResetPwdConfirm = Utils.findRequiredViewAsType(source, R.id.input_reset_pwd_confirm, "field 'inputResetPwdConfirm'", InputView.class);
        // A single lookup serves both the field and the click binding; it throws if btn_reset_pwd
        // is not found in source.
        View view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'btnResetPwd' and method 'onViewClicked'");
        target.btnResetPwd = Utils.castView(view, R.id.btn_reset_pwd, "field 'btnResetPwd'", TextView.class);
        this.viewBtnResetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be cleared after this binding's own reference
        // has been nulled.
        ModifyPwdSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.chooseResetPwdAccount = null;
        target.inputResetPwdOriginal = null;
        target.inputResetPwdNew = null;
        target.inputResetPwdConfirm = null;
        target.btnResetPwd = null;

        this.viewBtnResetPwd.setOnClickListener(null);
        this.viewBtnResetPwd = null;

        super.unbind();
    }
}
