/*
 * Declares a final class that has no declared members of its own.
 */
package com.obverex.infinytrade.view;

public final class Utils2 {
}
