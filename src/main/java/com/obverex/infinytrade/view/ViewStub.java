/*
 * Declares no fields or methods and is final, so no subclass can extend it.
 */
package com.obverex.infinytrade.view;

public final class ViewStub {
}
