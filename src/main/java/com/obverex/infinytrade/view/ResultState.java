/*
 * Holds an enabled flag, false at start, and a message string.
 */
package com.obverex.infinytrade.view;

public class ResultState {
    public boolean enabled = false;
    public String message = "";
}
