/*
 * Declares an empty final class that holds no data or logic.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolderTwo {
}
