package com.obverex.infinytrade.view;

/**
 * Empty final class; it declares no members.
 */
public final class EmptyUtils {
}
