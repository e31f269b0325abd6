/*
 * Runs on the callback executor and reports the stored throwable to the original callback, passing
 * the wrapping ExecutorCallbackCall as the call.
 */
package com.obverex.infinytrade.view;

public class FailureRunnable<T> implements Runnable {

    /**
     * ExecutorCallback 对象。
     */
    public final ExecutorCallback<T> executorCallback;

    /**
     * 异常。
     */
    public final Throwable throwable;

    public FailureRunnable(ExecutorCallback<T> executorCallback, Throwable throwable) {
        this.executorCallback = executorCallback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        executorCallback.callback.onFailure(executorCallback.call, throwable);
    }
}
