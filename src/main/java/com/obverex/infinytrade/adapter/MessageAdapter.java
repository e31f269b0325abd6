/*
 * RecyclerView adapter for a message list built on DayNightListAdapter. Each item's dataType
 * selects the view type, and only TYPE_MESSAGE gets an inflated row and a Messageholder. Binding
 * writes the formatted time, title and subtitle, then colours every part of the row for the day or
 * night theme, which it reads from ThemeManager on each bind.
 */
package com.obverex.infinytrade.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.MessageModel;
import com.obverex.infinytrade.model.MessageRootModel;
import com.obverex.infinytrade.view.DateUtil;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.ThemeManager;

public class MessageAdapter extends DayNightListAdapter<MessageRootModel, RecyclerView.ViewHolder> {
    /**
     * Used for strings and theme resources during binding.
     */
    public Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so the data list decides which kind of row
        // each position gets.
        return getData().get(position).dataType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Any type other than TYPE_MESSAGE gives null here and in onCreateItemView, so the data
        // must hold only message items.
        if (viewType == MessageRootModel.TYPE_MESSAGE) {
            return new Messageholder(itemView);
        }
        return null;
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == MessageRootModel.TYPE_MESSAGE) {
            return inflater.inflate(R.layout.rv_item_message, parent, false);
        }
        return null;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, MessageRootModel data, int position) {
        // The type is read again from the position; the cast to MessageModel holds only when
        // TYPE_MESSAGE items are MessageModel instances.
        if (getItemViewType(position) == MessageRootModel.TYPE_MESSAGE) {
            Messageholder messageholder = (Messageholder) holder;
            MessageModel messageModel = (MessageModel) data;


            // updateDate must be a numeric timestamp string, or Long.valueOf throws
            // NumberFormatException. Today's messages show the today string plus "HH:mm"; others
            // show "MM-dd HH:mm". When updateDate is empty, tvTime is cleared.
            String updateDate = messageModel.updateDate;
            if (!TextUtils.isEmpty(updateDate)) {
                if (DateUtil.isToday(Long.valueOf(updateDate))) {
                    updateDate = context.getString(R.string.today) + DateUtil.format(updateDate, "HH:mm");
                } else {
                    updateDate = DateUtil.format(updateDate, "MM-dd HH:mm");
                }
                messageholder.tvTime.setText(updateDate);
            } else {
                messageholder.tvTime.setText("");
            }

            messageholder.tvTitle.setText(messageModel.title);
            messageholder.tvContent.setText(messageModel.subTitle);
            // The subtitle text is still set, but the view is hidden, so the subtitle never shows
            // whatever its value.
            messageholder.tvContent.setVisibility(View.GONE);


            Drawable timeDrawable;
            Drawable linearDrawable;
            int timeTextColor;
            int contentTextColor;
            int rlColor;
            // Only the exact string "day" selects day resources; any other theme value falls to
            // night resources. equals is called on the theme, so getTheme must not return null.
            if (ThemeManager.getInstance().getTheme().equals("day")) {
                timeDrawable = context.getResources().getDrawable(R.drawable.shape_message_time_day);
                linearDrawable = context.getResources().getDrawable(R.drawable.shape_home_market_data_day);
                timeTextColor = context.getResources().getColor(R.color.color_share_text_day);
                contentTextColor = context.getResources().getColor(R.color.color_text_value_day);
                rlColor = context.getResources().getColor(R.color.color_background_day);
            } else {
                timeDrawable = context.getResources().getDrawable(R.drawable.shape_message_time_night);
                linearDrawable = context.getResources().getDrawable(R.drawable.shape_home_market_data_night);
                timeTextColor = context.getResources().getColor(R.color.color_share_text_night);
                contentTextColor = context.getResources().getColor(R.color.color_text_value_night);
                rlColor = context.getResources().getColor(R.color.color_background_night);
            }
            // Every colour and background is set on each bind, so a recycled holder never keeps
            // the previous theme's look.
            messageholder.tvTime.setBackground(timeDrawable);
            messageholder.tvTime.setTextColor(timeTextColor);
            messageholder.llContent.setBackground(linearDrawable);
            messageholder.tvTitle.setTextColor(contentTextColor);
            messageholder.tvContent.setTextColor(contentTextColor);
            messageholder.tvDetails.setTextColor(contentTextColor);
            messageholder.rlLine.setBackgroundColor(rlColor);

        }
    }

    /**
     * Fields are package-private so the binding class can assign them.
     */
    public class Messageholder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.rl_line)
        RelativeLayout rlLine;

        public Messageholder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MessageAdapter$Messageholder_ViewBinding; a
            // missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

}
