/*
 * Final class with no members; it holds no state and does nothing.
 */
package com.obverex.infinytrade.view;

public final class Sentinel {
}
