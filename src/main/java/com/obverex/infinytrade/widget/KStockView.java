/*
 * Combines a K-line chart with a horizontal strip of selectable index labels, one item per
 * KLineChartView.IndexType constant in declaration order. Tapping an item updates the adapter's
 * selectedIndex and the outer indexType and switches the chart's index type. setKLineData passes
 * the current indexType along, so later data loads keep the selection. A theme name of "day" picks
 * day styling for the strip, chart and items, and any other name picks night styling. The
 * remaining methods mostly forward to the chart.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevan.app.R;
import com.talranix.kedelllibrary.stock.KLineChartView;
import com.talranix.kedelllibrary.stock.StockQuote;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class KStockView extends LinearLayout {

    public KLineChartView chart;
    public LinearLayout indexRoot;
    public RecyclerView indexList;
    public IndexAdapter indexAdapter;
    public TextView settingView;
    /**
     * Starts as VOL and is updated by selectIndex. setKLineData reads it.
     */
    public KLineChartView.IndexType indexType = KLineChartView.IndexType.VOL;
    /**
     * Holds the last non-null list passed to setKLineData, stored as given.
     */
    public ArrayList<StockQuote> kLineData;

    public KStockView(Context context) {
        // Delegates to the two-argument constructor, so initView runs exactly once per instance.
        this(context, null);
    }

    public KStockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KStockView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void clearChart() {
        chart.clearData();
    }

    public ArrayList<StockQuote> getKLineData() {
        return kLineData;
    }

    public final void initView(Context context) {
        // The layout is attached to this view, so the findViewById calls below find its children.
        View.inflate(context, R.layout.view_k_stock, this);
        chart = findViewById(R.id.k_line_chart_view);
        indexRoot = findViewById(R.id.ll_index_root);
        indexList = findViewById(R.id.rv_index);
        settingView = findViewById(R.id.tv_setting);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indexList.setLayoutManager(layoutManager);
        indexAdapter = new IndexAdapter();
        indexList.setAdapter(indexAdapter);
    }

    public void reloadChart() {
        this.chart.postAutoScroll();
    }

    public int getKLinePosition() {
        return this.chart.getPosition();
    }

    public int getTypeSelectedIndex() {
        return this.indexAdapter.getSelectedIndex();
    }

    public void setKLineCandleNum(int num) {
        this.chart.setCandleNum(num);
    }

    /**
     * A null list is ignored and the previous data stays on the chart.
     */
    public void setKLineData(ArrayList<StockQuote> stockQuotes) {
        if (stockQuotes != null) {
            kLineData = stockQuotes;
            chart.setData(kLineData, indexType);
        }
    }

    public void setKLinePosition(int position) {
        this.chart.setPosition(position);
    }

    public void setNum(int num) {
        chart.setNum(num);
    }

    /**
     * name must be non-null. Anything other than "day", including "night" or an empty string,
     * takes the night background.
     */
    public void setThemeName(String name) {
        if (name.equals("day")) {
            indexRoot.setBackgroundResource(R.drawable.shape_chart_index_bg_day);
        } else {
            indexRoot.setBackgroundResource(R.drawable.shape_chart_index_bg_night);
        }
        chart.setThemeName(name);
        indexAdapter.setTheme(name);
    }

    /**
     * Unlike a tap, this does not call chart.setIndexType, so the chart picks up the new type only
     * on the next setKLineData. index must be a valid IndexType position whenever it differs from
     * the current selection.
     */
    public void setTypeSelectedIndex(int index) {
        this.indexAdapter.selectIndex(index);
        indexList.scrollToPosition(index);
    }

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        public IndexViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An inner class so that it can reach chart, getContext and the outer indexType.
     */
    public class IndexAdapter extends RecyclerView.Adapter<IndexViewHolder> {

        public String theme = "day";
        public int selectedIndex;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void onBindViewHolder(IndexViewHolder viewHolder, int position) {
            final TextView itemView = (TextView) viewHolder.itemView;
            // The listener captures the bound position. Every selection or theme change rebinds
            // all items, so the captured positions stay current.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIndex(position);
                    chart.setIndexType(KLineChartView.IndexType.values()[position]);
                }
            });
            // The day theme colors come from resources, while every other theme uses fixed ARGB
            // values.
            if (this.theme.equals("day")) {
                if (selectedIndex == position) {
                    itemView.setTextColor(getContext().getResources().getColor(R.color.color_text_value_day));
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.color_tab_background_day));
                } else {
                    itemView.setTextColor(getContext().getResources().getColor(R.color.color_text_grey));
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.color_background_day));
                }
            } else {
                if (selectedIndex == position) {
                    itemView.setTextColor(0xFF648AC7);
                    itemView.setBackgroundColor(0xFF2F2F2F);
                } else {
                    itemView.setTextColor(0xFF707070);
                    itemView.setBackgroundColor(0xFF151619);
                }
            }
            // The label comes from the constant at the same position, matching the type chosen on
            // click.
            itemView.setText(KLineChartView.IndexType.values()[position].getLabel());
        }

        public IndexAdapter() {
            this(0);
        }

        public IndexAdapter(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_k_stock_index, parent, false);
            return new IndexViewHolder(itemView);
        }

        /**
         * Re-selecting the current index is ignored and causes no rebind. A new index also updates
         * the outer indexType used for future data loads.
         */
        public void selectIndex(int index) {
            if (index != selectedIndex) {
                selectedIndex = index;
                indexType = KLineChartView.IndexType.values()[index];
                notifyDataSetChanged();
            }
        }

        /**
         * An unchanged theme skips the rebind. theme must be non-null because equals is called on
         * the stored value, not the argument.
         */
        public void setTheme(String theme) {
            if (this.theme.equals(theme)) return;
            this.theme = theme;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return KLineChartView.IndexType.values().length;
        }

    }

}
