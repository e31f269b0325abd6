package com.obverex.infinytrade.view;

/**
 * A callback with no data, run when the event it was registered for happens.
 */
public interface ActionCallback {
    void onAction();
}
