package com.obverex.infinytrade.view;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Decimal arithmetic without binary rounding noise, and number texts for display.
 */
public class NumberUtils {

    public static final int DIVIDE_SCALE = 10;

    /**
     * The float is taken as it prints, so a tick of 0.1f adds exactly 0.1.
     */
    public static double add(double value, float addend) {
        return BigDecimal.valueOf(value).add(new BigDecimal(Float.toString(addend))).doubleValue();
    }

    public static double subtract(double value, float subtrahend) {
        return BigDecimal.valueOf(value).subtract(new BigDecimal(Float.toString(subtrahend))).doubleValue();
    }

    /**
     * Division to ten decimals; dividing by zero gives 0.
     */
    public static double divide(double value, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The plain decimal text without trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Groups the integer digits by thousands, keeping the decimals: "1234567.5" gives "1,234,567.5".
     * Text that is not a number is returned as it is.
     */
    public static String formatNumber(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        try {
            BigDecimal number = new BigDecimal(value.trim());
            DecimalFormat format = new DecimalFormat("#,##0");
            format.setMinimumFractionDigits(Math.max(0, number.scale()));
            format.setMaximumFractionDigits(Math.max(0, number.scale()));
            return format.format(number);
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
