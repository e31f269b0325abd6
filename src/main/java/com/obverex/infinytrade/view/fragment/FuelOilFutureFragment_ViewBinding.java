/*
 * Connects a fuel-oil future fragment to its inflated layout by looking up views by id and storing
 * them on the fragment. Six clickable SingleItem rows are found, cast and assigned, and each row's
 * click is routed through a debouncing listener to the fragment's single onClick. Three
 * LinearLayouts, a TextView and a RecyclerView are bound without listeners. The six clicked views
 * are also kept here so that unbind can detach their listeners and drop every reference. unbind
 * can succeed only once per binding.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class FuelOilFutureFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set by the constructor and cleared first in unbind; a null value here is how a repeated
     * unbind is detected.
     */
    public FuelOilFutureFragment target;

    /**
     * Each of these six fields holds one clicked row so that unbind can remove its listener after
     * the fragment's own fields are nulled.
     */
    public View productsInfoView;
    public View marginView;
    public View feesView;
    public View tradingCalendarView;
    public View marketResearchView;
    public View marketDataView;

    @Keep
    public FuelOilFutureFragment_ViewBinding(final FuelOilFutureFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with an error carrying this description if the layout lacks the
        // id. A renamed or removed id therefore breaks binding at construction, not later. The
        // same view is then cast to SingleItem for the field.
        view = Utils.findRequiredView(source, R.id.si_products_info, "field 'siProductsInfo' and method 'onClick'");
        target.siProductsInfo = Utils.castView(view, R.id.si_products_info, "field 'siProductsInfo'", SingleItem.class);
        productsInfoView = view;
        // The debouncing listener drops clicks that follow another too closely. All six rows call
        // the same target.onClick, so the view passed in is the only thing that tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_margin, "field 'siMargin' and method 'onClick'");
        target.siMargin = Utils.castView(view, R.id.si_margin, "field 'siMargin'", SingleItem.class);

        marginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_fees, "field 'siFees' and method 'onClick'");
        target.siFees = Utils.castView(view, R.id.si_fees, "field 'siFees'", SingleItem.class);
        feesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_trading_calendar, "field 'siTradingCalendar' and method 'onClick'");
        target.siTradingCalendar = Utils.castView(view, R.id.si_trading_calendar, "field 'siTradingCalendar'", SingleItem.class);
        tradingCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_market_rearch, "field 'siMarketRearch' and method 'onClick'");
        target.siMarketRearch = Utils.castView(view, R.id.si_market_rearch, "field 'siMarketRearch'", SingleItem.class);
        marketResearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_market_data, "field 'siMarketData' and method 'onClick'");
        target.siMarketData = Utils.castView(view, R.id.si_market_data, "field 'siMarketData'", SingleItem.class);
        marketDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five views take no listener, so a single find-and-cast call binds each, and no
        // field is kept for them here.
        target.mFuelOilMargin = Utils.findRequiredViewAsType(source, R.id.fuel_oil_margin, "field 'mFuelOilMargin'",
                LinearLayout.class);
        target.mFuelOilFees = Utils.findRequiredViewAsType(source, R.id.fuel_oil_fees, "field 'mFuelOilFees'",
                LinearLayout.class);
        target.mFuelOilTradingTv = Utils.findRequiredViewAsType(source, R.id.fuel_oil_trading_tv, "field" +
                " 'mFuelOilTradingTv'", TextView.class);
        target.mFuelOilTrading = Utils.findRequiredViewAsType(source, R.id.fuel_oil_trading, "field 'mFuelOilTrading'",
                LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        FuelOilFutureFragment target = this.target;
        if (target == null) {
            // A second unbind on the same binding fails here, because the first call nulled
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.siProductsInfo = null;
            target.siMargin = null;
            target.siFees = null;
            target.siTradingCalendar = null;
            target.siMarketRearch = null;
            target.siMarketData = null;
            target.mFuelOilMargin = null;
            target.mFuelOilFees = null;
            target.mFuelOilTradingTv = null;
            target.mFuelOilTrading = null;
            target.mRecyclerView = null;
            // Listeners are removed before the references are dropped, so the rows no longer call
            // into the unbound fragment.
            productsInfoView.setOnClickListener(null);
            productsInfoView = null;
            marginView.setOnClickListener(null);
            marginView = null;
            feesView.setOnClickListener(null);
            feesView = null;
            tradingCalendarView.setOnClickListener(null);
            tradingCalendarView = null;
            marketResearchView.setOnClickListener(null);
            marketResearchView = null;
            marketDataView.setOnClickListener(null);
            marketDataView = null;
            // The base binding is cleared last, after this class's own fields and listeners.
            super.unbind();
        }
    }
}
