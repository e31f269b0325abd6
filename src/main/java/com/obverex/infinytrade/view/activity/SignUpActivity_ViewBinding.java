/*
 * Binds SignUpActivity's views with ButterKnife. The constructor looks up each required view in
 * source and stores it in the activity's field. It also sends clicks on eight views to
 * onViewClicked through debouncing listeners. The clicked views are kept in this object so unbind
 * can detach their listeners, null the activity's fields and then let the base binding release its
 * own part. unbind may run only once; a second call throws.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.Keep;
import com.obverex.infinytrade.widget.LineEditText;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared first in unbind, which is how a repeated unbind is detected.
     */
    public SignUpActivity target;

    /**
     * Views that carry click listeners, held so unbind can remove those listeners. Four of them
     * also fill activity fields; the rest are bound only for their clicks.
     */
    public View btnSignUpView;
    public View tvSendSmsView;
    public View checkboxView;
    public View tvPhoneNationalView;
    public View tvLogInView;
    public View ivSelectDownView;
    public View tvTcView;
    public View tvPpView;

    @Keep
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Keep
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        // The base binding runs first. Each lookup after it throws an exception naming the field
        // or method when the id is missing or the view has a different type.
        super(target, source);

        this.target = target;

        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", LineEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", LineEditText.class);
        target.etAssurePassword = Utils.findRequiredViewAsType(source, R.id.et_assure_password, "field 'etAssurePassword'", LineEditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", LineEditText.class);
        target.etRegisterAuthcode = Utils.findRequiredViewAsType(source, R.id.et_register_authcode, "field 'etRegisterAuthcode'", LineEditText.class);
        View view;
        // Each view that both fills a field and has a handler is looked up once, cast to the
        // field's type, remembered here and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
        btnSignUpView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // debounced, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
        target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
        tvSendSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, androidx.appcompat.R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
        target.checkbox = Utils.castView(view, androidx.appcompat.R.id.checkbox, "field 'checkbox'", CheckBox.class);
        checkboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_national, "field 'tv_phone_national' and method 'onViewClicked'");
        target.tv_phone_national = Utils.castView(view, R.id.tv_phone_national, "field 'tv_phone_national'", TextView.class);
        tvPhoneNationalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity has no fields for this view or the next three, so each is stored only here,
        // for its listener.
        view = Utils.findRequiredView(source, R.id.tv_log_in, "method 'onViewClicked'");
        tvLogInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_down, "method 'onViewClicked'");
        ivSelectDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tc, "method 'onViewClicked'");
        tvTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pp, "method 'onViewClicked'");
        tvPpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the activity's fields and removing the listeners drops the references between
        // the views and the activity after unbind.
        target.etRegisterPhone = null;
        target.etPassword = null;
        target.etAssurePassword = null;
        target.etUserName = null;
        target.etRegisterAuthcode = null;
        target.btnSignUp = null;
        target.tvSendSms = null;
        target.checkbox = null;
        target.tv_phone_national = null;
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;
        tvSendSmsView.setOnClickListener(null);
        tvSendSmsView = null;
        checkboxView.setOnClickListener(null);
        checkboxView = null;
        tvPhoneNationalView.setOnClickListener(null);
        tvPhoneNationalView = null;
        tvLogInView.setOnClickListener(null);
        tvLogInView = null;
        ivSelectDownView.setOnClickListener(null);
        ivSelectDownView = null;
        tvTcView.setOnClickListener(null);
        tvTcView = null;
        tvPpView.setOnClickListener(null);
        tvPpView = null;

        // The base unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
