package com.obverex.infinytrade.view;

import java.util.concurrent.TimeUnit;

/**
 * Thrown when a test has reached its timeout
 */
public class TestTimeoutException extends Exception {
    private static final long serialVersionUID = 31935685163547539L;
    public final TimeUnit mUnit;
    public final long mTimeout;

    public TestTimeoutException(long timeout, TimeUnit unit) {
        // For example, 5 and SECONDS give "test timed out after 5 seconds".
        super(String.format("test timed out after %d %s",
                timeout, unit.name().toLowerCase()));
        mUnit = unit;
        mTimeout = timeout;
    }
    /**
     * Get the {@link TimeUnit} of the timeout which timed out this test
     * <p>
     *
     * @return the {@link TimeUnit} of the timeout which timed out this test
     */
    public TimeUnit getUnit() {
        return this.mUnit;
    }

    /**
     * Get the timeout time of the timeout which timed out this test
     * <p>
     *
     * @return the timeout time of the timeout which timed out this test
     */
    public long getTimeout() {
        return this.mTimeout;
    }
}
