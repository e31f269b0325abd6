/*
 * Connects the activity's tv_content field to the TextView with id tv_content under the given root
 * view, and clears that link again in unbind. The base binding handles the views of the parent
 * activity class.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;

public class TermsConditionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TermsConditionsActivity target;

  @Keep
  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    TermsConditionsActivity target = this.target;
    // Bindings can be cleared only once, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    super.unbind();
  }
}
