/*
 * Relays changes of the default network to a NavigationCallbacks: onAvailable becomes
 * onNetworkRestored and onLost becomes onNetworkLost.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Tells a registered party when the default network is lost and when it is back.
 */
public class NetworkStateMonitor {

    public static void register(final NavigationCallbacks callbacks) {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each call registers a separate callback. The system runs these callbacks on a
        // connectivity thread, not on the main thread.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // A new, empty NetworkEvent is passed on each call.
                callbacks.onNetworkRestored(new NetworkEvent());
            }

            @Override
            public void onLost(Network network) {
                callbacks.onNetworkLost();
            }
        });
    }
}
