/*
 * Shows two switches for vibration and sound alerts on trades. Their starting state comes from
 * TransactionNotifier, and every toggle writes back to it. Turning either switch on plays a short
 * vibration pattern as a sample.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.widget.SwitchButton;

public class RemindsFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener {

  @BindView(R.id.sb_notification_vibrate) SwitchButton sbNotificationVibrate;
  @BindView(R.id.sb_notification_sound) SwitchButton sbNotificationSound;

  @Override public void setupNavigationBar(NavigationBar bar) {
    bar.setCustomerTitle(getResources().getString(R.string.remind_setting));
  }

  @Override public void onInitData(Bundle arguments) {
    super.onInitData(arguments);
    // 结果未使用
    ThemeManager.getInstance().getThemeMode().equals("day");
    // The switches are set before the listeners are attached, so setting the first state does not
    // call onCheckedChanged.
    sbNotificationVibrate.setChecked(TransactionNotifier.isVibrateEnabled());
    sbNotificationSound.setChecked(TransactionNotifier.isSoundEnabled());

    sbNotificationVibrate.setOnCheckedChangeListener(this);
    sbNotificationSound.setOnCheckedChangeListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_reminds;
  }

  @Override public void onCheckedChanged(SwitchButton sb, boolean isChecked) {
    // An id that matches neither switch changes no setting, but can still play the pattern.
    switch (sb.getId()) {
      case R.id.sb_notification_vibrate:
        TransactionNotifier.setVibrateEnabled(isChecked);
        break;
      case R.id.sb_notification_sound:
        TransactionNotifier.setSoundEnabled(isChecked);
        break;
    }
    // Turning on either switch, the sound switch included, plays the vibration; turning one off
    // plays nothing.
    if (isChecked) {
      TransactionNotifier.vibratePattern(new long[] { 0, 200, 200, 200 });
    }
  }
}
