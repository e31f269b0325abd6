/*
 * Wraps the locale list of an Android Configuration in androidx's LocaleListCompat, so callers get
 * one compatibility type for it.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;
import androidx.core.os.LocaleListCompat;

import android.content.res.Configuration;

public final class ConfigurationLocaleHelper {

    @NonNull
    public static LocaleListCompat getLocaleList(@NonNull Configuration configuration) {
        return LocaleListCompat.wrap(configuration.getLocales());
    }
}
