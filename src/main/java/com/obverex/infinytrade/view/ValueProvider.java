/*
 * Declares one method that returns a value typed as Object.
 */
package com.obverex.infinytrade.view;

public interface ValueProvider {

  Object getValue();

}
