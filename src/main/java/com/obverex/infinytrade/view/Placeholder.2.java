/*
 * Declares an empty final class with no members.
 */
package com.obverex.infinytrade.view;

public final class Placeholder { }
