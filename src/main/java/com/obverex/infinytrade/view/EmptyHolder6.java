/*
 * Declares an empty final class with no members or behavior.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolder6 {
}
