/*
 * Binds MessageActivity's not-logged-in views and its login button on top of the list-activity
 * base binding, and undoes that binding in unbind. The button's debounced click listener forwards
 * to the activity's onClick, and the button view is kept here so its listener can be removed.
 * unbind throws if it is called a second time.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.view.base.BaseListActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseListActivity_ViewBinding {
  public MessageActivity target;

  public View goLoginView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity activity) {
    // Searches from the window's decor view, so the ids must be in the activity's content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity activity, View source) {
    super(activity, source);

    this.target = activity;

    // Missing or mistyped views throw at bind time, and the quoted field name appears in the
    // error.
    activity.notLoginContentView = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'notLoginContentView'", LinearLayout.class);
    // btn_go_login is found once and then used both as the tvBtnGoLogin field and as the click
    // source.
    View view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'tvBtnGoLogin' and method 'onClick'");
    activity.tvBtnGoLogin = Utils.castView(view, R.id.btn_go_login, "field 'tvBtnGoLogin'", TextView.class);
    this.goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared on the first call, so any later call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.notLoginContentView = null;
    target.tvBtnGoLogin = null;

    // The listener is detached before the reference is dropped, so the button no longer calls back
    // into the activity.
    goLoginView.setOnClickListener(null);
    goLoginView = null;

    // The base list binding is released last, in reverse of the order used by the constructor.
    super.unbind();
  }
}
