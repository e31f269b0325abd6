/*
 * Holds one static method whose empty body does nothing.
 */
package com.obverex.infinytrade.view;

public final class NoOpUtils {

  /**
   * Does nothing
   */
  public static void doNothing() {
  }

}
