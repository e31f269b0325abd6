/*
 * Permission helper for hosts that cannot request permissions at runtime. Both request and
 * rationale calls throw IllegalStateException, and shouldShowRationale always answers false.
 * getContext resolves a Context from the host, which must be an Activity or a Fragment.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.StyleRes;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class GenericPermissionHelper<T> extends PermissionHelper<T> {

    public GenericPermissionHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        // Do nothing because we can never request permissions before API 23
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // An Activity is its own Context. A Fragment returns its own getContext, which is null
        // while the fragment is not attached.
        if (getHost() instanceof Activity) {
            return (Activity) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        } else {
            // Any other host type fails here, so this helper can only be built around an Activity
            // or a Fragment when a Context is needed.
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return false;
    }

    @Override
    public void showRationale(@NonNull String rationale,
                              @NonNull String positiveButton,
                              @NonNull String negativeButton,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        // Do nothing because we can never request permissions before API 23
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
