/*
 * Binds SplashActivity's background image and tip label from the decor view or a given source
 * view, with no click listeners. unbind nulls both fields once and throws if it is called again.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.Keep;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SplashActivity target;

  @Keep
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the view is absent or has a different
    // type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'imageView'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_splash_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.imageView = null;
    target.tvTip = null;

    super.unbind();
  }
}
