package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Deprecated interface extending LifecycleOwner that declares a single getLifecycle method.
 */
@Deprecated
public interface LifecycleOwnerCompat extends LifecycleOwner {

    @NonNull
    LifecycleRegistry getLifecycle();
}
