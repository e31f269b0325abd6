/*
 * Base list adapter for position, order and trade rows that share one row layout. Each bind takes
 * the row background, the direction label and the text colours from the day or night palette,
 * chosen by getDayNightMode. It also branches on whether the item is a PositionModel, an
 * OrderModel or otherwise a TradeModel. Direction "0" gives the Buy_open label in green; any other
 * value keeps the default Sell_open label in red. Only the direction text is written here.
 */
package com.obverex.infinytrade.view.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.TradeModel;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.DayNightListAdapter;

public abstract class BaseTradeAdapter<T> extends  DayNightListAdapter<T, BaseTradeAdapter.OrderHolder> {
    /**
     * Colour resource id, not a resolved colour, of the most recently bound row; each bind
     * overwrites it.
     */
    public int textColor;

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        return inflater.inflate(R.layout.rv_item_trade, viewGroup, false);
    }

    @Override
    public OrderHolder createViewHolder(View view, int viewType) {
        return new OrderHolder(view);
    }

    @Override
    public void bindViewHolder(OrderHolder orderHolder, T t, final int position) {
        // Defaults are the Sell_open label and the main-text instrument colour; the branches below
        // change them by mode and direction.
        int backgroundId;
        int textColorId;
        int directionId = R.string.Sell_open;
        int styleTextId = R.color.color_main_text_day;
        // Any mode other than exactly "day" takes the night branch.
        if (getDayNightMode().equals("day")) {
            // Even positions get the light selector and odd ones the dark, so position 0 is light
            // and position 3 is dark.
            backgroundId = position % 2 == 0 ? R.drawable.selector_rv_item_light_day : R.drawable.selector_rv_item_dark_day;
            textColorId = R.color.color_red_text_day;
            if (t instanceof PositionModel) {
                PositionModel item = (PositionModel) t;
                // Only direction "0" switches to Buy_open and green; for example, "1" keeps
                // Sell_open in red.
                if (item.direction.equals("0")) {
                    directionId = R.string.Buy_open;
                    textColorId = R.color.color_green_text_day;
                }
                orderHolder.tvOrderVolume.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
                orderHolder.tvOrderPrice.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
            } else if (t instanceof OrderModel) {
                OrderModel item = (OrderModel) t;
                if (item.direction.equals("0")) {
                    if(!item.offsetFlag.equals("0")&&(item.exchangeId.equals("SHFE")||item.exchangeId.equals("INE"))){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                    directionId = R.string.Buy_open;
                    textColorId = R.color.color_green_text_day;
                } else {
                    if(!item.offsetFlag.equals("0")&&(item.exchangeId.equals("SHFE")||item.exchangeId.equals("INE"))){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                }
                orderHolder.tvOrderVolume.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
                orderHolder.tvOrderPrice.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
                orderHolder.tvOrderOther.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
            } else {
                // Any item that is not a PositionModel or OrderModel is cast here. Another type
                // throws ClassCastException, and null passes the cast but fails on item.direction.
                TradeModel item = (TradeModel) t;
                if (item.direction.equals("0")) {
                    if(!item.offsetFlag.equals("0")&&(item.exchangeId.equals("SHFE")||item.exchangeId.equals("INE"))){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                    directionId = R.string.Buy_open;
                    textColorId = R.color.color_green_text_day;
                } else {
                    if(!item.offsetFlag.equals("0")&&(item.exchangeId.equals("SHFE")||item.exchangeId.equals("INE"))){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                }
                // Trade rows colour volume and the extra field here but not price; price is set
                // after the branches.
                orderHolder.tvOrderVolume.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
                orderHolder.tvOrderOther.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_day));
            }
            styleTextId = R.color.color_main_text_day;
            // Details text uses the underline colour rather than the value colour.
            orderHolder.tvOrderDetails.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_under_line_day));
        } else {
            // Same even/odd alternation, using the night drawables.
            backgroundId = position % 2 == 0 ? R.drawable.selector_rv_item_light_night : R.drawable.selector_rv_item_dark_night;
            textColorId = R.color.color_red_text_night;
            if (t instanceof PositionModel) {
                PositionModel item = (PositionModel) t;
                if (item.direction.equals("0")) {
                    directionId = R.string.Buy_open;
                    textColorId = R.color.color_green_text_night;
                }
                orderHolder.tvOrderVolume.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
                orderHolder.tvOrderPrice.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
            } else if (t instanceof OrderModel) {
                OrderModel item = (OrderModel) t;
                if (item.direction.equals("0")) {
                    if(!item.offsetFlag.equals("0")){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                    directionId = R.string.Buy_open;
                    textColorId = R.color.color_green_text_night;
                } else {
                    if(!item.offsetFlag.equals("0")){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                }
                orderHolder.tvOrderVolume.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
                orderHolder.tvOrderPrice.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
                orderHolder.tvOrderOther.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
            } else {
                TradeModel item = (TradeModel) t;
                if (item.direction.equals("0")) {
                    if(!item.offsetFlag.equals("0")){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                    directionId = R.string.Buy_open;
                    textColorId = R.color.color_green_text_night;
                } else {
                    if(!item.offsetFlag.equals("0")){
                        if("1".equals(item.offsetFlag)){
                        }
                    }
                }
                orderHolder.tvOrderVolume.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
                orderHolder.tvOrderOther.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_text_value_night));
            }
            styleTextId = R.color.color_main_text_night;
            orderHolder.tvOrderDetails.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_under_line_night));
        }
        // Set on every bind because rows are recycled and may still hold the other parity's
        // background.
        orderHolder.itemView.setBackgroundResource(backgroundId);
        orderHolder.tvOrderInstrument.setTextColor(AppContext.getInstance().getResources().getColor(styleTextId));
        orderHolder.tvOrderDirection.setTextColor(AppContext.getInstance().getResources().getColor(textColorId));
        textColor = textColorId;
        // Runs after the branches, so price always ends in the direction colour. This replaces the
        // value colour set above for position and order rows.
        orderHolder.tvOrderPrice.setTextColor(AppContext.getInstance().getResources().getColor(textColorId));
        // setText with a string resource id, resolved against the view's context.
        orderHolder.tvOrderDirection.setText(directionId);
    }

    /**
     * Holds the seven row views, which ButterKnife fills through the matching _ViewBinding class.
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.btn_order_control)
        public TextView btnOrderControl;

        @BindView(R.id.tv_order_direction)
        public TextView tvOrderDirection;
        @BindView(R.id.tv_order_instrument)
        public TextView tvOrderInstrument;
        @BindView(R.id.tv_order_volume)
        public TextView tvOrderVolume;
        @BindView(R.id.tv_order_price)
        public TextView tvOrderPrice;
        @BindView(R.id.tv_order_other)
        public TextView tvOrderOther;
        @BindView(R.id.tv_order_details)
        public TextView tvOrderDetails;
        public OrderHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor because bindViewHolder reads these fields without
            // null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
