/*
 * Empty final class with no members, state or behavior.
 */
package com.obverex.infinytrade.view;

public final class Placeholder3 {

}
