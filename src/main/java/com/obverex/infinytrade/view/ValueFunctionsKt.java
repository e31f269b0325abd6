/*
 * Builds one shared object when the class initializes, from Instances.create applied to
 * Timekeeper.now(), and returns it from getSharedInstance; calling the empty warmUp() still
 * triggers that initialization. applyTo evaluates a ValueApplier built from the function and
 * argument.
 */
package com.obverex.infinytrade.view;

public final class ValueFunctionsKt {
    @SharedAnnotation
    public static final Object sharedInstance;

    static {
        Object create = Instances.create(Timekeeper.now());
        sharedInstance = create;
    }

    public static final Object getSharedInstance() {
        return sharedInstance;
    }

    public static void warmUp() {
    }

    @OptInUsage(markerClass = ExperimentalMarker.class)
    @SinceVersion(version = "1.7")
    public static final <T, R> R applyTo(@SharedAnnotation ValueFunction<T, R> valueFunction, T t) {
        return new ValueApplier<>(valueFunction.getFunction(), t).evaluate();
    }
}
