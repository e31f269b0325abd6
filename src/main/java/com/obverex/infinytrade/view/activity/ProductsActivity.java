/*
 * Shows the product list screen: a theme-coloured navigation bar, three fixed entries that each
 * open a web page in the "newsdetail" screen, and one row per product appended to ll_p when the
 * presenter delivers data through showProducts. onPreCreateHook wires mRecyclerView to a vertical
 * layout manager and a ProductsAdapter. onRestoreState creates the presenter and starts it.
 * Tapping a product row opens "productsdetail" with that product's name, id and list position. Day
 * or night colours are picked by comparing the current theme or mode string with "day", and any
 * other value gets the night colours.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.model.ProductsQueryModel;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.LanguageUtils;
import com.obverex.infinytrade.view.ProductsContract;
import com.obverex.infinytrade.view.ProductsPresenter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductsActivity extends BaseActivity<ProductsContract.Presenter> implements ProductsContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.si_margin)
    SingleItem siMargin;
    @BindView(R.id.si_fees)
    SingleItem siFees;
    @BindView(R.id.si_trading_calendar)
    SingleItem siTradingCalendar;

    @BindView(R.id.ll_root_fragment_products)
    LinearLayout llRootFragmentProducts;
    @BindView(R.id.ll_p)
    LinearLayout ll_p;
    public static final String EXTRA_PRODUCT_NAME = "PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String EXTRA_PRODUCT_INDEX = "PRODUCT_INDEX";

    public LinearLayoutManager layoutManager;
    public ProductsActivity.ProductsAdapter adapter;
    public List<SingleItem> items;

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {

        navigationBar.setTag("skin:color_main_nav_dark_bar_background:background");
        // Any theme name other than "day" falls through to the night background.
        if (ThemeManager.getInstance().getTheme().equals("day")) {
            navigationBar.setBackgroundResource(R.color.color_main_nav_dark_bar_background_day);
        } else {
            navigationBar.setBackgroundResource(R.color.color_main_nav_dark_bar_background_night);
        }
        navigationBar.setCustomerTitle(getResources().getString(R.string.product));

    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The constructed presenter is not kept in a local, so presenter.start() works only if the
        // inherited presenter field is set by the time the next line runs.
        new ProductsPresenter(this);
        presenter.start();


    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        refreshNavigationBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_products;
    }

    /**
     * Shared handler for the three fixed entries. Each one builds its page link from a fixed base
     * plus an id query parameter, and appends "&language=cn" only when LanguageUtils reports
     * "chinese". It then opens the link in the "newsdetail" screen with that entry's own title and
     * sharing turned off.
     */
    @OnClick({R.id.si_margin, R.id.si_fees, R.id.si_trading_calendar})
    public void onClick(final View v) {


        Bundle bundle = new Bundle();

        String url = "";

        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.si_margin:

                // For example, tapping the margin entry with the language set to "chinese" sends a
                // link ending in "id=2&language=cn"; with any other language the link ends in
                // "id=2".
                if (LanguageUtils.getLanguage(this).equals("chinese")) {
                    url = "https://cms.exchange.example/webapp/#/product?id=2" + "&language=cn";
                } else {
                    url = "https://cms.exchange.example/webapp/#/product?id=2";
                }

                intent.putExtra("title", siMargin.getTitleString());
                intent.putExtra("isShare", false);
                intent.putExtra("linkurl", url);
                startActivityByName(intent, "newsdetail");
                break;
            case R.id.si_fees:
                if (LanguageUtils.getLanguage(this).equals("chinese")) {
                    url = "https://cms.exchange.example/webapp/#/product?id=3" + "&language=cn";
                } else {
                    url = "https://cms.exchange.example/webapp/#/product?id=3";
                }
                intent.putExtra("title", siFees.getTitleString());
                intent.putExtra("isShare", false);
                intent.putExtra("linkurl", url);
                startActivityByName(intent, "newsdetail");

                break;
            case R.id.si_trading_calendar:

                if (LanguageUtils.getLanguage(this).equals("chinese")) {
                    url = "https://cms.exchange.example/webapp/#/product?id=1" + "&language=cn";
                } else {
                    url = "https://cms.exchange.example/webapp/#/product?id=1";
                }
                intent.putExtra("title", siTradingCalendar.getTitleString());
                intent.putExtra("isShare", false);
                intent.putExtra("linkurl", url);
                startActivityByName(intent, "newsdetail");
                break;
            // Clicks from any other view id do nothing.
            default:
                break;
        }


    }

    /**
     * Builds one row per model into ll_p. An empty list adds nothing. Rows are appended after
     * whatever ll_p already holds, because nothing is removed first.
     */
    @Override
    public void showProducts(List<ProductsQueryModel> productsQueryModels) {

        for (int index = 0; index < productsQueryModels.size(); index++) {

            // Copied into a final local because the anonymous listener below can only capture
            // effectively final variables, and index changes on every iteration.
            final int showIndex = index;

            final String productName = productsQueryModels.get(index).getProductsName();

            final String productId = productsQueryModels.get(index).getProductsId();

            // With a null parent, the row's root layout_* attributes are not applied, and addView
            // later gives the row ll_p's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.item_product, null);
            SingleItem si = view.findViewById(R.id.si);

            // The product id is shown as the row's custom icon title, and the name becomes the
            // main title.
            si.setCustomIconTitle(productsQueryModels.get(index).getProductsId());
            si.setTitle(productName);
            // Only the last row hides its ll_m view; with three products, index 2 gives 2 + 1 >=
            // 3, so rows 0 and 1 keep it.
            if (index + 1 >= productsQueryModels.size()) {
                view.findViewById(R.id.ll_m).setVisibility(View.GONE);
            }

            si.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener carries the name, id and position captured for its own row,
                    // not the values from the last iteration.
                    startProductActivity("productsdetail", productName, productId, showIndex);

                }
            });

            ThemeManager.getInstance().applyTheme(view);

            ll_p.addView(view);
        }

    }

    /**
     * mRecyclerView must already be bound when this hook runs, because it is dereferenced here.
     * The list gets a vertical LinearLayoutManager and a fresh ProductsAdapter, and items starts
     * as an empty list.
     */
    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new ProductsAdapter();
        mRecyclerView.setAdapter(adapter);

        items = new ArrayList<>();

    }

    /**
     * Holder that keeps only the row view; the adapter reads everything through itemView.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {


        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter for mRecyclerView that shows each ProductsQueryModel's name in a SingleItem row
     * coloured for the current day or night mode.
     */
    public class ProductsAdapter extends DayNightListAdapter<ProductsQueryModel, ProductsActivity.ProductViewHolder> {


        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the view, since RecyclerView attaches it itself.
            return inflater.inflate(R.layout.rv_item_capital, parent, false);
        }

        @Override
        public void bindViewHolder(ProductsActivity.ProductViewHolder itemHolder, ProductsQueryModel itemData, int position) {


            // The root of rv_item_capital must be a SingleItem, or this cast throws
            // ClassCastException.
            SingleItem itemView = (SingleItem) itemHolder.itemView;


            // Colours are set on every bind because a recycled row may still carry the other
            // mode's colours. Any mode other than "day" gets the night colours.
            if (getDayNightMode().equals("day")) {

                itemView.setBackgroundColor(getResources().getColor(R.color.color_block_day));

                itemView.setTitleColor(getResources().getColor(R.color.color_main_text_day));
                itemView.setCountColor(getResources().getColor(R.color.color_main_text_day));
            } else {
                itemView.setBackgroundColor(getResources().getColor(R.color.color_block_night));

                itemView.setTitleColor(getResources().getColor(R.color.color_main_text_night));
                itemView.setCountColor(getResources().getColor(R.color.color_main_text_night));
            }

            itemView.setTitle(itemData.getProductsName());


        }

        @Override
        public ProductsActivity.ProductViewHolder createViewHolder(View itemView, int viewType) {
            return new ProductsActivity.ProductViewHolder(itemView);
        }
    }
}
