/*
 * Binds the four views of one instrument search row onto an InstrumentHolder and clears them again
 * in unbind. Each lookup throws if its id is missing from the row layout. No listeners are set
 * here, so unbind only nulls fields.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchInstrumentActivity$InstrumentHolder_ViewBinding implements Unbinder {
  public SearchInstrumentActivity.InstrumentHolder target;

  @UiThread
  public SearchInstrumentActivity$InstrumentHolder_ViewBinding(SearchInstrumentActivity.InstrumentHolder target, View source) {
    this.target = target;

    target.tvInstrumentId = Utils.findRequiredViewAsType(source, R.id.tv_instrument_id, "field 'tvInstrumentId'", TextView.class);
    target.tvInstrumentCNName = Utils.findRequiredViewAsType(source, R.id.tv_instrument_cn_name, "field 'tvInstrumentCNName'", TextView.class);
    target.tvExchangeId = Utils.findRequiredViewAsType(source, R.id.tv_exchange_id, "field 'tvExchangeId'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInstrumentActivity.InstrumentHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInstrumentId = null;
    target.tvInstrumentCNName = null;
    target.tvExchangeId = null;
    target.ivAdd = null;
  }
}
