/*
 * Alternates row backgrounds between a light and a dark selector by position parity, using the day
 * set when the mode string equals "day" and the night set for any other value. Changing the mode
 * through setDayNightMode redraws every bound row.
 */
package com.obverex.infinytrade.view;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevan.app.R;

/**
 * 按日夜主题交替设置列表项背景的适配器。
 */
public abstract class DayNightListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    /**
     * Captured once when the adapter is built; it must not be null, because bindViewHolder calls
     * equals on it.
     */
    public String dayNightMode = ThemeManager.getInstance().getThemeMode();

    @Override
    public void bindViewHolder(VH holder, T data, int position) {
        if (getDayNightMode().equals("day")) {
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.drawable.selector_rv_item_light_day);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.selector_rv_item_dark_day);
            }
        } else {
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.drawable.selector_rv_item_light_night);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.selector_rv_item_dark_night);
            }
        }
    }

    public String getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(String dayNightMode) {
        this.dayNightMode = dayNightMode;
        notifyDataSetChanged();
    }
}
