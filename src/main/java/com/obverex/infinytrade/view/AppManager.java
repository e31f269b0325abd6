package com.obverex.infinytrade.view;

import android.content.Context;

/**
 * Gives code without a context of its own the application context.
 */
public class AppManager {

    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public Context getContext() {
        return AppContext.getContext();
    }
}
