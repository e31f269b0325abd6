/*
 * Binds the PDF news-row holder to its layout. The constructor finds the title, time, count, PDF
 * icon and divider views by id and stores them on the holder, and unbind nulls each of them after
 * clearing its own target reference.
 */
package com.obverex.infinytrade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeAdapter$HomeNewsPDFholder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeNewsPDFholder target;

  @UiThread
  public HomeAdapter$HomeNewsPDFholder_ViewBinding(HomeAdapter.HomeNewsPDFholder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivPDF = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPDF'", ImageView.class);
    // The divider is a LinearLayout under the ll_line id, stored in the field named line.
    target.line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeNewsPDFholder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNum = null;
    target.ivPDF = null;
    target.line = null;
  }
}
