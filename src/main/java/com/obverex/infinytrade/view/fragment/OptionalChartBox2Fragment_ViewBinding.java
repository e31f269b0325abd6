/*
 * ButterKnife binding for OptionalChartBox2Fragment: the constructor finds each required view by
 * id and casts it into the fragment's field. For the capital label, the buy and sell buttons and
 * the trade statement row, it also installs a debouncing click listener that calls onViewClicked.
 * The four clickable views are kept in fields so that unbind can detach their listeners after it
 * clears every fragment field. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import com.obverex.infinytrade.widget.TradeInputView;

public class OptionalChartBox2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  public OptionalChartBox2Fragment target;

  /**
   * Kept so unbind can remove the click listener on the capital label; the next three View fields
   * serve the same purpose for the buy, sell and trade statement views.
   */
  public View capitalView;

  public View buyView;

  public View sellView;

  public View tradeStatementView;

  @UiThread
  public OptionalChartBox2Fragment_ViewBinding(final OptionalChartBox2Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, and castView fails if the
    // view is not a TextView; the description names both the field and the click method bound
    // here.
    view = Utils.findRequiredView(source, R.id.tv_capital, "field 'tvCapital' and method 'onViewClicked'");
    target.tvCapital = Utils.castView(view, R.id.tv_capital, "field 'tvCapital'", TextView.class);
    capitalView = view;
    // DebouncingOnClickListener re-enables clicks only after posting back to the main thread, so
    // rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tivVolume = Utils.findRequiredViewAsType(source, R.id.tiv_volume, "field 'tivVolume'", TradeInputView.class);
    target.tivPoints = Utils.findRequiredViewAsType(source, R.id.tiv_points, "field 'tivPoints'", TradeInputView.class);
    target.tvStopLossPrice = Utils.findRequiredViewAsType(source, R.id.tv_stop_loss_price, "field 'tvStopLossPrice'", TextView.class);
    target.llPriceVolume = Utils.findRequiredViewAsType(source, R.id.ll_price_volume, "field 'llPriceVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onViewClicked'");
    target.btnSell = Utils.castView(view, R.id.btn_sell, "field 'btnSell'", Button.class);
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPriceVolume2 = Utils.findRequiredViewAsType(source, R.id.ll_price_volume2, "field 'llPriceVolume2'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_trade_statement, "field 'llTradeStatement' and method 'onViewClicked'");
    target.llTradeStatement = Utils.castView(view, R.id.ll_trade_statement, "field 'llTradeStatement'", LinearLayout.class);
    tradeStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBidPosition = Utils.findRequiredViewAsType(source, R.id.tv_bid_position, "field 'tvBidPosition'", TextView.class);
    target.tvAskPosition = Utils.findRequiredViewAsType(source, R.id.tv_ask_position, "field 'tvAskPosition'", TextView.class);
    target.tvFold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tvFold'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionalChartBox2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment must not touch its bound views.
    target.tvCapital = null;
    target.tivVolume = null;
    target.tivPoints = null;
    target.tvStopLossPrice = null;
    target.llPriceVolume = null;
    target.btnBuy = null;
    target.btnSell = null;
    target.llPriceVolume2 = null;
    target.tvTotal = null;
    target.llTradeStatement = null;
    target.tvBidPosition = null;
    target.tvAskPosition = null;
    target.tvFold = null;

    // Removing the listeners drops each view's reference to target through the anonymous listener.
    capitalView.setOnClickListener(null);
    capitalView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    sellView.setOnClickListener(null);
    sellView = null;
    tradeStatementView.setOnClickListener(null);
    tradeStatementView = null;

    // super.unbind releases the bindings made by the base class.
    super.unbind();
  }
}
