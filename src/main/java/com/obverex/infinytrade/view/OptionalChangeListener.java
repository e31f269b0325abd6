package com.obverex.infinytrade.view;

/**
 * Told by InstrumentRepository2 when the favourite (self-chosen) instruments change.
 */
public interface OptionalChangeListener {
    void onChanged();
}
