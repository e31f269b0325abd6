/*
 * Binds the trade details popup's root, close icon, list and header into TradeDetailsPopupWindow
 * fields, and sends close-icon taps to its no-argument onViewClicked. unbind clears those fields,
 * detaches the close listener through the kept viewClose reference, and then runs the base unbind.
 * A second call to unbind throws.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import androidx.annotation.UiThread;

public class TradeDetailsPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
  public TradeDetailsPopupWindow target;

  public View viewClose;

  @UiThread
  public TradeDetailsPopupWindow_ViewBinding(TradeDetailsPopupWindow target, View source) {
    super(target, source);

    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // The tapped view is dropped because the target's handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view_details, "field 'listView'", ListView.class);
    target.tvOrderSysId = Utils.findRequiredViewAsType(source, R.id.tv_order_sys_id, "field 'tvOrderSysId'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeDetailsPopupWindow target = this.target;
    // Throws on a repeated unbind, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivClose = null;
    target.listView = null;
    target.tvOrderSysId = null;

    // viewClose is used because target.ivClose was nulled above.
    viewClose.setOnClickListener(null);
    viewClose = null;

    super.unbind();
  }
}
