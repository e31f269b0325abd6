/*
 * Connects LoginSmsActivity's @BindView fields and @OnClick method to the views in its layout. The
 * constructor looks up each view by id, casts it and stores it in the activity, and gives each
 * clickable view a debouncing listener that forwards to onViewClicked. The clickable views are
 * kept in fields so that unbind can remove those listeners and clear the references. unbind may
 * run only once per binding.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.Keep;
import com.obverex.infinytrade.widget.LineEditText;

public class LoginSmsActivity_ViewBinding
            extends BaseActivity_ViewBinding
{
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public LoginSmsActivity target;
    public View loginButtonView;
    public View nationalCodeView;
    public View signUpView;
    public View forgetPasswordView;
    public View selectDownView;

    @Keep
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target)
    {
        // Binding from the activity alone searches the window's decor view, so every id must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @Keep
    public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source)
    {
        super(target, source);
        this.target = target;
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", LineEditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", LineEditText.class);
        // btn_login is both a bound field and a click target, so it is found once, cast for the
        // field, and then given the listener.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        loginButtonView = view;
        // The debouncing listener drops clicks that arrive too close together, so a double tap on
        // login does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                target.onViewClicked(p_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_national, "field 'tv_phone_national' and method 'onViewClicked'");
        target.tv_phone_national = Utils.castView(view, R.id.tv_phone_national, "field 'tv_phone_national'", TextView.class);
        nationalCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                target.onViewClicked(p_view);
            }
        });
        // The sign-up, forgot-password and arrow views have no field in the activity; only their
        // click listeners are bound.
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                target.onViewClicked(p_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                target.onViewClicked(p_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_down, "method 'onViewClicked'");
        selectDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p_view)
            {
                target.onViewClicked(p_view);
            }
        });
    }

    @Override
    public void unbind()
    {
        LoginSmsActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here instead of
        // dereferencing null views.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etLoginPhone = null;
        target.etLoginPassword = null;
        target.btnLogin = null;
        target.tv_phone_national = null;
        // Listeners are removed before the references are dropped, so the anonymous listeners no
        // longer keep the activity reachable from the views.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        nationalCodeView.setOnClickListener(null);
        nationalCodeView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        selectDownView.setOnClickListener(null);
        selectDownView = null;
        // The subclass clears its own bindings first and calls the superclass last.
        super.unbind();
    }
}
