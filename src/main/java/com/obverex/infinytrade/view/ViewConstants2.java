/*
 * Final class with no declared members; it cannot be subclassed.
 */
package com.obverex.infinytrade.view;

public final class ViewConstants2 {
}
