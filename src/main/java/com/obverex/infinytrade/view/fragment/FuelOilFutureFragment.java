/*
 * Detail page for one product, whose title and type come from the fragment arguments
 * "PRODUCT_NAME" and "PRODUCT_TYPE". Four section headers each flip a flag that shows or hides
 * their section, and the products header controls a list of documents. The presenter loads those
 * documents by product type and hands them to showProducts, which fills the adapter created in
 * initListeners. Two other headers post an EventBus message and close the two product activities.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.ProductsDocModel;
import com.obverex.infinytrade.view.AccountManager;
import com.obverex.infinytrade.view.DayNightListAdapter;
import org.greenrobot.eventbus.EventBus;
import com.obverex.infinytrade.view.FuelOilContract;
import com.obverex.infinytrade.view.FuelOilPresenterImpl;
import com.obverex.infinytrade.view.activity.ProductsActivity;
import com.obverex.infinytrade.view.activity.ProductsDetialActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;

import java.util.List;

public class FuelOilFutureFragment extends
        BaseFragment<FuelOilContract.FuelOilPresenter> implements FuelOilContract.FuelOilView{
    @BindView(R.id.fuel_oil_margin)
    LinearLayout mFuelOilMargin;
    @BindView(R.id.fuel_oil_trading_tv)
    TextView mFuelOilTradingTv;
    @BindView(R.id.fuel_oil_trading)
    LinearLayout mFuelOilTrading;
    @BindView(R.id.fuel_oil_fees)
    LinearLayout mFuelOilFees;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.si_products_info)
    SingleItem siProductsInfo;
    @BindView(R.id.si_margin)
    SingleItem siMargin;
    @BindView(R.id.si_fees)
    SingleItem siFees;
    @BindView(R.id.si_trading_calendar)
    SingleItem siTradingCalendar;
    @BindView(R.id.si_market_data)
    SingleItem siMarketData;
    @BindView(R.id.si_market_rearch)
    SingleItem siMarketRearch;

    public LinearLayoutManager layoutManager;
    public ProductsDocAdapter adapter;

    /**
     * Each flag flips on every click, and visibility is set from the new value. Starting from
     * false, the first click always shows the section, whatever the layout's initial visibility
     * is.
     */
    public boolean productsVisible = false;
    public boolean marginVisible = false;
    public boolean feesVisible = false;
    public boolean tradingVisible = false;

    @Override
    public void setupNavigationBar(NavigationBar navigationBar) {
        super.setupNavigationBar(navigationBar);
        // getArguments() must be non-null here and in onInitData and onClick, or these calls
        // throw.
        String name = getArguments().getString("PRODUCT_NAME");
        navigationBar.setCustomerTitle(name);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The presenter is built with this view and used on the next line, so that construction
        // must make presenter available. adapter must already exist for the showProducts call that
        // follows.
        new FuelOilPresenterImpl(this);
        presenter.loadProducts(getArguments().getString("PRODUCT_TYPE"));
    }

    @Override
    public void showProducts(List<ProductsDocModel> products) {
        adapter.setData(products);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fuel_oil_future;
    }

    @Override
    public void initListeners() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ProductsDocAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.si_products_info, R.id.si_fees, R.id.si_margin, R.id.si_trading_calendar,
            R.id.si_market_rearch, R.id.si_market_data})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.si_products_info:
                productsVisible = !productsVisible;
                // The header's indicator selection mirrors the flag, so it tracks whether the
                // section is open.
                siProductsInfo.getIndicator().setSelected(productsVisible);
                if (productsVisible) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.si_fees:
                feesVisible = !feesVisible;
                siFees.getIndicator().setSelected(feesVisible);
                if (feesVisible) {
                    mFuelOilFees.setVisibility(View.VISIBLE);
                } else {
                    mFuelOilFees.setVisibility(View.GONE);
                }
                break;
            case R.id.si_margin:
                marginVisible = !marginVisible;
                siMargin.getIndicator().setSelected(marginVisible);
                if (marginVisible) {
                    mFuelOilMargin.setVisibility(View.VISIBLE);
                } else {
                    mFuelOilMargin.setVisibility(View.GONE);
                }
                break;
            case R.id.si_trading_calendar:
                tradingVisible = !tradingVisible;
                siTradingCalendar.getIndicator().setSelected(tradingVisible);
                if (tradingVisible) {
                    mFuelOilTrading.setVisibility(View.VISIBLE);
                } else {
                    mFuelOilTrading.setVisibility(View.GONE);
                }
                break;
            case R.id.si_market_data:
                // Both messages use code 99, so subscribers must tell them apart by their
                // payloads: a String array holding "1" and the product type here, and an int array
                // of 2 and 3 below.
                EventMessage<String[]> marketDataMessage = new EventMessage<String[]>(
                        99, new String[]{"1",getArguments().getString("PRODUCT_TYPE")});
                EventBus.getDefault().post(marketDataMessage);
                // The message is posted before the activities are finished, so it is sent even
                // though this screen then closes.
                AccountManager.getInstance().finishActivity(ProductsDetialActivity.class);
                AccountManager.getInstance().finishActivity(ProductsActivity.class);
                break;
            case R.id.si_market_rearch:
                EventMessage<int[]> marketResearchMessage = new EventMessage<int[]>(
                        99, new int[]{2,3});
                EventBus.getDefault().post(marketResearchMessage);
                AccountManager.getInstance().finishActivity(ProductsDetialActivity.class);
                AccountManager.getInstance().finishActivity(ProductsActivity.class);
                break;
        }
    }

    public static class ProductsDocSpareHolder extends
            RecyclerView.ViewHolder {

        public ProductsDocSpareHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ProductsDocViewHolder extends
            RecyclerView.ViewHolder {

        public ProductsDocViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * This class is an inner class rather than a static nested one, so it can reach the fragment's
     * resources and host activity through FuelOilFutureFragment.this.
     */
    public class ProductsDocAdapter extends
            DayNightListAdapter<ProductsDocModel, FuelOilFutureFragment.ProductsDocViewHolder> {

        @Override
        public FuelOilFutureFragment.ProductsDocViewHolder createViewHolder(View
                                                                                       itemView, int viewType) {
            return new FuelOilFutureFragment.ProductsDocViewHolder(itemView);
        }

        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int
                viewType) {
            return inflater.inflate(R.layout.rv_item_products_doc, parent, false);
        }

        @Override
        public void bindViewHolder(FuelOilFutureFragment.ProductsDocViewHolder
                                                  holder, final ProductsDocModel item, int position) {
            // The row layout's root must be a SingleItem, or this cast fails.
            SingleItem itemView = (SingleItem) holder.itemView;
            // Colors are set on every bind because holders are recycled. Any mode other than "day"
            // gets the night colors.
            if (getDayNightMode().equals("day")) {
                itemView.setBackgroundColor(FuelOilFutureFragment.this.getResources().getColor(R.color.color_block_day));
                itemView.setTitleColor(FuelOilFutureFragment.this.getResources().getColor(R.color.color_main_text_day));
                itemView.setCountColor(FuelOilFutureFragment.this.getResources().getColor(R.color.color_main_text_day));
            } else {
                itemView.setBackgroundColor(FuelOilFutureFragment.this.getResources().getColor(R.color.color_block_night));
                itemView.setTitleColor(FuelOilFutureFragment.this.getResources().getColor(R.color.color_main_text_night));
                itemView.setCountColor(FuelOilFutureFragment.this.getResources().getColor(R.color.color_main_text_night));
            }
            // The title may wrap over several lines, and the indicator is hidden because these
            // rows do not expand.
            itemView.getTitleView().setSingleLine(false);
            itemView.getIndicator().setVisibility(View.GONE);
            itemView.setTitle(item.getTitle());
            // A new listener is attached on each bind and captures this row's item, so a recycled
            // row opens the document it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("title", item.getTitle());
                    // The product URL is appended to the fixed base with no separator in between,
                    // so getProductsUrl must supply its own leading path.
                    intent.putExtra("linkurl",
                            "https://cms.trading.example"
                                    + item.getProductsUrl());
                    ((BaseActivity) FuelOilFutureFragment.this.getActivity()).startActivityByName(intent,
                            "newsdetail");
                }
            });
        }
    }
}
