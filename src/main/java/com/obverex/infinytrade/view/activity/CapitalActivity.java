/*
 * Shows a key/value list supplied by CapitalPresenter, with a title drop-down for choosing a type
 * and a menu icon that opens a navigation popup. onCreate disables paging, creates the presenter
 * and both popups, and then starts the presenter, which answers through showTitle, showTypes and
 * showCapitals. Picking a drop-down entry passes its position and text to presenter.selectType,
 * which closes the loop back to those view methods. CapitalAdapter draws each row in day or night
 * colours.
 */
package com.obverex.infinytrade.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.model.KeyValueModel;
import com.obverex.infinytrade.view.CapitalContract;
import com.obverex.infinytrade.view.CapitalPresenter;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.ListAdapter;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.base.BaseListActivity;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;

import java.util.List;

public class CapitalActivity extends BaseListActivity<CapitalContract.Presenter> implements CapitalContract.View {


    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {

        Drawable drawable = getResources().getDrawable(R.drawable.ic_common_drop_night);
        // Compound drawables are drawn only once their bounds are set; here the bounds match the
        // drawable's minimum size, and the drawable is placed to the right of the title as a
        // drop-down arrow.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        navigationBar.getCustomerTitleView().setCompoundDrawables(null,null,drawable,null);
        navigationBar.getCustomerTitleView().setCompoundDrawablePadding(DensityUtil
                .dp2px(this,8.0F));
        navigationBar.getCustomerTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dropDownPopup is read when the title is tapped, not when the listener is
                // attached, so it only has to exist by the first tap.
                dropDownPopup.showDropDownAtScreenCenter(navigationBar);
            }
        });


        navigationBar.addImageMenuItem(R.drawable.ic_common_menu, "settings", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navPopup.showDropDown(navigationBar,0,0);
            }
        });

    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }


    @Override
    public void showTypes(List<String> types) {
        dropDownPopup.setItems(types);
    }

    @Override
    public void showCapitals(List<KeyValueModel> capitals) {
        dataHelper.loadData(capitals, true);
    }


    public DropDownListPopupWindow dropDownPopup;
    public DropDownListNavPopupWindow navPopup;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list has no paging, so both pull-to-refresh and load-more are turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        new CapitalPresenter(this);
        dropDownPopup = new DropDownListPopupWindow(this);
        dropDownPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                presenter.selectType(position, item);
            }
        });
        navPopup = new DropDownListNavPopupWindow(this, DropDownListNavPopupWindow.TAB_STATEMENT);
        // Started last, after both popups exist, so that showTypes, which writes into
        // dropDownPopup, finds it already built.
        presenter.start();
    }

    @Override
    public ListAdapter createAdapter() {
        return new CapitalAdapter();
    }

    public class CapitalAdapter extends DayNightListAdapter<KeyValueModel, CapitalHolder> {
        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.rv_item_capital, parent, false);
        }

        @Override
        public void bindViewHolder(CapitalHolder holder, KeyValueModel item, int position) {
            // The root view of the row layout is a SingleItem, so itemView is cast straight to it.
            SingleItem singleItem = (SingleItem) holder.itemView;
            // Only the exact string "day" selects the day colours; any other mode value falls to
            // the night colours.
            if (getDayNightMode().equals("day")){
                singleItem.setBackgroundColor(getResources().getColor(R.color.color_block_day));
                singleItem.setTitleColor(getResources().getColor(R.color.color_main_text_day));
                singleItem.setCountColor(getResources().getColor(R.color.color_main_text_day));
            }else {
                singleItem.setBackgroundColor(getResources().getColor(R.color.color_block_night));
                singleItem.setTitleColor(getResources().getColor(R.color.color_main_text_night));
                singleItem.setCountColor(getResources().getColor(R.color.color_main_text_night));
            }
            singleItem.setTitle(item.key);
            // Row 1 shows its value unchanged, and every other row goes through
            // NumberUtils.formatNumber; for example, rows 0 and 2 are formatted and row 1 is not.
            if (position == 1) {
                singleItem.setCount(item.value);
            } else {
                singleItem.setCount(NumberUtils.formatNumber(item.value));
            }
        }

        @Override
        public CapitalHolder createViewHolder(View v, int type) {
            return new CapitalHolder(v);
        }
    }

    /**
     * Holds no fields; the adapter reaches the SingleItem through itemView.
     */
    public static class CapitalHolder extends RecyclerView.ViewHolder {
        public CapitalHolder(View itemView) {
            super(itemView);
        }
    }
}
