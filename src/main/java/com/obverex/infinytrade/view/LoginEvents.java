package com.obverex.infinytrade.view;

import org.greenrobot.eventbus.EventBus;

/**
 * Announces the steps of a trade login on the EventBus: the logon was accepted (caches of the old
 * session are cleared by then), and the session is ready (investors and base info loaded).
 */
public class LoginEvents {

    public static final String LOGON = "logon";
    public static final String READY = "ready";

    private static final LoginEvents instance = new LoginEvents();

    public static LoginEvents getInstance() {
        return instance;
    }

    /**
     * The event posted; type is LOGON or READY.
     */
    public static class Event {
        public final String type;

        public Event(String type) {
            this.type = type;
        }
    }

    public void notifyLogon() {
        EventBus.getDefault().post(new Event(LOGON));
    }

    /**
     * Also tells the open screens, which load again for the account now logged in.
     */
    public void notifyReady() {
        EventBus.getDefault().post(new Event(READY));
        for (ConnectionListener listener : EventBus2.getDefault().getListeners()) {
            if (listener instanceof NavigationCallbacks) {
                ((NavigationCallbacks) listener).onReLogin();
            }
        }
    }

    /**
     * Tells the open screens that the account logged out, so they show the guest's state again.
     */
    public void notifyLogout() {
        for (ConnectionListener listener : EventBus2.getDefault().getListeners()) {
            if (listener instanceof NavigationCallbacks) {
                ((NavigationCallbacks) listener).onLogout();
            }
        }
    }
}
