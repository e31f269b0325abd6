/*
 * A final class with no members; it carries no state or behaviour.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolderOne {
}
