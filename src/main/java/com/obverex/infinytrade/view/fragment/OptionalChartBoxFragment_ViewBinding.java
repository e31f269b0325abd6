/*
 * Connects OptionalChartBoxFragment to its layout. The constructor finds each view by id, stores
 * it in the fragment's fields, and gives every clickable view a debounced listener that forwards
 * to the fragment's onClick. Each clickable view is also kept in a field here so unbind can detach
 * its listener later. unbind reverses this work once, clearing the fragment's fields and the
 * listeners before the base binding clears its own.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.TradeInputView;

public class OptionalChartBoxFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public OptionalChartBoxFragment target;

  /**
   * Clickable views are kept in these fields only so unbind can remove their click listeners.
   */
  public View bidPriceView;

  public View askPriceView;

  public View capitalView;

  public View orderDirectionView;

  public View orderHedgeFlagView;

  public View marginSellView;

  public View buyView;

  public View sellView;

  public View goLoginView;

  /**
   * The base binding runs first, so inherited fields are bound before these. Each required lookup
   * throws an exception naming the field if the id is missing or has the wrong type, so a layout
   * mismatch fails here rather than as a later null.
   */
  @UiThread
  public OptionalChartBoxFragment_ViewBinding(final OptionalChartBoxFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvBidVolume = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume, "field 'tvBidVolume'", TextView.class);
    // The description string names both the field and the onClick method; it is used only in the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_bid_price, "field 'tvBidPrice' and method 'onClick'");
    target.tvBidPrice = Utils.castView(view, R.id.tv_bid_price, "field 'tvBidPrice'", TextView.class);
    bidPriceView = view;
    // The debouncing listener drops further clicks until the next main-thread frame, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_price, "field 'tvAskPrice' and method 'onClick'");
    target.tvAskPrice = Utils.castView(view, R.id.tv_ask_price, "field 'tvAskPrice'", TextView.class);
    askPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAskVolume = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume, "field 'tvAskVolume'", TextView.class);
    target.llBidAsk = Utils.findRequiredViewAsType(source, R.id.ll_bid_ask, "field 'llBidAsk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_capital, "field 'tvCapital' and method 'onClick'");
    target.tvCapital = Utils.castView(view, R.id.tv_capital, "field 'tvCapital'", TextView.class);
    capitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCapital = Utils.findRequiredViewAsType(source, R.id.ll_capital, "field 'llCapital'", LinearLayout.class);
    target.tivPrice = Utils.findRequiredViewAsType(source, R.id.tiv_price, "field 'tivPrice'", TradeInputView.class);
    target.tivVolume = Utils.findRequiredViewAsType(source, R.id.tiv_volume, "field 'tivVolume'", TradeInputView.class);
    target.llPriceVolume = Utils.findRequiredViewAsType(source, R.id.ll_price_volume, "field 'llPriceVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_direction, "field 'tvOrderDirection' and method 'onClick'");
    target.tvOrderDirection = Utils.castView(view, R.id.tv_order_direction, "field 'tvOrderDirection'", TextView.class);
    orderDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_hedge_flag, "field 'tvOrderHedgeFlag' and method 'onClick'");
    target.tvOrderHedgeFlag = Utils.castView(view, R.id.tv_order_hedge_flag, "field 'tvOrderHedgeFlag'", TextView.class);
    orderHedgeFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_margin_sell, "field 'btnMarginSell' and method 'onClick'");
    target.btnMarginSell = Utils.castView(view, R.id.btn_margin_sell, "field 'btnMarginSell'", Button.class);
    marginSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onClick'");
    target.btnSell = Utils.castView(view, R.id.btn_sell, "field 'btnSell'", Button.class);
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOptionalChartNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'llOptionalChartNotLogin'", LinearLayout.class);
    target.llChartBoxLoginContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_box_login_content, "field 'llChartBoxLoginContent'", LinearLayout.class);
    // The login button has no field in the fragment; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onClick'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Single use: a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    OptionalChartBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views once the view hierarchy is destroyed; any
    // later use of these fields throws a NullPointerException.
    target.tvBidVolume = null;
    target.tvBidPrice = null;
    target.tvAskPrice = null;
    target.tvAskVolume = null;
    target.llBidAsk = null;
    target.tvCapital = null;
    target.llCapital = null;
    target.tivPrice = null;
    target.tivVolume = null;
    target.llPriceVolume = null;
    target.tvOrderDirection = null;
    target.tvOrderHedgeFlag = null;
    target.btnMarginSell = null;
    target.btnBuy = null;
    target.btnSell = null;
    target.llOptionalChartNotLogin = null;
    target.llChartBoxLoginContent = null;

    // Each listener is removed so the view no longer refers back to the fragment through it.
    bidPriceView.setOnClickListener(null);
    bidPriceView = null;
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    capitalView.setOnClickListener(null);
    capitalView = null;
    orderDirectionView.setOnClickListener(null);
    orderDirectionView = null;
    orderHedgeFlagView.setOnClickListener(null);
    orderHedgeFlagView = null;
    marginSellView.setOnClickListener(null);
    marginSellView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    sellView.setOnClickListener(null);
    sellView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;

    // Base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
