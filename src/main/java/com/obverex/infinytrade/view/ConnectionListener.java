package com.obverex.infinytrade.view;

/**
 * A party that holds connection-bound state (screens, repositories). reset drops what belongs to
 * the old connection; by default there is nothing to drop.
 */
public interface ConnectionListener {

    default void reset() {
    }
}
