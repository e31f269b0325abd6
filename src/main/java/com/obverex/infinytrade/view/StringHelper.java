package com.obverex.infinytrade.view;

/**
 * Empty-text check of the push parsers.
 */
public class StringHelper {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }
}
