/*
 * Keeps tasks by integer id in a SparseArray and forwards cancel, progress and failure updates to
 * the matching task. Unknown ids are ignored, and cancel removes a task from the registry before
 * calling its cancel.
 */
package com.obverex.infinytrade.view;

import android.util.SparseArray;

public class TaskRegistry<T extends Task> {

    public final SparseArray<T> tasks = new SparseArray<>(); // 按任务 id 保存的任务

    // 注册一个任务
    public void register(T task) {
        // An id already present is replaced without cancelling the earlier task.
        tasks.remove(task.getId());
        tasks.put(task.getId(), task);
    }

    public void cancel(int taskId) {
        T task = remove(taskId);
        if (task == null) {
            return;
        }
        task.cancel();
    }

    public void cancelAll() {
        // Clears the live array and cancels from a copy, so cancel callbacks that touch the
        // registry don't alter the loop.
        SparseArray<T> backup = tasks.clone();
        tasks.clear();
        for (int i = 0, size = backup.size(); i < size; i++) {
            T task = backup.get(backup.keyAt(i));
            task.cancel();
        }
    }

    public boolean contains(int taskId) {
        return get(taskId) != null;
    }

    public T get(int taskId) {
        return tasks.get(taskId);
    }

    public T remove(int taskId) {
        T task = get(taskId);
        if (task != null) {
            tasks.remove(taskId);
            return task;
        }
        return null;
    }

    public void updateProgress(int taskId, int status) {
        T task = get(taskId);
        if (task == null) {
            return;
        }
        task.setStatus(status);
        // Every progress update also switches the task out of indeterminate mode.
        task.setIndeterminate(false);
    }

    public void setFailed(int taskId, int errorCode, int errorMessage) {
        T task = get(taskId);
        if (task == null) {
            return;
        }
        task.setStatus(3);
        task.setErrorInfo(errorCode, errorMessage);
    }
}
