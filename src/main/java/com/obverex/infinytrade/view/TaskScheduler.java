/*
 * Declares a scheduler that executes Runnables and can be cancelled.
 */
package com.obverex.infinytrade.view;

public interface TaskScheduler {
    void cancel();

    void execute(Runnable runnable);
}
