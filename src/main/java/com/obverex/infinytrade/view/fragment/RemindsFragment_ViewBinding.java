/*
 * Binds the vibration and sound switches of RemindsFragment from the inflated view and clears them
 * on unbind.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.Keep;
import com.obverex.infinytrade.widget.SwitchButton;

public class RemindsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public RemindsFragment target;

  @Keep
  public RemindsFragment_ViewBinding(RemindsFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if either id is missing or the view is not a SwitchButton.
    target.sbNotificationVibrate = Utils.findRequiredViewAsType(source, R.id.sb_notification_vibrate, "field 'sbNotificationVibrate'", SwitchButton.class);
    target.sbNotificationSound = Utils.findRequiredViewAsType(source, R.id.sb_notification_sound, "field 'sbNotificationSound'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    RemindsFragment target = this.target;
    // target is cleared first, so unbinding twice throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbNotificationVibrate = null;
    target.sbNotificationSound = null;

    super.unbind();
  }
}
