/*
 * Binds the login-information screen. The constructor looks up tv_tips and tv_info into the
 * activity's fields and wires btn_login's click to onViewClicked through a debouncing listener.
 * unbind() reverses this and then lets the base binding release its own views. A binding can be
 * unbound once; a second call throws.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.UiThread;

/**
 * Attaches tv_tips and tv_info to the activity's fields and routes btn_login to onViewClicked.
 */
public class LoginTradeReceiveInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind, which is how a repeated unbind is detected.
   */
  public LoginTradeReceiveInformationActivity target;

  /**
   * Kept so that unbind can take its click listener off.
   */
  public View btnLoginView;

  @UiThread
  public LoginTradeReceiveInformationActivity_ViewBinding(LoginTradeReceiveInformationActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTradeReceiveInformationActivity_ViewBinding(final LoginTradeReceiveInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginTradeReceiveInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvInfo = null;

    // Clearing the listener drops the reference to the activity that its closure holds.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    super.unbind();
  }
}
