/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.obverex.infinytrade.view;

public final class EmptyHolder4 {
}
