/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package com.obverex.infinytrade.view;

public final class UnusedMarkerTen {
}
