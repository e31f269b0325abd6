/*
 * Holds one SharedInstance, created once when the class is initialized and exposed as INSTANCE.
 */
package com.obverex.infinytrade.view;

@SinceVersion(version = "1.3")
public final class SharedInstance {

    @SharedAnnotation
    public static final SharedInstance INSTANCE;

    static {
        SharedInstance instance = new SharedInstance();
        INSTANCE = instance;
    }
}
