/*
 * Measures one elapsed interval in nanoseconds. start must be called once, then either stop or
 * abort once, and await blocks on the latch until that happens. abort sets the stop time one below
 * the start, so await returns -1 for an aborted run. The timed await returns -2 if the timeout
 * passes first.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 记录开始与结束时间的计时器。
 */
public final class Stopwatch {

    public final CountDownLatch stopLatch = new CountDownLatch(1);
    /**
     * 开始时间（纳秒），未开始时为 -1。
     */
    public long startNanos = -1L;

    /**
     * 结束时间（纳秒），未结束时为 -1。
     */
    public long stopNanos = -1L;

    /**
     * 中止计时
     */
    public void abort() {
        if (stopNanos != -1L || startNanos == -1L) {
            throw new IllegalStateException();
        }

        stopNanos = startNanos - 1;
        stopLatch.countDown();
    }

    /**
     * 停止计时。
     */
    public void stop() {
        if (stopNanos != -1L || startNanos == -1L) {
            throw new IllegalStateException();
        }

        stopNanos = System.nanoTime();
        stopLatch.countDown();
    }

    public long await() throws InterruptedException {
        stopLatch.await();
        // The latch's countDown happens-before await returns, so the stopping thread's writes are
        // visible here.
        return stopNanos - startNanos;
    }

    /**
     * 超时返回 -2。
     */
    public long await(long timeout, TimeUnit unit) throws InterruptedException {
        if (stopLatch.await(timeout, unit)) {
            return stopNanos - startNanos;
        }

        return -2L;
    }

    /**
     * 开始计时
     */
    public void start() {
        if (startNanos != -1L) {
            throw new IllegalStateException();
        }

        startNanos = System.nanoTime();
    }
}
