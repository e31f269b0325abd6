package com.obverex.infinytrade.view;

/**
 * Tells the edit screen whether any row is checked, so it can enable its delete button.
 */
public interface CheckStateCallbacks {

    interface CheckStateChangeListener {
        void setDeleteEnabled(boolean enabled);
    }
}
