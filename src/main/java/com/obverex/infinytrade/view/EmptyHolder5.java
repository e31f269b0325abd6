/*
 * Declares a final, empty class with no fields, methods or constructors.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolder5 {}
