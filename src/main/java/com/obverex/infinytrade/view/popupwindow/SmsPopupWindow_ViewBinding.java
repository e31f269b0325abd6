/*
 * Binds nine views of the SMS popup into SmsPopupWindow fields and sends taps on the login, send
 * and cancel views to its onViewClicked. Those three views are also kept in this binding's own
 * fields. This lets unbind remove their listeners after it has cleared the popup's references.
 * unbind may run only once, because the cleared target makes a second call throw.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.LineEditText;

public class SmsPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind, which makes it the guard against a
   * repeated unbind.
   */
  public SmsPopupWindow target;

  /**
   * Kept separately because unbind nulls target.btnLoginPop before it detaches this view's
   * listener.
   */
  public View viewLoginPop;

  public View viewSendSms;

  public View viewCancel;

  @UiThread
  public SmsPopupWindow_ViewBinding(SmsPopupWindow target, View source) {
    super(target, source);

    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", LineEditText.class);
    View view;
    // A missing id throws here, so the layout must define every id bound in this constructor.
    view = Utils.findRequiredView(source, R.id.btn_login_pop, "field 'btnLoginPop' and method 'onViewClicked'");
    target.btnLoginPop = Utils.castView(view, R.id.btn_login_pop, "field 'btnLoginPop'", TextView.class);
    viewLoginPop = view;
    // All three listeners pass the tapped view on, and onViewClicked picks its branch from that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    // SmsPopupWindow.startCountdown later replaces this listener on the same view; viewSendSms
    // still points at that view, so unbind clears the replacement as well.
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    viewSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmsPopupWindow target = this.target;
    // Throws on a repeated unbind, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvPhone = null;
    target.etLoginCode = null;
    target.btnLoginPop = null;
    target.tvSendSms = null;
    target.tvOne = null;
    target.tvCancel = null;
    target.llOne = null;
    target.llTwo = null;

    // Listeners are detached through the kept views, since the matching target fields were nulled
    // just above.
    viewLoginPop.setOnClickListener(null);
    viewLoginPop = null;
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // Base cleanup runs after this class has released its own views.
    super.unbind();
  }
}
