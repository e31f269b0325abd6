package com.obverex.infinytrade.view;

public final class SharedHolder {

    /**
     * The single shared instance, created when the class initialises.
     */
    @SharedAnnotation
    public static final SharedHolder INSTANCE = new SharedHolder();
}
