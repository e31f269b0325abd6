/*
 * A second empty final class in the view package, with no members.
 */
package com.obverex.infinytrade.view;

public final class ViewPlaceholderTwo {
}
