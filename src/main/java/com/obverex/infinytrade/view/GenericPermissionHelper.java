package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Request and rationale calls always throw, and shouldShowRationale always returns false.
 */
public class GenericPermissionHelper<T> extends PermissionHelper<T> {

    public GenericPermissionHelper(@ps1 T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @ps1 String... perms) {
        // Do nothing because we can never request permissions before API 23
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // Only Activity and Fragment hosts are accepted; any other host throws
        // IllegalStateException.
        if (getHost() instanceof Activity) {
            return (Activity) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).I1();
        } else {
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }

    @Override
    public boolean shouldShowRationale(@ps1 String perm) {
        return false;
    }

    @Override
    public void showRationale(@ps1 String rationale,
                              @ps1 String positiveButton,
                              @ps1 String negativeButton,
                              @c73 int theme,
                              int requestCode,
                              @ps1 String... perms) {
        // Do nothing because we can never request permissions before API 23
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
