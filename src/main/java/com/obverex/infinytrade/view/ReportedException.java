/*
 * Checked-assumption failure type that only forwards each constructor form (message, cause, or
 * actual value with matcher) to AssumptionViolation.
 */
package com.obverex.infinytrade.view;

public class ReportedException extends AssumptionViolation {
	private static final long serialVersionUID = 1L;
	public <T> ReportedException(T actual, Matcher<T> matcher) {
		super(actual, matcher);
	}
	public <T> ReportedException(String reason, T actual, Matcher<T> matcher) {
		super(reason, actual, matcher);
	}
	public ReportedException(String message) {
		super(message);
	}
	public ReportedException(String message, Throwable cause) {
		super(message, cause);
	}
}
