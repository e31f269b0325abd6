/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolder2 {
}
