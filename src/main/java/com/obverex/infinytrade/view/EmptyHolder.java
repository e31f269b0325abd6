/*
 * Declares a final class with no members, so it carries no state.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolder {
}
