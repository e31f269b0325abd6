/*
 * An empty final class declaring no fields or methods.
 */
package com.obverex.infinytrade.view;

public final class EmptyStub2 {
}
