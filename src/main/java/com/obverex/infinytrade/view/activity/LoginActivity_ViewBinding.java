/*
 * Binds LoginActivity's fields to views in its layout. It connects the remember checkbox to
 * onCheckedChanged, and the login button, logo and back button to onViewClicked through debouncing
 * click listeners. Each wired view is also held in its own field, so unbind can detach its
 * listener after clearing the activity's fields and before the base binding is released.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.InputView;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  public View viewLoginRemember;
  public View viewLogin;
  public View viewLoginIcon;
  public View viewLoginBack;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // Looked up first as a plain View because the same view both fills a field and receives a
    // listener; castView then checks that it is a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_login_remember, "field 'cbLoginRemember' and method 'onCheckedChanged'");
    target.cbLoginRemember = Utils.castView(view, R.id.cb_login_remember, "field 'cbLoginRemember'", CheckBox.class);
    viewLoginRemember = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.ivLoginServer = Utils.findRequiredViewAsType(source, R.id.iv_login_server, "field 'ivLoginServer'", InputView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewLogin = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on login submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_icon, "field 'loginIcon' and method 'onViewClicked'");
    target.loginIcon = Utils.castView(view, R.id.tv_login_icon, "field 'loginIcon'", ImageView.class);
    viewLoginIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_login_back, "method 'onViewClicked'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginEmail = null;
    target.etLoginPwd = null;
    target.cbLoginRemember = null;
    target.ivLoginServer = null;
    target.btnLogin = null;
    target.loginIcon = null;

    ((CompoundButton) viewLoginRemember).setOnCheckedChangeListener(null);
    viewLoginRemember = null;
    // Each listener is removed so that the views no longer refer to the activity through the
    // anonymous listener objects.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginIcon.setOnClickListener(null);
    viewLoginIcon = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;

    super.unbind();
  }
}
