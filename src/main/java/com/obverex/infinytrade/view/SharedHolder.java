/*
 * Exposes one shared SharedHolder through INSTANCE; the class declares no other state.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

public final class SharedHolder {

    @NonNull
    public static final SharedHolder INSTANCE = new SharedHolder();
}
