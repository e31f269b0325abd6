/*
 * Connects TradeStyleTwoFragment to its layout. The constructor looks up each view by id and
 * assigns it to the fragment's fields. It also attaches click listeners to the instrument row, the
 * buy and sell buttons and the statement row, and all four forward to onViewClicked. unbind
 * reverses this: it sets the fields to null, detaches the listeners and clears the superclass
 * bindings. Calling it a second time throws IllegalStateException because target is already null.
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
import com.obverex.infinytrade.widget.TradeInputView;

public class TradeStyleTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TradeStyleTwoFragment target;

    /**
     * Clickable views are held here as well, so that unbind can still detach their listeners after
     * the fragment's own fields have been set to null.
     */
    public View llInstrumentView;
    public View btnBuyView;
    public View btnSellView;
    public View llTradeStatementView;

    @Keep
    public TradeStyleTwoFragment_ViewBinding(final TradeStyleTwoFragment target, View source) {
        // The superclass binds its own views before this class binds the fragment's views.
        super(target, source);

        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout
        // or the view has the wrong type. The quoted text names the field or method in that error
        // message.
        target.tvSearchInstrument = Utils.findRequiredViewAsType(source, R.id.tv_search_instrument, "field 'tvSearchInstrument'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_instrument, "field 'llInstrument' and method 'onViewClicked'");
        target.llInstrument = Utils.castView(view, R.id.ll_instrument, "field 'llInstrument'", LinearLayout.class);
        llInstrumentView = view;
        // A debouncing listener drops further clicks until the current one has been handled, so a
        // quick double tap on an order button calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tivPoints = Utils.findRequiredViewAsType(source, R.id.tiv_points, "field 'tivPoints'", TradeInputView.class);
        target.tivVolume = Utils.findRequiredViewAsType(source, R.id.tiv_volume, "field 'tivVolume'", TradeInputView.class);
        target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
        target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tv_bid_price, "field 'tvBidPrice'", TextView.class);
        target.tvBidVolume = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume, "field 'tvBidVolume'", TextView.class);
        target.tvAskPrice = Utils.findRequiredViewAsType(source, R.id.tv_ask_price, "field 'tvAskPrice'", TextView.class);
        target.tvAskVolume = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume, "field 'tvAskVolume'", TextView.class);
        target.rlOptional = Utils.findRequiredViewAsType(source, R.id.rl_optional, "field 'rlOptional'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view2, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onViewClicked'");
        target.btnSell = Utils.castView(view3, R.id.btn_sell, "field 'btnSell'", Button.class);
        btnSellView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.ll_trade_statement, "field 'llTradeStatement' and method 'onViewClicked'");
        target.llTradeStatement = Utils.castView(view4, R.id.ll_trade_statement, "field 'llTradeStatement'", LinearLayout.class);
        llTradeStatementView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is cleared first, so any second call fails at
        // the null check before touching views that are already released.
        TradeStyleTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearchInstrument = null;
        target.llInstrument = null;
        target.tivPoints = null;
        target.tivVolume = null;
        target.tvLastPrice = null;
        target.tvBidPrice = null;
        target.tvBidVolume = null;
        target.tvAskPrice = null;
        target.tvAskVolume = null;
        target.rlOptional = null;
        target.btnBuy = null;
        target.btnSell = null;
        target.tvTotal = null;
        target.llTradeStatement = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        llInstrumentView.setOnClickListener(null);
        llInstrumentView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        btnSellView.setOnClickListener(null);
        btnSellView = null;
        llTradeStatementView.setOnClickListener(null);
        llTradeStatementView = null;

        // The superclass clears its bindings last, after this class has cleared its own fields.
        super.unbind();
    }
}
