package com.obverex.infinytrade.view;

/**
 * Field accessors of a stored default order volume row (DefaultContNumberModel).
 */
public interface InstrumentNumberContract {

    String realmGet$instrumentId();

    void realmSet$instrumentId(String instrumentId);

    String realmGet$instrumentNumber();

    void realmSet$instrumentNumber(String instrumentNumber);
}
