package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import android.content.res.Configuration;

public final class ConfigurationLocaleHelper {

    @NonNull
    public static qd1 getLocaleList(@NonNull Configuration configuration) {
        // Configuration.getLocales exists only from API level 24, so callers must guard older
        // devices.
        return qd1.n(configuration.getLocales());
    }
}
