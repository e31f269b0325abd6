/*
 * Shows one of three fixed panels, chosen by a "type" string from the launching intent.
 * onPreCreateHook reads the type and sets the matching navigation title, and onRestoreState then
 * makes the matching panel visible. A type that matches none of the three constants leaves the
 * title and all panels as they were.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.base.BaseActivity;

public class ProductsShowActivity extends BaseActivity {

    /**
     * Assigned in onPreCreateHook and read in onRestoreState, so that hook has to run first for
     * any panel to be shown.
     */
    public String productType;

    @BindView(R.id.fuel_oil_margin)
    LinearLayout mFuelOilMargin;
    @BindView(R.id.fuel_oil_fees)
    LinearLayout mFuelOilFees;
    @BindView(R.id.fuel_oil_trading)
    LinearLayout mFuelOilTrading;

    public static final String TYPE_MARGIN = "Margin";
    public static final String TYPE_FEES = "Fees";
    public static final String TYPE_TRADING_CALENDAR = "Trading Calendar";

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        super.onNavigationBarReady(navigationBar);

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // Comparing from the constant side means a null productType simply matches nothing instead
        // of throwing.
        if (TYPE_MARGIN.equals(productType)) {
            mFuelOilMargin.setVisibility(View.VISIBLE);
        } else if (TYPE_FEES.equals(productType)) {
            mFuelOilFees.setVisibility(View.VISIBLE);
        } else if (TYPE_TRADING_CALENDAR.equals(productType)) {
            mFuelOilTrading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_products_show;
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);

        Intent intent = getIntent();

        // The intent must carry a bundle under "extrasBundle". Otherwise getBundleExtra returns
        // null and the getString call throws.
        productType = intent.getBundleExtra("extrasBundle").getString("type");

        // A null or empty type skips the title change entirely.
        if (!TextUtils.isEmpty(productType)) {
            if (TYPE_MARGIN.equals(productType)) {
                mNavigationBar.setCustomerTitle(getAppResources().getString(R.string.products_margin));
            } else if (TYPE_FEES.equals(productType)) {
                mNavigationBar.setCustomerTitle(getAppResources().getString(R.string.products_fees));
            } else if (TYPE_TRADING_CALENDAR.equals(productType)) {
                mNavigationBar.setCustomerTitle(getAppResources().getString(R.string.products_trading_calendar));
            }
        }


    }
}
