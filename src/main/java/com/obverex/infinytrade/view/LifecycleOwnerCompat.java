package com.obverex.infinytrade.view;

/**
 * Deprecated interface extending LifecycleHolder that declares a single getLifecycle method.
 */
@Deprecated
public interface LifecycleOwnerCompat extends LifecycleHolder {

    @MarkerAnnotation
    androidx.lifecycle.g getLifecycle();
}
