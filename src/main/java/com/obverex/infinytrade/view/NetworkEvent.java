package com.obverex.infinytrade.view;

/**
 * The network became available again.
 */
public class NetworkEvent {
}
