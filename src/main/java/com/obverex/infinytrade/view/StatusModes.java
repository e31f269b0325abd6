/*
 * Holds three byte constants, MODE_ONE to MODE_THREE, valued 1, 2 and 3.
 */
package com.obverex.infinytrade.view;

public final class StatusModes {
    public static final byte MODE_ONE = 1;
    public static final byte MODE_TWO = 2;
    public static final byte MODE_THREE = 3;
}
