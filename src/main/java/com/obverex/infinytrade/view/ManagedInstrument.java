/*
 * Field accessors of the stored instrument model as getter/setter pairs named realmGet$ and
 * realmSet$ plus the field name, which is the naming Realm's generated proxy uses. It holds no
 * logic. The getters and the setters each list the same nineteen fields in the same alphabetical
 * order, and each setter takes the type its getter returns. The types are String, boolean, double
 * and int.
 */
package com.obverex.infinytrade.view;

/**
 * Field accessors of the stored model {@link com.obverex.infinytrade.model.InstrumentModel}, in the form
 * Realm's generated proxy interface declares them.
 */
public interface ManagedInstrument {
    /**
     * The getter run ends at volumeMultiple and the setter run below repeats it. A field added to
     * or renamed in the model needs a matching entry in both runs, with the same spelling and
     * type.
     */
    String realmGet$currency();
    String realmGet$deliveryYear();
    String realmGet$exchangeId();
    String realmGet$instrumentId();
    String realmGet$instrumentName();
    boolean realmGet$isFinanceTicket();
    boolean realmGet$isSelfChoose();
    double realmGet$minLimitOrderVolume();
    String realmGet$optionsMode();
    String realmGet$optionsType();
    double realmGet$preSettlementPrice();
    double realmGet$priceTick();
    String realmGet$productClass();
    String realmGet$productId();
    String realmGet$productName();
    double realmGet$strikePrice();
    String realmGet$underlyingInstrId();
    int realmGet$underlyingMultiple();
    int realmGet$volumeMultiple();
    /**
     * Setters take the value type their getter returns. For example, realmGet$underlyingMultiple
     * returns int and realmSet$underlyingMultiple takes int.
     */
    void realmSet$currency(String currency);
    void realmSet$deliveryYear(String deliveryYear);
    void realmSet$exchangeId(String exchangeId);
    void realmSet$instrumentId(String instrumentId);
    void realmSet$instrumentName(String instrumentName);
    void realmSet$isFinanceTicket(boolean isFinanceTicket);
    void realmSet$isSelfChoose(boolean isSelfChoose);
    void realmSet$minLimitOrderVolume(double minLimitOrderVolume);
    void realmSet$optionsMode(String optionsMode);
    void realmSet$optionsType(String optionsType);
    void realmSet$preSettlementPrice(double preSettlementPrice);
    void realmSet$priceTick(double priceTick);
    void realmSet$productClass(String productClass);
    void realmSet$productId(String productId);
    void realmSet$productName(String productName);
    void realmSet$strikePrice(double strikePrice);
    void realmSet$underlyingInstrId(String underlyingInstrId);
    void realmSet$underlyingMultiple(int underlyingMultiple);
    void realmSet$volumeMultiple(int volumeMultiple);
}
