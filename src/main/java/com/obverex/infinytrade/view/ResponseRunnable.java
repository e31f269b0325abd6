/*
 * Runs on the callback executor and forwards a response to the original callback, passing the
 * wrapping call.
 */
package com.obverex.infinytrade.view;

import java.io.IOException;

public class ResponseRunnable<T> implements Runnable {
    /**
     * ExecutorCallback 对象。
     */
    public final ExecutorCallback<T> executorCallback;

    /**
     * 响应对象。
     */
    public final HttpResponse<T> response;

    public ResponseRunnable(ExecutorCallback<T> executorCallback, HttpResponse<T> response) {
        this.executorCallback = executorCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // Cancellation is checked when this runs, so a call canceled after its response arrived is
        // reported as an IOException failure instead.
        if (executorCallback.call.delegate.isCanceled()) {
            executorCallback.callback.onFailure(executorCallback.call, new IOException("Canceled"));
        } else {
            executorCallback.callback.onResponse(executorCallback.call, response);
        }
    }
}
