/*
 * Looks up the trade query screen's views by id, stores them in the activity's fields, and sends
 * clicks on the instrument search, time picker, search and clear views to the activity's
 * onViewClicked. The two-argument constructor does every lookup through ButterKnife's Utils, which
 * throw when an id is missing from the layout or the view has the wrong type, so the layout must
 * contain every listed id. unbind reverses the work: it nulls the activity fields, detaches the
 * four listeners and then unbinds the base class. It may run only once per binding.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseListActivity_ViewBinding;
import com.obverex.infinytrade.widget.table.ObservableHorizontalScrollView;

public class QueryTradeInfoActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Activity whose fields were filled by the constructor. unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  public QueryTradeInfoActivity target;

  /**
   * Kept, like the three view fields below, only so unbind can remove the click listener the
   * constructor attached.
   */
  public View searchInstrumentView;

  public View pickTimeView;

  public View searchView;

  public View clearView;

  @Keep
  public QueryTradeInfoActivity_ViewBinding(QueryTradeInfoActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's view
    // tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    QueryTradeInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching fields already set to null.
    this.target = null;

    target.tvQueryInstrument = null;
    target.tvAllTime = null;
    target.llSearchInstrument = null;
    target.llPickTime = null;
    target.llSearch = null;
    target.tvInvestorId = null;
    target.tvInstrumentId = null;
    target.tvOffsetFlag = null;
    target.tvOrderSysId = null;
    target.tvTradePrice = null;
    target.tvTradeVolume = null;
    target.tvTradeAmnt = null;
    target.tvTradeTime = null;
    target.ivClear = null;
    target.headHorizontalScrollView = null;
    target.contentHorizontalScrollView = null;
    target.tvAccountId = null;

    // Listeners are detached before the references are dropped. All four fields are non-null here
    // because the constructor either set each one or threw.
    searchInstrumentView.setOnClickListener(null);
    searchInstrumentView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    super.unbind();
  }

  @Keep
  public QueryTradeInfoActivity_ViewBinding(final QueryTradeInfoActivity target, View source) {
    // The base class binds its own views first; unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    target.tvQueryInstrument = Utils.findRequiredViewAsType(source, R.id.tv_query_instrument, "field 'tvQueryInstrument'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    View view;
    // findRequiredView followed by castView keeps the raw View for the listener while the field
    // gets the LinearLayout type. The quoted text names the field and method in the exception if
    // the id is absent or the type is wrong.
    view = Utils.findRequiredView(source, R.id.ll_search_instrument, "field 'llSearchInstrument' and method 'onViewClicked'");
    target.llSearchInstrument = Utils.castView(view, R.id.ll_search_instrument, "field 'llSearchInstrument'", LinearLayout.class);
    searchInstrumentView = view;
    // Each of the four clickable views forwards to the one onViewClicked method with the clicked
    // view as argument. The debouncing listener drops repeat clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime' and method 'onViewClicked'");
    target.llPickTime = Utils.castView(view, R.id.ll_pick_time, "field 'llPickTime'", LinearLayout.class);
    pickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInvestorId = Utils.findRequiredViewAsType(source, R.id.tv_investor_id, "field 'tvInvestorId'", TextView.class);
    target.tvInstrumentId = Utils.findRequiredViewAsType(source, R.id.tv_instrument_id, "field 'tvInstrumentId'", TextView.class);
    target.tvOffsetFlag = Utils.findRequiredViewAsType(source, R.id.tv_offset_flag, "field 'tvOffsetFlag'", TextView.class);
    target.tvOrderSysId = Utils.findRequiredViewAsType(source, R.id.tv_order_sys_id, "field 'tvOrderSysId'", TextView.class);
    target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
    target.tvTradeVolume = Utils.findRequiredViewAsType(source, R.id.tv_trade_volume, "field 'tvTradeVolume'", TextView.class);
    target.tvTradeAmnt = Utils.findRequiredViewAsType(source, R.id.tv_trade_amnt, "field 'tvTradeAmnt'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.sv_head, "field 'headHorizontalScrollView'", ObservableHorizontalScrollView.class);
    target.contentHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'contentHorizontalScrollView'", ObservableHorizontalScrollView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
  }
}
