/*
 * Assertion helpers that throw ReportedException when a check fails. Most forms test a value
 * against a Matcher from MatcherFactory through assertThat. The messaged assertTrue throws
 * directly with only its message, and the assertFalse forms negate their flag and delegate to
 * assertTrue.
 */
package com.obverex.infinytrade.view;

import java.util.Arrays;

public class Assert {
    public static <T> void assertThat(T obj, Matcher<T> matcher) {
        if (!matcher.matches(obj)) {
            throw new ReportedException(obj, matcher);
        }
    }

    public static void assertNull(Throwable throwable) {
        assertThat(throwable, MatcherFactory.isNull());
    }

    public static <T> void assertThat(String str, T obj, Matcher<T> matcher) {
        if (!matcher.matches(obj)) {
            throw new ReportedException(str, obj, matcher);
        }
    }

    public static void assertNull(String str, Throwable throwable) {
        assertThat(str, throwable, MatcherFactory.isNull());
    }

    public static void assertTrue(String str, boolean z) {
        if (!z) {
            throw new ReportedException(str);
        }
    }

    public static void assertTrue(boolean z) {
        assertThat(Boolean.valueOf(z), MatcherFactory.isEqualTo(Boolean.valueOf(true)));
    }

    public static void assertFalse(boolean z) {
        assertTrue(!z);
    }

    public static void assertFalse(String str, boolean z) {
        assertTrue(str, !z);
    }

    /**
     * Checks that no argument is null by wrapping the array and matching every item; it does not
     * check how many arguments there are.
     */
    public static void assertNotEmpty(Object... objArr) {
        assertThat(Arrays.asList(objArr), MatcherFactory.forEachItem(MatcherFactory.isNotNull()));
    }
}
