/*
 * Binds the reset-password screen's views onto the activity's fields and sends taps on four of
 * them to the activity's single click handler. The constructor finds each view by id under a
 * source view, casts it to the field type where the activity has a field, and keeps every
 * clickable view in this binding's own fields. unbind uses those fields to detach the listeners
 * and null out the activity's fields. The superclass binds first and unbinds last. A second unbind
 * throws.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.LineEditText;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ResetPasswordActivity target;
  /**
   * Clickable views are kept here so unbind can remove their listeners, including iv_select_down,
   * which has no field on the activity.
   */
  public View viewPhoneNational;
  public View viewSendSms;
  public View viewResetPwd;
  public View viewSelectDown;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With only the activity given, the search starts at the window's decor view, so any view in
    // the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    // The base binding runs before this class binds anything.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone_national, "field 'tv_phone_national' and method 'onViewClicked'");
    target.tv_phone_national = Utils.castView(view, R.id.tv_phone_national, "field 'tv_phone_national'", TextView.class);
    viewPhoneNational = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, so the activity must tell them apart from the view
        // it is passed, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", LineEditText.class);
    target.etResetAuthcode = Utils.findRequiredViewAsType(source, R.id.et_reset_authcode, "field 'etResetAuthcode'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    viewSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", LineEditText.class);
    target.etResetPasswordAgin = Utils.findRequiredViewAsType(source, R.id.et_reset_password_agin, "field 'etResetPasswordAgin'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'btnResetPwd' and method 'onViewClicked'");
    target.btnResetPwd = Utils.castView(view, R.id.btn_reset_pwd, "field 'btnResetPwd'", TextView.class);
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only acts as a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_select_down, "method 'onViewClicked'");
    viewSelectDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_national = null;
    target.etLoginPhone = null;
    target.etResetAuthcode = null;
    target.tvSendSms = null;
    target.etResetPassword = null;
    target.etResetPasswordAgin = null;
    target.btnResetPwd = null;

    // Removing the listeners stops the views holding the activity through the anonymous click
    // handlers.
    viewPhoneNational.setOnClickListener(null);
    viewPhoneNational = null;
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewSelectDown.setOnClickListener(null);
    viewSelectDown = null;

    // Base bindings are released after this class's, the reverse of the order they were bound in.
    super.unbind();
  }
}
