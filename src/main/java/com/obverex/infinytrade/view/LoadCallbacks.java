package com.obverex.infinytrade.view;

/**
 * Callbacks of a load that reports only that it has finished.
 */
public interface LoadCallbacks {

    interface OnComplete {
        void callback();
    }
}
