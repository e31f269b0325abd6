package com.obverex.infinytrade.view;

import android.util.Log;

/**
 * Writes the crash log of the crash screen to the error log.
 */
public class CrashPresenter extends BasePresenter<CrashContract.View> implements CrashContract.Presenter {

    public static final String TAG = "CrashPresenter";

    public CrashPresenter(CrashContract.View view) {
        super(view);
    }

    @Override
    public void handleCrashLog(String errorDetails) {
        Log.e(TAG, errorDetails);
    }
}
