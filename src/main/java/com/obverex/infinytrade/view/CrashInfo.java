package com.obverex.infinytrade.view;

import android.app.Activity;

import java.io.Serializable;

/**
 * What the crash screen offers: whether restart is possible, the activity a restart opens, and
 * whether the error details can be shown.
 */
public class CrashInfo implements Serializable {

    public boolean restartEnabled = true;
    public boolean showDetails = true;
    public Class<? extends Activity> restartActivity;

    public boolean isRestartEnabled() {
        return restartEnabled;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public Class<? extends Activity> getRestartActivity() {
        return restartActivity;
    }
}
