/*
 * Declares an empty, non-extendable class in this package.
 */
package com.obverex.infinytrade.view;

public final class ViewConstants {
}
