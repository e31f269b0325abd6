package com.obverex.infinytrade.view;

/**
 * Told by NumberPicker each time the shown value steps while scrolling.
 */
public interface ValueTickListener {
    void onTick();
}
