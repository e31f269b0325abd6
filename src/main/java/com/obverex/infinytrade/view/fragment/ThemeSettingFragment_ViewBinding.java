/*
 * Binds the theme-setting fragment's dark and light bubble radio buttons and their radio group
 * from the inflated view into the fragment's fields, and clears them again on unbind. Each lookup
 * is by id and fails if the view is absent or has the wrong type.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.BubbleRadioButton;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.UiThread;

public class ThemeSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ThemeSettingFragment target;

  @UiThread
  public ThemeSettingFragment_ViewBinding(ThemeSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rbThemeSettingDark = Utils.findRequiredViewAsType(source, R.id.rb_theme_setting_dark, "field 'rbThemeSettingDark'", BubbleRadioButton.class);
    target.rbThemeSettingLight = Utils.findRequiredViewAsType(source, R.id.rb_theme_setting_light, "field 'rbThemeSettingLight'", BubbleRadioButton.class);
    target.rgThemeSetting = Utils.findRequiredViewAsType(source, R.id.rg_theme_setting, "field 'rgThemeSetting'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ThemeSettingFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbThemeSettingDark = null;
    target.rbThemeSettingLight = null;
    target.rgThemeSetting = null;

    // Fields are cleared before the base binding releases the views it holds.
    super.unbind();
  }
}
