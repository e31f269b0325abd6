/*
 * Moves a delegate call's results onto the owning call's executor. Each result is wrapped in a
 * FailureRunnable or a ResponseRunnable and handed to execute. That runnable then calls the
 * original callback with the wrapping call, not the delegate.
 */
package com.obverex.infinytrade.view;

public class ExecutorCallback<T> implements HttpCallback<T> {

    /**
     * 原始回调。
     */
    public final HttpCallback<T> callback;

    /**
     * 所属的请求。
     */
    public final ExecutorCallAdapterFactory.ExecutorCallbackCall<T> call;

    public ExecutorCallback(ExecutorCallAdapterFactory.ExecutorCallbackCall<T> call, HttpCallback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    /**
     * 在执行器上回调失败。
     */
    @Override
    public void onFailure(HttpCall<T> call, final Throwable throwable) {
        this.call.callbackExecutor.execute(new FailureRunnable<T>(this, throwable));
    }

    /**
     * 在执行器上回调响应。
     */
    @Override
    public void onResponse(HttpCall<T> call, final HttpResponse<T> response) {
        this.call.callbackExecutor.execute(new ResponseRunnable<T>(this, response));
    }
}
