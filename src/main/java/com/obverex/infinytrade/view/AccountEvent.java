package com.obverex.infinytrade.view;

/**
 * An account change delivered to the registered screens.
 */
public class AccountEvent {
}
