package com.obverex.infinytrade.view;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads numbers and text out of parsed JSON values (numbers or strings) and formats numbers for
 * the charts.
 */
public class ValueParser {

    private static final ValueParser instance = new ValueParser();

    public static ValueParser getInstance() {
        return instance;
    }

    // A number, or text holding one; anything else counts as 0.
    public double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    // NaN and infinities count as 0 so they do not spoil running sums.
    public double normalize(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
    }

    // Rounded half up to the given number of decimals, e.g. (3.14159, 2) gives "3.14".
    public String formatPrice(double value, int decimals) {
        return BigDecimal.valueOf(normalize(value)).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public String formatNumber(double value, int decimals) {
        return formatPrice(value, decimals);
    }

    // 12345678 with 2 decimals gives "12.35M"; keepZeros false drops trailing zeros ("1.5K").
    public String formatWithUnit(double value, int decimals, boolean keepZeros) {
        double abs = Math.abs(value);
        if (abs >= 1e9) {
            return trim(formatPrice(value / 1e9, decimals), keepZeros) + "B";
        } else if (abs >= 1e6) {
            return trim(formatPrice(value / 1e6, decimals), keepZeros) + "M";
        } else if (abs >= 1e3) {
            return trim(formatPrice(value / 1e3, decimals), keepZeros) + "K";
        }
        return trim(formatPrice(value, decimals), keepZeros);
    }

    // Units of ten thousand (万) and a hundred million (亿).
    public String formatWithChineseUnit(double value, int decimals, boolean keepZeros) {
        double abs = Math.abs(value);
        if (abs >= 1e8) {
            return trim(formatPrice(value / 1e8, decimals), keepZeros) + "亿";
        } else if (abs >= 1e4) {
            return trim(formatPrice(value / 1e4, decimals), keepZeros) + "万";
        }
        return trim(formatPrice(value, decimals), keepZeros);
    }

    private String trim(String number, boolean keepZeros) {
        if (keepZeros || !number.contains(".")) {
            return number;
        }
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
