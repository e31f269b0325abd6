package com.obverex.infinytrade.view;

import android.content.Context;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order flags and their labels, order status texts, the automatic open/close split of an order
 * against a position, and the amounts shown while entering an order.
 * Offset flags: "0" open, "1" close, "3" close today, "4" close yesterday, "5" auto.
 * Hedge flags: "1" speculation, "3" hedging.
 */
public class OrderStatusUtils {

    /**
     * SHFE and INE keep today's and yesterday's positions apart, so closing there names which.
     */
    private static boolean closesByDay(String exchangeId) {
        return "SHFE".equals(exchangeId) || "INE".equals(exchangeId);
    }

    /**
     * Offset labels without an exchange: auto, open and close.
     */
    public static List<String> getOffsetFlagList() {
        return getOffsetFlagList(null);
    }

    /**
     * Offset labels for the exchange; SHFE and INE add close today and close yesterday.
     */
    public static List<String> getOffsetFlagList(String exchangeId) {
        Context context = AppContext.getContext();
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.auto));
        list.add(context.getString(R.string.open_position));
        list.add(context.getString(R.string.evening_up));
        if (closesByDay(exchangeId)) {
            list.add(context.getString(R.string.evening_up_today));
            list.add(context.getString(R.string.evening_up_yesterday));
        }
        return list;
    }

    /**
     * The offset flag of a label from getOffsetFlagList; anything else counts as auto.
     */
    public static String toOffsetFlag(String label) {
        Context context = AppContext.getContext();
        if (context.getString(R.string.open_position).equals(label)) {
            return "0";
        } else if (context.getString(R.string.evening_up).equals(label)) {
            return "1";
        } else if (context.getString(R.string.evening_up_today).equals(label)) {
            return "3";
        } else if (context.getString(R.string.evening_up_yesterday).equals(label)) {
            return "4";
        }
        return "5";
    }

    public static List<String> getHedgeFlagList() {
        Context context = AppContext.getContext();
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.speculate));
        list.add(context.getString(R.string.hedging));
        return list;
    }

    public static String getHedgeFlagName(String hedgeFlag) {
        Context context = AppContext.getContext();
        return "3".equals(hedgeFlag) ? context.getString(R.string.hedging) : context.getString(R.string.speculate);
    }

    /**
     * The hedge flag of a label from getHedgeFlagList; anything else counts as speculation.
     */
    public static String toHedgeFlag(String label) {
        return AppContext.getContext().getString(R.string.hedging).equals(label) ? "3" : "1";
    }

    /**
     * The text of an order status, from the string "order_status_" + status; a status without a
     * text shows as it is.
     */
    public static String getStatusText(Context context, String status) {
        int id = context.getResources().getIdentifier("order_status_" + status, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : status;
    }

    public static String getStatusText(String status) {
        return getStatusText(AppContext.getContext(), status);
    }

    /**
     * The SEHK price tick for a price level (the exchange's spread table).
     */
    public static float getSehkPriceTick(double price) {
        if (price < 0.25) {
            return 0.001f;
        } else if (price < 0.5) {
            return 0.005f;
        } else if (price < 10) {
            return 0.01f;
        } else if (price < 20) {
            return 0.02f;
        } else if (price < 100) {
            return 0.05f;
        } else if (price < 200) {
            return 0.1f;
        } else if (price < 500) {
            return 0.2f;
        } else if (price < 1000) {
            return 0.5f;
        } else if (price < 2000) {
            return 1f;
        } else if (price < 5000) {
            return 2f;
        }
        return 5f;
    }

    /**
     * Splits an order of volume in the given direction against the opposite position: what the
     * position can close is closed, the rest opens. On SHFE and INE yesterday's position is closed
     * first ("4"), then today's ("3"); elsewhere one close ("1") covers both. The orders carry
     * direction, volume and offset flag, keyed by offset flag, closes before the open.
     */
    public static Map<String, OrderModel> splitCloseOrders(PositionModel position, int volume, String direction) {
        Map<String, OrderModel> orders = new LinkedHashMap<>();
        int rest = volume;
        if (closesByDay(position.exchangeId)) {
            int yesterday = Math.min(rest, position.ydPositionClose);
            rest = addOrder(orders, "4", direction, yesterday, rest);
            int today = Math.min(rest, position.positionClose - position.ydPositionClose);
            rest = addOrder(orders, "3", direction, today, rest);
        } else {
            rest = addOrder(orders, "1", direction, Math.min(rest, position.positionClose), rest);
        }
        addOrder(orders, "0", direction, rest, rest);
        return orders;
    }

    private static int addOrder(Map<String, OrderModel> orders, String offsetFlag, String direction, int volume, int rest) {
        if (volume <= 0) {
            return rest;
        }
        OrderModel order = new OrderModel();
        order.direction = direction;
        order.offsetFlag = offsetFlag;
        order.volume = volume;
        orders.put(offsetFlag, order);
        return rest - volume;
    }

    /**
     * price x count x tick x volume multiple, e.g. the money a stop loss of count ticks puts at
     * risk for price lots. Two decimals at most.
     */
    public static String calculateAmount(double price, double count, double priceTick, double volumeMultiple) {
        return NumberUtils.format(NumberUtils.round(price * count * priceTick * volumeMultiple, 2));
    }

    /**
     * Estimated cost of opening volume lots with a stop loss of stopLossPoints ticks: per lot the
     * open fee, the margin and the stop-loss amount. A missing fee, margin or instrument counts
     * as 0.
     */
    public static String estimateFee(double volume, InvestorMarginModel margin, InvestorFeeModel fee,
                                     InstrumentModel instrument, double stopLossPoints) {
        double perLot = 0;
        if (fee != null) {
            perLot += fee.realmGet$openFeeAmt();
        }
        if (margin != null) {
            perLot += margin.realmGet$longMarginAmt();
        }
        if (instrument != null) {
            perLot += stopLossPoints * instrument.realmGet$priceTick() * instrument.realmGet$volumeMultiple();
        }
        return NumberUtils.format(NumberUtils.round(volume * perLot, 2));
    }
}
