/*
 * Final class with no fields, methods or behavior.
 */
package com.obverex.infinytrade.view;

public final class PlaceholderHolder {

}
