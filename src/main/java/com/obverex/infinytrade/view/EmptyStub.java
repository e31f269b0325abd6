/*
 * Defines a final class that declares no members at all.
 */
package com.obverex.infinytrade.view;

public final class EmptyStub {
}
