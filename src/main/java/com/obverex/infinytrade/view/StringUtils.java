package com.obverex.infinytrade.view;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String checks and the number texts of the trade screens. An empty or unreadable number reads as
 * 0; a missing value to show reads as "--".
 */
public class StringUtils {

    public static final String DEFAULT_VALUE = "--";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String valueOrDefault(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    public static String orDefault(String str) {
        return valueOrDefault(str, DEFAULT_VALUE);
    }

    public static String toDisplayText(String str) {
        return valueOrDefault(str, DEFAULT_VALUE);
    }

    /**
     * "1.50" gives "1.5" and "3500.0" gives "3500"; text that is not a number is shown as it is.
     */
    public static String formatNumber(String str) {
        if (isEmpty(str)) {
            return DEFAULT_VALUE;
        }
        try {
            return new BigDecimal(str).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * An amount with two decimals; empty text gives "0.00".
     */
    public static String formatAmount(String str) {
        return BigDecimal.valueOf(parseDouble(str)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double parseDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDoubleOrDefault(String str, String defaultValue) {
        return parseDouble(isEmpty(str) ? defaultValue : str);
    }

    public static int parseInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String str) {
        return parseDouble(str);
    }

    public static int toInt(String str) {
        return parseInt(str);
    }
}
