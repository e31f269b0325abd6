/*
 * Getter and setter pairs for the seven fields of a stored exchange row: its id, two names, and
 * the fakSupport, fokSupport, gfdSupport and marketOrder flags, every one of them typed as String.
 */
package com.obverex.infinytrade.view;

/**
 * Field accessors of a stored exchange row with its order-type support (ExChangeMarketPriceModel).
 */
public interface ExchangeMarketPriceContract {

    String realmGet$exchangeId();

    void realmSet$exchangeId(String exchangeId);

    String realmGet$exchangeCnName();

    void realmSet$exchangeCnName(String exchangeCnName);

    String realmGet$exchangeEnName();

    void realmSet$exchangeEnName(String exchangeEnName);

    String realmGet$fakSupport();

    void realmSet$fakSupport(String fakSupport);

    String realmGet$fokSupport();

    void realmSet$fokSupport(String fokSupport);

    String realmGet$gfdSupport();

    void realmSet$gfdSupport(String gfdSupport);

    String realmGet$marketOrder();

    void realmSet$marketOrder(String marketOrder);
}
