package com.obverex.infinytrade.view;

import android.content.res.Configuration;

public final class ConfigurationLocaleHelper {

    @ps1
    public static qd1 getLocaleList(@ps1 Configuration configuration) {
        // Configuration.getLocales exists only from API level 24, so callers must guard older
        // devices.
        return qd1.n(configuration.getLocales());
    }
}
