package com.obverex.infinytrade.view;

/**
 * Field accessors of the stored model {@link com.obverex.infinytrade.model.StopLossLineModel}, in the form
 * Realm's generated proxy interface declares them.
 */
public interface RealmStopLossLineAccessor {
    Double realmGet$defaultStopLoss();
    Double realmGet$defaultStopProfit();
    String realmGet$exchangeId();
    Double realmGet$maxStopLoss();
    Double realmGet$maxStopProfit();
    String realmGet$productId();
    void realmSet$defaultStopLoss(Double defaultStopLoss);
    void realmSet$defaultStopProfit(Double defaultStopProfit);
    void realmSet$exchangeId(String exchangeId);
    void realmSet$maxStopLoss(Double maxStopLoss);
    void realmSet$maxStopProfit(Double maxStopProfit);
    void realmSet$productId(String productId);
}
