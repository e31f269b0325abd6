package com.obverex.infinytrade.view;

/**
 * How an order, trade or position changed; NO means unchanged.
 */
public enum ChangeType {
    NO,
    ADD,
    UPDATE,
    DELETE
}
