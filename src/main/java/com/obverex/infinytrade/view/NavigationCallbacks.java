package com.obverex.infinytrade.view;

import android.os.Bundle;

/**
 * Life-cycle, account and network hooks that the base screens and the socket subscriber receive.
 * Every hook does nothing unless the implementor overrides it.
 */
public interface NavigationCallbacks {

    /**
     * The service of the given interface, built on the registered front server.
     */
    static <S> S create(Class<S> service) {
        return ServiceLocator.create(service);
    }

    default void onRestoreState(Bundle savedInstanceState) {
    }

    default void onInitData(Bundle savedInstanceState) {
    }

    default void onOverlayCheck() {
    }

    default void onLoadDataPrepared() {
    }

    default void onPresenterRefresh() {
    }

    default void onReLogin() {
    }

    default void onLogout() {
    }

    default void onNavigationEvent(AccountEvent event) {
    }

    default void onEventReceived(AccountEvent event) {
    }

    default void onNetworkLost() {
    }

    default void onNetworkRestored(NetworkEvent event) {
    }
}
