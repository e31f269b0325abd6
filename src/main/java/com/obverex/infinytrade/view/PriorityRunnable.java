/*
 * Wraps a Runnable: on each run it first lowers the current thread to background priority, then
 * calls the delegate.
 */
package com.obverex.infinytrade.view;

import android.os.Process;

public class PriorityRunnable implements Runnable
{
    public final Runnable mDelegate;

    public PriorityRunnable(Runnable delegate)
    {
        mDelegate = delegate;
    }

    @Override
    public void run()
    {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mDelegate.run();
    }
}
