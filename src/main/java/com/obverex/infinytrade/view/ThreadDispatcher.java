package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Abstract base class for dispatching <code>Runnable</code> objects to threads.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class ThreadDispatcher {

    /**
     * Executes the command <code>runnable</code>.
     */
    public abstract void execute(@NonNull Runnable runnable);

    /**
     * A boolean value that indicates whether the current thread is the main thread
     *
     * @return Return True if the current thread is main thread, or False
     */
    public abstract boolean isMainThread();

    /**
     * Cause the command <code>runnable</code> to run in the main thread.
     * <p>
     * <code>runnable</code>, the {@link Runnable} object to run in the main thread
     */
    public abstract void postToMain(@NonNull Runnable runnable);

    /**
     * Cause the command <code>runnable</code> to run in the main thread.
     * <p>
     * If the current thread is main thread, the command runs synchronously on the current
     * thread
     * <p>
     * Otherwise, the command runs asynchronously through postToMain
     * <p>
     * <code>runnable</code> : the {@link Runnable} object to run in the main thread
     */
    public void runOnMainThread(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            // On the main thread the runnable finishes before this returns. Otherwise this returns
            // before it runs.
            postToMain(runnable);
        }
    }
}
