package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.PositionModel;

/**
 * Told by PositionManager when a position of the current account is added, updated or removed.
 */
public interface PositionChangeListener {
    void onPositionChanged(ChangeType type, PositionModel position, boolean realTime);
}
