/*
 * Runnable that empties a SerialExecutor's pending list in order on the current thread, then tells
 * the executor that draining has ended.
 */
package com.obverex.infinytrade.view;

import android.os.Process;
import android.util.Log;

public final class TaskDrainer implements Runnable {

    public final SerialExecutor pool;

    public TaskDrainer(SerialExecutor pool) {
        this.pool = pool;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (!SerialExecutor.pendingTasks(pool).isEmpty()) {
                // The head is read before it is removed, so tasks run first-in first-out; null
                // entries are skipped.
                Runnable r = (Runnable) SerialExecutor.pendingTasks(pool).get(0);
                SerialExecutor.pendingTasks(pool).remove(0);
                if (r != null) {
                    r.run();
                }
            }
        } catch (Exception e) {
            // a failing task ends the drain
            Log.e("TaskDrainer", "Queued task failed", e);
        } finally {
            // Runs even after a task fails, so the executor is notified whether or not tasks
            // remain.
            SerialExecutor.onDrained(pool);
        }
    }
}
