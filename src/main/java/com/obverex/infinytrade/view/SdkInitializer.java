package com.obverex.infinytrade.view;

/**
 * The sleep (dormancy) setting: 1 when on, 0 when off, kept in Prefs under "dormancy". init loads
 * it once.
 */
public class SdkInitializer {

    public static final String KEY_DORMANCY = "dormancy";

    public static boolean initialized;
    public static int dormancyStatus;

    public static synchronized void init() {
        if (initialized || AppContext.getContext() == null) {
            return;
        }
        dormancyStatus = Prefs.getInt(AppContext.getContext(), KEY_DORMANCY, 0);
        initialized = true;
    }

    public static int getDormancyStatus() {
        init();
        return dormancyStatus;
    }

    public static synchronized void toggleDormancy() {
        init();
        dormancyStatus = dormancyStatus == 1 ? 0 : 1;
        Prefs.putInt(AppContext.getContext(), KEY_DORMANCY, dormancyStatus);
    }
}
