/*
 * Binds the contact edit screen's two InputView fields and its TextView button into
 * DefaultContEditActivity, and sends button clicks through a debouncing listener to onViewClicked.
 * unbind undoes all of these bindings. The constructor searches under the given root view, so that
 * root must already contain the activity's layout.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.InputView;

public class DefaultContEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DefaultContEditActivity target;

  public View viewDefaultCont;

  @UiThread
  public DefaultContEditActivity_ViewBinding(DefaultContEditActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultContEditActivity_ViewBinding(final DefaultContEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputContDefaultName = Utils.findRequiredViewAsType(source, R.id.input_cont_default_name, "field 'inputContDefaultName'", InputView.class);
    target.inputContDefaultNumber = Utils.findRequiredViewAsType(source, R.id.input_cont_default_number, "field 'inputContDefaultNumber'", InputView.class);
    view = Utils.findRequiredView(source, R.id.btn_default_cont, "field 'btnDefaultCont' and method 'onViewClicked'");
    target.btnDefaultCont = Utils.castView(view, R.id.btn_default_cont, "field 'btnDefaultCont'", TextView.class);
    // Held here so that unbind can still remove the click listener after the activity's field has
    // been set to null.
    viewDefaultCont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DefaultContEditActivity target = this.target;
    // A second call fails here, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContDefaultName = null;
    target.inputContDefaultNumber = null;
    target.btnDefaultCont = null;

    viewDefaultCont.setOnClickListener(null);
    viewDefaultCont = null;

    super.unbind();
  }
}
