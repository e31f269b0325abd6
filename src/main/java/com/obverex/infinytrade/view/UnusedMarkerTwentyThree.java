/*
 * Declares an empty interface with no methods, constants or nested types.
 */
package com.obverex.infinytrade.view;

public interface UnusedMarkerTwentyThree {
}
