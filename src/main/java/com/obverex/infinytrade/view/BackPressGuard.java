/*
 * Wraps a broadcast receiver for ACTION_CLOSE_SYSTEM_DIALOGS. start and stop register and
 * unregister it on the given context, and the receiver calls Callback.onDismiss only when the
 * broadcast's reason extra is the home key or recent apps.
 */
package com.obverex.infinytrade.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the system dialogs closing because the user leaves the screen with the home or
 * recent-apps key, and tells the screen so it can cover its content.
 */
public class BackPressGuard {

    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    public static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    public interface Callback {
        void onDismiss();
    }

    public final Context context;
    public final Callback callback;
    public final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public boolean registered;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Comparing from the constants' side lets a broadcast with no reason extra (null) fall
            // through; any other reason is ignored.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                callback.onDismiss();
            }
        }
    };

    public BackPressGuard(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // The registered flag makes repeated start or stop calls harmless; Android throws when
        // unregistering a receiver that is not registered.
        if (!registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
