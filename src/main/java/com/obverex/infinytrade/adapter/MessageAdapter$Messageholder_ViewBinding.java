/*
 * Binding that fills the six view fields of a MessageAdapter.Messageholder from its item view and
 * clears them again in unbind. ButterKnife.bind in Messageholder's constructor creates it.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

public class MessageAdapter$Messageholder_ViewBinding implements Unbinder {
  public MessageAdapter.Messageholder target;

  @Keep
  public MessageAdapter$Messageholder_ViewBinding(MessageAdapter.Messageholder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing from the layout or the view has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.Messageholder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvDetails = null;
    target.rlLine = null;
  }
}
