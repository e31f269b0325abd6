/*
 * Wraps HttpCall results so that asynchronous callbacks run on a given Executor. get returns an
 * adapter only when the raw return type is HttpCall, and that adapter wraps each call in an
 * ExecutorCallbackCall. The wrapper passes enqueue to the delegate through an ExecutorCallback,
 * which posts each result onto the executor as a FailureRunnable or a ResponseRunnable. execute,
 * cancel and the state queries go straight to the delegate.
 */
package com.obverex.infinytrade.view;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Uses a {@link Executor} to execute callbacks.
 */
public final class ExecutorCallAdapterFactory extends HttpCallAdapter.Factory {
    /**
     * 回调执行器。
     */
    public final Executor callbackExecutor;

    /**
     * 指定回调执行器。
     *
     * @param executor 回调执行器
     */
    public ExecutorCallAdapterFactory(Executor executor) {
        callbackExecutor = executor;
    }

    @Override
    public HttpCallAdapter<?, ?> get(Type returnType, Annotation[] annotations, RestClient retrofit) {
        /** 匹配返回值类型 */
        if (HttpCallAdapter.Factory.getRawType(returnType) != HttpCall.class) {
            // Null signals that this factory does not handle the return type.
            return null;
        }

        /** 获得方法返回值类型中的声明类型 */
        final Type responseType = HttpUtils.getCallResponseType(returnType);

        return new HttpCallAdapter<Object, HttpCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public HttpCall<Object> adapt(HttpCall<Object> call) {
                // Every call adapted here shares the factory's single executor.
                return new ExecutorCallbackCall<>(callbackExecutor, call);
            }
        };
    }

    public static final class ExecutorCallbackCall<T> implements HttpCall<T> {
        public final Executor callbackExecutor;
        public final HttpCall<T> delegate;

        /**
         * 在执行器上回调的请求。
         *
         * @param callbackExecutor 回调执行器
         * @param delegate         被代理的请求
         */
        public ExecutorCallbackCall(Executor callbackExecutor, HttpCall<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        /**
         * 回调不能为空。
         *
         * @param callback 回调
         */
        @Override
        public void enqueue(final HttpCallback<T> callback) {
            // Checked before enqueueing, so a null callback fails on the caller's thread instead
            // of later on the executor.
            HttpUtils.checkNotNull(callback, "callback == null");

            delegate.enqueue(new ExecutorCallback<>(this, callback));
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public HttpCall<T> clone() {
            // The copy wraps a clone of the delegate and keeps the same executor.
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }

        @Override
        public HttpResponse<T> execute() throws IOException {
            // Synchronous execution skips the executor, so the result comes back on the calling
            // thread.
            return delegate.execute();
        }

        @Override
        public HttpRequest request() {
            return delegate.request();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }
    }
}
