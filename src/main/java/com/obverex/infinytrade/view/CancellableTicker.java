/*
 * Contract for a ticker that is told the current tick value and can be cancelled.
 */
package com.obverex.infinytrade.view;

public interface CancellableTicker {
    void onTick(long currentTick);

    void cancel();
}
