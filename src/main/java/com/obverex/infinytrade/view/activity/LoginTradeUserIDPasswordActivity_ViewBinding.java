/*
 * Binds the login screen's views to the fields of a LoginTradeUserIDPasswordActivity and routes
 * the login, register and forgot-password buttons to its onViewClicked through debouncing click
 * listeners. The constructor looks up every view before it returns. unbind undoes this in reverse,
 * clearing the activity's fields and detaching the three listeners, and then hands off to the base
 * binding.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.AutoSizeTextView;

public class LoginTradeUserIDPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginTradeUserIDPasswordActivity target;

  public View btnLoginView;

  public View btnRegisterView;

  public View btnForgetPasswordView;

  @UiThread
  public LoginTradeUserIDPasswordActivity_ViewBinding(LoginTradeUserIDPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTradeUserIDPasswordActivity_ViewBinding(final LoginTradeUserIDPasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // The one view serves both as the btnLogin field and as a click target, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    // The view is kept so unbind can detach its listener after the activity's field is cleared.
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_live_simulation = Utils.findRequiredViewAsType(source, R.id.tv_live_simulation, "field 'tv_live_simulation'", AutoSizeTextView.class);
    // The register button gets only a click listener, and no field is set on the activity.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onViewClicked'");
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginTradeUserIDPasswordActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginEmail = null;
    target.etLoginPwd = null;
    target.btnLogin = null;
    target.tv_live_simulation = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
