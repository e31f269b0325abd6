/*
 * Holds double-precision constants for numeric work, computed once in the static initializer. Each
 * root and reciprocal is derived from the value assigned just before it, so the order of the
 * assignments matters.
 */
package com.obverex.infinytrade.view;

/**
 * 数学计算过程中一些常量
 */
public final class NumericConstants {
    /**
     * log(2)
     */
    @Constant
    public static final double LN2;

    /**
     * 最小步长
     */
    @Constant
    public static final double EPSILON;

    @SharedAnnotation
    public static final NumericConstants INSTANCE = new NumericConstants();

    /**
     * sqrt(EPSILON)
     */
    @Constant
    public static final double SQRT_EPSILON;

    /**
     * sqrt(SQRT_EPSILON)
     */
    @Constant
    public static final double QUARTER_ROOT_EPSILON;

    /**
     * 1/SQRT_EPSILON
     */
    @Constant
    public static final double INV_SQRT_EPSILON;

    /**
     * 1/QUARTER_ROOT_EPSILON
     */
    @Constant
    public static final double INV_QUARTER_ROOT_EPSILON;

    static {
        LN2 = Math.log(2);
        // The gap between 1.0 and the next larger double, 2^-52, about 2.22e-16.
        EPSILON = Math.ulp(1d);
        // 2^-26, about 1.49e-8.
        SQRT_EPSILON = Math.sqrt(EPSILON);
        // 2^-13, about 1.22e-4.
        QUARTER_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);
        // 2^26 = 67108864.
        INV_SQRT_EPSILON = 1/SQRT_EPSILON;
        INV_QUARTER_ROOT_EPSILON = 1/QUARTER_ROOT_EPSILON;
    }
}
