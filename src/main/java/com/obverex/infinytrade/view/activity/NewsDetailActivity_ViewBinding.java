/*
 * Binds the news detail screen's share layer, view pager and two indicator images onto the
 * activity's fields, on top of what the base web binding already binds. The constructor runs
 * first; unbind may run only once after it, since a second call throws.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseWebActivity_ViewBinding;
import com.obverex.infinytrade.view.base.BasicViewPager;
import androidx.annotation.Keep;

public class NewsDetailActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; it is nulled there, which also marks the binding as
   * spent.
   */
  public NewsDetailActivity target;

  @Keep
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent or has another view type, naming the field in
    // the message.
    target.shareLayer = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'shareLayer'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'viewPager'", BasicViewPager.class);
    target.imageViewPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'imageViewPoint1'", ImageView.class);
    target.imageViewPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'imageViewPoint2'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the fields are cleared makes any later unbind fail the check above.
    this.target = null;

    target.shareLayer = null;
    target.viewPager = null;
    target.imageViewPoint1 = null;
    target.imageViewPoint2 = null;

    super.unbind();
  }
}
