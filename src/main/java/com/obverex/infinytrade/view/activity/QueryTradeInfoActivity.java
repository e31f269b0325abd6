/*
 * Shows a horizontally scrollable table of past trades for one account, which the user can filter
 * by instrument and by trade date. onRestoreState builds the navigation, date and title popups,
 * and then starts the presenter. The presenter calls back into showDropDownItems, showTitle and
 * showTrades, and showTitle runs the first query. Queries take the chosen instrument and the date
 * label with its dashes stripped, and the list they return is rendered row by row by
 * HisTradeAdapter. The header and content scroll views copy each other's horizontal offset so that
 * the columns stay aligned.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.HisTradeModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.base.BaseListActivity;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.popupwindow.DatePickerSheetPopupWindow;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.TradeInfoContract;
import com.obverex.infinytrade.view.ViewHelper;
import com.obverex.infinytrade.view.DateUtil;
import com.obverex.infinytrade.widget.table.ObservableHorizontalScrollView;

import java.util.List;

/**
 * 成交信息查询页面
 * 
 */
public class QueryTradeInfoActivity extends BaseListActivity<TradeInfoContract.Presenter>
        implements TradeInfoContract.View2, DatePickerSheetPopupWindow.DateChooseListener {

    @BindView(R.id.ll_search) LinearLayout llSearch;
    @BindView(R.id.ll_pick_time) LinearLayout llPickTime;
    @BindView(R.id.tv_all_time) TextView tvAllTime;
    @BindView(R.id.ll_search_instrument) LinearLayout llSearchInstrument;
    @BindView(R.id.tv_query_instrument) TextView tvQueryInstrument;
    @BindView(R.id.iv_clear) ImageView ivClear;
    @BindView(R.id.sv_head) ObservableHorizontalScrollView headHorizontalScrollView;
    @BindView(R.id.sv_content) ObservableHorizontalScrollView contentHorizontalScrollView;
    @BindView(R.id.tv_account_id) TextView tvAccountId;
    @BindView(R.id.tv_investor_id) TextView tvInvestorId;
    @BindView(R.id.tv_instrument_id) TextView tvInstrumentId;
    @BindView(R.id.tv_offset_flag) TextView tvOffsetFlag;
    @BindView(R.id.tv_order_sys_id) TextView tvOrderSysId;
    @BindView(R.id.tv_trade_price) TextView tvTradePrice;
    @BindView(R.id.tv_trade_volume) TextView tvTradeVolume;
    @BindView(R.id.tv_trade_amnt) TextView tvTradeAmnt;
    @BindView(R.id.tv_trade_time) TextView tvTradeTime;
    /**
     * Both popups are created in onRestoreState, so the click handlers that show them depend on
     * that method having run first.
     */
    public DropDownListNavPopupWindow navPopup;
    public DropDownListPopupWindow dropDownPopup;

    /**
     * Passed to navigateTo for the instrument search screen; onActivityResult uses it to recognise
     * that screen's reply.
     */
    public final int requestCode = 998;

    /**
     * Null until an instrument is picked from the presenter or returned by the search screen; it
     * is passed to queries as is, except in the search-button branch.
     */
    public InstrumentModel selectedInstrument;
    public DatePickerSheetPopupWindow datePickerPopup;

    @Override
    public ListAdapter createAdapter() {
        return new HisTradeAdapter();
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        // The listener fields are assigned by field initializers, which run at construction, so
        // they are already non-null when this hook runs.
        headHorizontalScrollView.setScrollViewListener(headScrollListener);
        contentHorizontalScrollView.setScrollViewListener(contentScrollListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging and pull-to-refresh are switched off, so the list changes only when an explicit
        // query delivers a full result through showTrades.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_query_trade_info;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        navPopup = new DropDownListNavPopupWindow(this, DropDownListNavPopupWindow.TAB_HISTORY);
        datePickerPopup = new DatePickerSheetPopupWindow(this);
        // The date label starts from the picker's default selection, so the first query sent from
        // showTitle already carries a date.
        tvAllTime.setText(DateUtil.format(datePickerPopup.getSelectedTimeMillis(), "yyyy-MM-dd"));
        datePickerPopup.setOnDateChooseListener(this);

        dropDownPopup = new DropDownListPopupWindow(this);
        dropDownPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String res) {
                // Passes both the index and the text of the chosen title entry to the presenter.
                presenter.onTitleItemSelected(position, res);
            }
        });

        // constructed only for its side effect on this activity
        new ViewHelper(this);

        // Started last so that callbacks such as showDropDownItems, which writes into
        // dropDownPopup, find every popup already built.
        presenter.start();
    }


    @Override
    public void onNavigationBarReady(final NavigationBar navBar) {
        navBar.addImageMenuItem(R.drawable.ic_common_menu, "nav", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navPopup.showAsDropDown(navBar, 0,
                        0);
            }
        });

        // setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds; using the minimum size keeps the arrow at
        // its natural size.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_common_drop_night);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        navBar.getCustomerTitleView().setCompoundDrawables(null, null, drawable, null);
        // Converts the 8 dp gap to pixels for the current screen density.
        navBar.getCustomerTitleView().setCompoundDrawablePadding(DensityUtil.dp2px(this, 8.0F));
        navBar.getCustomerTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dropDownPopup.showDropDownAtScreenCenter(navBar);
            }
        });
    }

    @Override
    public void showDropDownItems(List<String> items) {
        dropDownPopup.setItems(items);
    }

    @Override
    public void onDateChosen(Long timeMills) {
        // A null choice empties the label, so later queries send an empty date string.
        if (timeMills == null) {
            tvAllTime.setText("");
        } else {
            tvAllTime.setText(DateUtil.format(timeMills, "yyyy-MM-dd"));
        }
    }

    @Override
    public void onInstrumentSelected(InstrumentModel instrument) {
        // A null selection is ignored, which keeps the previous instrument and label.
        if (instrument == null) {
            return;
        }

        tvQueryInstrument.setText(instrument.realmGet$instrumentId());
        selectedInstrument = instrument;
        // The label holds yyyy-MM-dd text, so removing the dashes sends eight digits in yyyyMMdd
        // order; an empty label sends an empty string.
        presenter.queryTrades(instrument, tvAllTime.getText().toString().replace("-", ""));
    }

    @Override
    public void measureContentWidth() {
        //重新计算contentWidth
        contentHorizontalScrollView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        int w_spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.AT_MOST);
        int h_spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.AT_MOST);

        contentHorizontalScrollView.measure(w_spec, h_spec);
    }

    @Override
    public void showTitle(String accountId) {
        setTitle(accountId);
        // On the first call selectedInstrument may still be null, so the first query is sent with
        // no instrument, only the date.
        presenter.queryTrades(selectedInstrument, tvAllTime.getText().toString().replace("-", ""));
    }

    @Override
    public void showTrades(List<HisTradeModel> trades) {
        dataHelper.setData(trades);
    }

    /**
     * The same string goes to both popups' setAccount and to the adapter's day/night mode;
     * bindViewHolder treats any value other than "day" as night.
     */
    @Override
    public void onMessage(String mode) {
        super.onMessage(mode);
        datePickerPopup.setAccount(mode);
        navPopup.setAccount(mode);
        ((DayNightListAdapter) dataHelper).setDayNightMode(mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, cancelled searches and replies with no data are all
        // ignored.
        if (requestCode == this.requestCode
                && resultCode == RESULT_OK
                && data != null) {

            // Only the selection and its label change here; no query runs until the user taps
            // search.
            if (data.getParcelableExtra("searchInstrument") != null) {
                selectedInstrument = data.getParcelableExtra("searchInstrument");
                tvQueryInstrument.setText(selectedInstrument.realmGet$instrumentId());
            }
        }
    }

    @OnClick({R.id.ll_search, R.id.ll_pick_time, R.id.ll_search_instrument, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:

                // The label, not selectedInstrument, decides the filter: after iv_clear empties
                // the text, the old instrument is still held but null is sent instead.
                presenter.queryTrades(StringUtils.isEmpty(tvQueryInstrument.getText().toString()) ? null : selectedInstrument, tvAllTime.getText().toString().replace("-", ""));

                break;
            case R.id.ll_pick_time:

                datePickerPopup.show();

                break;
            case R.id.ll_search_instrument:
                navigateTo("searchInstrument", requestCode);
                break;
            case R.id.iv_clear:
                // Only the text is cleared; selectedInstrument keeps its value, and the search
                // branch above ignores it while the label is empty.
                tvQueryInstrument.setText("");
                break;
        }
    }

    public ObservableHorizontalScrollView.ScrollListener headScrollListener =
            new ObservableHorizontalScrollView.ScrollListener() {
                @Override
                public void onScrolled(ObservableHorizontalScrollView scrollView, int x, int y,
                        int

                        oldX, int oldY) {
                    // Only the horizontal offset is copied, with y fixed at 0, so scrolling the
                    // header moves the content columns to the same x.
                    contentHorizontalScrollView.scrollTo(x, 0);
                }
            };
    public ObservableHorizontalScrollView.ScrollListener contentScrollListener =
            new ObservableHorizontalScrollView.ScrollListener() {
                @Override
                public void onScrolled(ObservableHorizontalScrollView scrollView, int x, int y,
                        int oldX, int oldY) {
                    // The mirror of the header listener: content scrolling drags the header to the
                    // same x position.
                    headHorizontalScrollView.scrollTo(x, 0);
                }
            };



    /**
     * Renders one trade per row; each bind also recolours every cell for the current day or night
     * mode, because recycled rows may carry colours from the other mode.
     */
    public class HisTradeAdapter extends DayNightListAdapter<HisTradeModel, HisTradeHolder> {

        @Override
        public View onCreateItemView(LayoutInflater layoutInflater, ViewGroup parent, int itemViewType) {
            return layoutInflater.inflate(R.layout.rv_item_query_trade_info, parent, false);
        }

        @Override
        public void bindViewHolder(HisTradeHolder holder, HisTradeModel item, int position) {
            // The base class binds first, and the texts and colours set below are applied after
            // it.
            super.bindViewHolder(holder, item, position);
            holder.tvAccountId.setText(item.accountID);
            holder.tvInvestorId.setText(item.investorID);
            holder.tvInstrumentId.setText(item.instrumentID);
            holder.tvOrderSysId.setText(item.tradeID);
            // Numeric fields are turned into strings before formatting, so price, volume and
            // amount all pass through the same formatNumber path.
            holder.tvTradePrice.setText(StringUtils.formatNumber(String.valueOf(item.tradePrice)));
            holder.tvTradeVolume.setText(StringUtils.formatNumber(String.valueOf(item.tradeVolume)));
            holder.tvTradeAmnt.setText(StringUtils.formatNumber(String.valueOf(item.tradeAmnt)));
            holder.tvTradeTime.setText(item.tradeTime);

            // direction "0" yields a buy label in red, and any other value yields a sell label in
            // green. offsetFlag "0" means open. For other flags, SHFE and INE trades split into
            // "1" (yd label) and every other flag (today label), while all other exchanges get the
            // plain position label. For example, direction "1", offsetFlag "1" and exchID "SHFE"
            // give sell_position_yd in green. direction, offsetFlag and exchID are dereferenced
            // with equals, so a null in any of them throws.
            int resId, colorId;
            if (getDayNightMode().equals("day")) {
                if (item.direction.equals("0")) {
                    if (item.offsetFlag.equals("0")) {
                        resId = R.string.buy_open;
                        colorId = R.color.color_red_text_day;
                    } else {
                        if (item.exchID.equals("SHFE") || item.exchID.equals("INE")) {
                            if ("1".equals(item.offsetFlag)) {
                                resId = R.string.buy_position_yd;
                                colorId = R.color.color_red_text_day;
                            } else {
                                resId = R.string.buy_position_today;
                                colorId = R.color.color_red_text_day;
                            }
                        } else {
                            resId = R.string.buy_position;
                            colorId = R.color.color_red_text_day;
                        }
                    }
                } else {
                    if (item.offsetFlag.equals("0")) {
                        resId = R.string.sell_open;
                        colorId = R.color.color_green_text_day;
                    } else {
                        if (item.exchID.equals("SHFE") || item.exchID.equals("INE")) {
                            if ("1".equals(item.offsetFlag)) {
                                resId = R.string.sell_position_yd;
                                colorId = R.color.color_green_text_day;
                            } else {
                                resId = R.string.sell_position_today;
                                colorId = R.color.color_green_text_day;
                            }
                        } else {
                            resId = R.string.sell_position;
                            colorId = R.color.color_green_text_day;
                        }
                    }

                }
                // The account and investor columns use the main text colour, and every other
                // column uses the value colour; the offset column is coloured separately below.
                holder.tvAccountId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_main_text_day));
                holder.tvInvestorId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_main_text_day));
                holder.tvInstrumentId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
                holder.tvOrderSysId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
                holder.tvOrderSysId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
                holder.tvTradePrice.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
                holder.tvTradeVolume.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
                holder.tvTradeAmnt.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
                holder.tvTradeTime.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_day));
            } else {
                if (item.direction.equals("0")) {
                    if (item.offsetFlag.equals("0")) {
                        resId = R.string.buy_open;
                        colorId = R.color.color_red_text_night;
                    } else {
                        if (item.exchID.equals("SHFE") || item.exchID.equals("INE")) {
                            if ("1".equals(item.offsetFlag)) {
                                resId = R.string.buy_position_yd;
                                colorId = R.color.color_red_text_night;
                            } else {
                                resId = R.string.buy_position_today;
                                colorId = R.color.color_red_text_night;
                            }
                        } else {
                            resId = R.string.buy_position;
                            colorId = R.color.color_red_text_night;
                        }
                    }
                } else {
                    if (item.offsetFlag.equals("0")) {
                        resId = R.string.sell_open;
                        colorId = R.color.color_green_text_night;
                    } else {
                        if (item.exchID.equals("SHFE") || item.exchID.equals("INE")) {
                            if ("1".equals(item.offsetFlag)) {
                                resId = R.string.sell_position_yd;
                                colorId = R.color.color_green_text_night;
                            } else {
                                resId = R.string.sell_position_today;
                                colorId = R.color.color_green_text_night;
                            }
                        } else {
                            resId = R.string.sell_position;
                            colorId = R.color.color_green_text_night;
                        }
                    }
                }
                // Night branch: the same column colour split as in day mode, using the night
                // palette.
                holder.tvAccountId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_main_text_night));
                holder.tvInvestorId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_main_text_night));
                holder.tvInstrumentId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
                holder.tvOrderSysId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
                holder.tvOrderSysId.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
                holder.tvTradePrice.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
                holder.tvTradeVolume.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
                holder.tvTradeAmnt.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
                holder.tvTradeTime.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_text_value_night));
            }
            // Every branch of the tree above assigns both resId and colorId, so the label and its
            // colour always match the chosen case.
            holder.tvOffsetFlag.setText(resId);
            holder.tvOffsetFlag.setTextColor(AppContext.getContext().getResources().getColor(colorId));
        }

        @Override
        public HisTradeHolder createViewHolder(View itemView, int itemViewType) {
            return new HisTradeHolder(itemView);
        }


    }

    /**
     * Holds one row's text views; the constructor fills them right away, so bindViewHolder can
     * write to them without null checks.
     */
    public static class HisTradeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_account_id)
        TextView tvAccountId;
        @BindView(R.id.tv_investor_id)
        TextView tvInvestorId;
        @BindView(R.id.tv_instrument_id)
        TextView tvInstrumentId;
        @BindView(R.id.tv_offset_flag)
        TextView tvOffsetFlag;
        @BindView(R.id.tv_order_sys_id)
        TextView tvOrderSysId;
        @BindView(R.id.tv_trade_price)
        TextView tvTradePrice;
        @BindView(R.id.tv_trade_volume)
        TextView tvTradeVolume;
        @BindView(R.id.tv_trade_amnt)
        TextView tvTradeAmnt;
        @BindView(R.id.tv_trade_time)
        TextView tvTradeTime;

        public HisTradeHolder(View itemView) {
            super(itemView);
            // Looks up the row views from itemView, so the ids must exist in the row layout
            // inflated by onCreateItemView.
            ButterKnife.bind(this, itemView);
        }

    }
}
