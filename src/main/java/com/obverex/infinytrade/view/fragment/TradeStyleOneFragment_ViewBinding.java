/*
 * Connects a trading fragment's layout to its fields and click handling. The constructor looks up
 * each required view by id in the inflated source, assigns it to the matching field on the
 * fragment, and attaches a debouncing listener to each tappable view. Every one of those listeners
 * forwards to the fragment's single onViewClicked, which receives the clicked view. A reference to
 * each tappable view is also kept here, so that unbind can detach its listener after nulling the
 * fragment's fields. unbind may run only once per binding and must come after the constructor.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import com.obverex.infinytrade.widget.AutoSizeTextView;
import com.obverex.infinytrade.widget.TradeInputView;

/**
 * Extends the base binding, so the base class binds its own views before this constructor binds
 * its own, and is cleared after this unbind clears its own.
 */
public class TradeStyleOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Stays non-null from construction until unbind; unbind uses it to tell whether the bindings
   * were already cleared.
   */
  public TradeStyleOneFragment target;

  /**
   * Each viewXxx field keeps a tappable view whose listener is set in the constructor, so unbind
   * can remove that listener even after the fragment's own field has been nulled.
   */
  public View viewTvLastPrice;

  public View viewTvBidPrice;

  public View viewTvAskPrice;

  public View viewTvOrderDirection;

  public View viewTvOrderHedgeFlag;

  public View viewBtnMarginSell;

  public View viewBtnBuy;

  public View viewBtnSell;

  public View viewTvBidPrice5;

  public View viewTvBidPrice4;

  public View viewTvBidPrice3;

  public View viewTvBidPrice2;

  public View viewTvOrderType;

  public View viewTvAskPrice2;

  public View viewTvAskPrice3;

  public View viewTvAskPrice4;

  public View viewTvAskPrice5;

  /**
   * Unlike the other tappable views, this one has no field on the fragment, so this is its only
   * reference for detaching the listener.
   */
  public View viewIvSelectDown;

  @Keep
  public TradeStyleOneFragment_ViewBinding(final TradeStyleOneFragment target, View source) {
    // Calls the base constructor first, so the views the base class binds are in place before the
    // ones below.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks the id up in source and casts it. It throws if the id is
    // missing or the view has another type, and the quoted text names the field in that error.
    target.tivPrice = Utils.findRequiredViewAsType(source, R.id.tiv_price, "field 'tivPrice'", TradeInputView.class);
    target.tivVolume = Utils.findRequiredViewAsType(source, R.id.tiv_volume, "field 'tivVolume'", TradeInputView.class);
    // Reused for each view that is both stored in a field and given a click listener, so the
    // lookup and the cast happen as separate steps.
    View view;
    // The message names both the field and onViewClicked, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_last_price, "field 'tvLastPrice' and method 'onViewClicked'");
    // castView only checks and narrows the view already found. It throws if tv_last_price is not a
    // TextView.
    target.tvLastPrice = Utils.castView(view, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    viewTvLastPrice = view;
    // The anonymous listener captures the fragment, so the view holds a reference to it until
    // unbind clears the listener. The debouncing base class drops a further click that arrives
    // while an earlier click is still pending, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same handler is used for every tappable view here, so onViewClicked must tell the
        // sources apart by the view it is given.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bid_price, "field 'tvBidPrice' and method 'onViewClicked'");
    target.tvBidPrice = Utils.castView(view, R.id.tv_bid_price, "field 'tvBidPrice'", TextView.class);
    viewTvBidPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Volume views are display-only: they are stored on the fragment with no listener and have no
    // matching viewXxx field.
    target.tvBidVolume = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume, "field 'tvBidVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_price, "field 'tvAskPrice' and method 'onViewClicked'");
    target.tvAskPrice = Utils.castView(view, R.id.tv_ask_price, "field 'tvAskPrice'", TextView.class);
    viewTvAskPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAskVolume = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume, "field 'tvAskVolume'", TextView.class);
    // rlOptional is cast to LinearLayout despite its prefix. A layout that uses another container
    // type for this id makes the cast throw.
    target.rlOptional = Utils.findRequiredViewAsType(source, R.id.rl_optional, "field 'rlOptional'", LinearLayout.class);
    target.llGroupOrder = Utils.findRequiredViewAsType(source, R.id.ll_group_order, "field 'llGroupOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_direction, "field 'tvOrderDirection' and method 'onViewClicked'");
    target.tvOrderDirection = Utils.castView(view, R.id.tv_order_direction, "field 'tvOrderDirection'", TextView.class);
    viewTvOrderDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_hedge_flag, "field 'tvOrderHedgeFlag' and method 'onViewClicked'");
    target.tvOrderHedgeFlag = Utils.castView(view, R.id.tv_order_hedge_flag, "field 'tvOrderHedgeFlag'", TextView.class);
    viewTvOrderHedgeFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Margin sell, buy and sell are bound as Button, not TextView, so the layout must declare them
    // as Button or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_margin_sell, "field 'btnMarginSell' and method 'onViewClicked'");
    target.btnMarginSell = Utils.castView(view, R.id.btn_margin_sell, "field 'btnMarginSell'", Button.class);
    viewBtnMarginSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onViewClicked'");
    target.btnSell = Utils.castView(view, R.id.btn_sell, "field 'btnSell'", Button.class);
    viewBtnSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Price levels 5 down to 2 use AutoSizeTextView, while the first-level bid and ask prices
    // above use plain TextView. Changing a level's type in the layout means changing the class
    // given here too.
    view = Utils.findRequiredView(source, R.id.tv_bid_price5, "field 'tvBidPrice5' and method 'onViewClicked'");
    target.tvBidPrice5 = Utils.castView(view, R.id.tv_bid_price5, "field 'tvBidPrice5'", AutoSizeTextView.class);
    viewTvBidPrice5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBidVolume5 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume5, "field 'tvBidVolume5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bid_price4, "field 'tvBidPrice4' and method 'onViewClicked'");
    target.tvBidPrice4 = Utils.castView(view, R.id.tv_bid_price4, "field 'tvBidPrice4'", AutoSizeTextView.class);
    viewTvBidPrice4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBidVolume4 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume4, "field 'tvBidVolume4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bid_price3, "field 'tvBidPrice3' and method 'onViewClicked'");
    target.tvBidPrice3 = Utils.castView(view, R.id.tv_bid_price3, "field 'tvBidPrice3'", AutoSizeTextView.class);
    viewTvBidPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBidVolume3 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume3, "field 'tvBidVolume3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bid_price2, "field 'tvBidPrice2' and method 'onViewClicked'");
    target.tvBidPrice2 = Utils.castView(view, R.id.tv_bid_price2, "field 'tvBidPrice2'", AutoSizeTextView.class);
    viewTvBidPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBidVolume2 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume2, "field 'tvBidVolume2'", TextView.class);
    // The fragment field is mTvOrderType while this binding's field is viewTvOrderType. The error
    // text uses the fragment's name.
    view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType' and method 'onViewClicked'");
    target.mTvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'mTvOrderType'", AutoSizeTextView.class);
    viewTvOrderType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTotalPrice is display-only and gets no listener.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_price2, "field 'tvAskPrice2' and method 'onViewClicked'");
    target.tvAskPrice2 = Utils.castView(view, R.id.tv_ask_price2, "field 'tvAskPrice2'", AutoSizeTextView.class);
    viewTvAskPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAskVolume2 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume2, "field 'tvAskVolume2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_price3, "field 'tvAskPrice3' and method 'onViewClicked'");
    target.tvAskPrice3 = Utils.castView(view, R.id.tv_ask_price3, "field 'tvAskPrice3'", AutoSizeTextView.class);
    viewTvAskPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAskVolume3 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume3, "field 'tvAskVolume3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_price4, "field 'tvAskPrice4' and method 'onViewClicked'");
    target.tvAskPrice4 = Utils.castView(view, R.id.tv_ask_price4, "field 'tvAskPrice4'", AutoSizeTextView.class);
    viewTvAskPrice4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAskVolume4 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume4, "field 'tvAskVolume4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_price5, "field 'tvAskPrice5' and method 'onViewClicked'");
    target.tvAskPrice5 = Utils.castView(view, R.id.tv_ask_price5, "field 'tvAskPrice5'", AutoSizeTextView.class);
    viewTvAskPrice5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAskVolume5 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume5, "field 'tvAskVolume5'", TextView.class);
    target.tvLastVolume = Utils.findRequiredViewAsType(source, R.id.tv_last_volume, "field 'tvLastVolume'", TextView.class);
    // This view is looked up with findRequiredView and never cast or assigned to the fragment.
    // Only the listener and viewIvSelectDown depend on it, and the message mentions the method
    // alone.
    view = Utils.findRequiredView(source, R.id.iv_select_down, "method 'onViewClicked'");
    viewIvSelectDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    TradeStyleOneFragment target = this.target;
    // A second call, or a call after the fields were cleared, fails here rather than touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
    target.tivPrice = null;
    target.tivVolume = null;
    target.tvLastPrice = null;
    target.tvBidPrice = null;
    target.tvBidVolume = null;
    target.tvAskPrice = null;
    target.tvAskVolume = null;
    target.rlOptional = null;
    target.llGroupOrder = null;
    target.tvOrderDirection = null;
    target.tvOrderHedgeFlag = null;
    target.btnMarginSell = null;
    target.btnBuy = null;
    target.btnSell = null;
    target.tvBidPrice5 = null;
    target.tvBidVolume5 = null;
    target.tvBidPrice4 = null;
    target.tvBidVolume4 = null;
    target.tvBidPrice3 = null;
    target.tvBidVolume3 = null;
    target.tvBidPrice2 = null;
    target.tvBidVolume2 = null;
    target.mTvOrderType = null;
    target.tvTotalPrice = null;
    target.tvAskPrice2 = null;
    target.tvAskVolume2 = null;
    target.tvAskPrice3 = null;
    target.tvAskVolume3 = null;
    target.tvAskPrice4 = null;
    target.tvAskVolume4 = null;
    target.tvAskPrice5 = null;
    target.tvAskVolume5 = null;
    target.tvLastVolume = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous class. Nulling the field afterwards drops this binding's reference to the view.
    viewTvLastPrice.setOnClickListener(null);
    viewTvLastPrice = null;
    viewTvBidPrice.setOnClickListener(null);
    viewTvBidPrice = null;
    viewTvAskPrice.setOnClickListener(null);
    viewTvAskPrice = null;
    viewTvOrderDirection.setOnClickListener(null);
    viewTvOrderDirection = null;
    viewTvOrderHedgeFlag.setOnClickListener(null);
    viewTvOrderHedgeFlag = null;
    viewBtnMarginSell.setOnClickListener(null);
    viewBtnMarginSell = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnSell.setOnClickListener(null);
    viewBtnSell = null;
    viewTvBidPrice5.setOnClickListener(null);
    viewTvBidPrice5 = null;
    viewTvBidPrice4.setOnClickListener(null);
    viewTvBidPrice4 = null;
    viewTvBidPrice3.setOnClickListener(null);
    viewTvBidPrice3 = null;
    viewTvBidPrice2.setOnClickListener(null);
    viewTvBidPrice2 = null;
    viewTvOrderType.setOnClickListener(null);
    viewTvOrderType = null;
    viewTvAskPrice2.setOnClickListener(null);
    viewTvAskPrice2 = null;
    viewTvAskPrice3.setOnClickListener(null);
    viewTvAskPrice3 = null;
    viewTvAskPrice4.setOnClickListener(null);
    viewTvAskPrice4 = null;
    viewTvAskPrice5.setOnClickListener(null);
    viewTvAskPrice5 = null;
    // This listener has to be cleared here, since nothing on the fragment refers to this view.
    viewIvSelectDown.setOnClickListener(null);
    viewIvSelectDown = null;

    // Runs last, the reverse of the constructor, so the base class clears its own bindings after
    // this subclass has released its own.
    super.unbind();
  }
}
