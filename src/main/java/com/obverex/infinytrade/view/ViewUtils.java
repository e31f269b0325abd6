/*
 * An empty final class with no fields or methods.
 */
package com.obverex.infinytrade.view;

public final class ViewUtils {
}
