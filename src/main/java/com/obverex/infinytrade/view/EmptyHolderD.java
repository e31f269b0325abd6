/*
 * An empty final class with no members beyond those inherited from Object.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolderD {
}
