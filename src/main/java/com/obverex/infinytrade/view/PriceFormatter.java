package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Quote arithmetic and quote texts. The market server marks a price it has no value for with the
 * largest double; format turns such prices into 0 so they show and compute as "no price", and the
 * price texts show a 0 price as the default value "--".
 */
public class PriceFormatter {

    private static double valid(double price) {
        return price >= Double.MAX_VALUE / 2 || Double.isNaN(price) ? 0 : price;
    }

    /**
     * Clears the "no value" marker from every price of the quote, in place.
     */
    public static void format(InstrumentOptionalModel m) {
        m.lastPrice = valid(m.lastPrice);
        m.preSettlementPrice = valid(m.preSettlementPrice);
        m.settlementPrice = valid(m.settlementPrice);
        m.preClosePrice = valid(m.preClosePrice);
        m.openPrice = valid(m.openPrice);
        m.highestPrice = valid(m.highestPrice);
        m.lowestPrice = valid(m.lowestPrice);
        m.closePrice = valid(m.closePrice);
        m.upperLimitPrice = valid(m.upperLimitPrice);
        m.lowerLimitPrice = valid(m.lowerLimitPrice);
        m.bidPrice1 = valid(m.bidPrice1);
        m.bidPrice2 = valid(m.bidPrice2);
        m.bidPrice3 = valid(m.bidPrice3);
        m.bidPrice4 = valid(m.bidPrice4);
        m.bidPrice5 = valid(m.bidPrice5);
        m.askPrice1 = valid(m.askPrice1);
        m.askPrice2 = valid(m.askPrice2);
        m.askPrice3 = valid(m.askPrice3);
        m.askPrice4 = valid(m.askPrice4);
        m.askPrice5 = valid(m.askPrice5);
    }

    /**
     * Change against the pre-settlement price; 0 while either price is missing.
     */
    public static double calcUpperLowerPrice(InstrumentOptionalModel m) {
        if (m.lastPrice == 0 || m.preSettlementPrice == 0) {
            return 0;
        }
        return m.lastPrice - m.preSettlementPrice;
    }

    /**
     * Change against the pre-settlement price in percent, to two decimals (the screens show it as
     * it is); 0 while either price is missing.
     */
    public static double calcUpperLowerPercent(InstrumentOptionalModel m) {
        if (m.lastPrice == 0 || m.preSettlementPrice == 0) {
            return 0;
        }
        return BigDecimal.valueOf((m.lastPrice - m.preSettlementPrice) / m.preSettlementPrice * 100)
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Change of a price against a base price.
     */
    public static double calcChange(double price, double basePrice) {
        return price - basePrice;
    }

    /**
     * A change in percent of the base price; 0 while the base price is missing.
     */
    public static double calcChangePercent(double change, double basePrice) {
        if (basePrice == 0) {
            return 0;
        }
        return change / basePrice * 100;
    }

    /**
     * The price rounded to the nearest multiple of the tick; a price without a tick stays as it is.
     */
    public static double roundToTick(double price, double tick) {
        if (tick <= 0) {
            return price;
        }
        BigDecimal step = BigDecimal.valueOf(tick);
        return BigDecimal.valueOf(price).divide(step, 0, RoundingMode.HALF_UP).multiply(step).doubleValue();
    }

    /**
     * Decimal places of a tick: 0.2 gives 1, 0.005 gives 3, 1 gives 0.
     */
    private static int decimals(double tick) {
        return Math.max(0, BigDecimal.valueOf(tick).stripTrailingZeros().scale());
    }

    /**
     * The plain number without trailing zeros, e.g. a limit price in a confirm message.
     */
    public static String format(double value) {
        return NumberUtils.format(value);
    }

    /**
     * At most the given decimals, trailing zeros dropped: (3500.25, 4) gives "3500.25".
     */
    public static String format(double value, int maxDecimals) {
        return BigDecimal.valueOf(value).setScale(maxDecimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * At least the tick's decimals, keeping any further ones the value has: (3500, 0.2) gives
     * "3500.0", (3500.25, 0.2) gives "3500.25".
     */
    public static String format(double value, double tick) {
        BigDecimal number = BigDecimal.valueOf(value).stripTrailingZeros();
        return number.setScale(Math.max(decimals(tick), number.scale())).toPlainString();
    }

    public static String formatPrice(double price, double tick) {
        return formatPrice(price, tick, true);
    }

    /**
     * The price with the tick's decimals; with emptyAsDefault a 0 (no price) shows as "--".
     */
    public static String formatPrice(double price, double tick, boolean emptyAsDefault) {
        if (emptyAsDefault && price == 0) {
            return StringUtils.DEFAULT_VALUE;
        }
        return BigDecimal.valueOf(price).setScale(decimals(tick), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A quote figure to at most the tick's decimals, trailing zeros dropped; 0 shows as "--".
     */
    public static String formatValue(double value, double tick) {
        if (value == 0) {
            return StringUtils.DEFAULT_VALUE;
        }
        return format(value, decimals(tick));
    }

    /**
     * A volume as a whole number.
     */
    public static String formatVolume(double volume) {
        return String.valueOf((long) volume);
    }

    public static String formatNumber(double value) {
        return NumberUtils.format(value);
    }

    public static String formatNumber(String value) {
        return StringUtils.formatNumber(value);
    }

    /**
     * An amount with two decimals.
     */
    public static String formatAmount(String amount) {
        return StringUtils.formatAmount(amount);
    }

    /**
     * Price times volume with the tick's decimals.
     */
    public static String formatTotal(String price, double volume, float tick) {
        BigDecimal total = BigDecimal.valueOf(StringUtils.parseDouble(price)).multiply(BigDecimal.valueOf(volume));
        return total.setScale(decimals(Double.parseDouble(Float.toString(tick))), RoundingMode.HALF_UP).toPlainString();
    }
}
