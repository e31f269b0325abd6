/*
 * Field accessors of the stored investor fee model, in the realmGet$/realmSet$ naming of Realm's
 * generated proxy. Four String fields (broker, exchange, instrument, investor ids) come first. Six
 * doubles follow in Amt/Rate pairs for oT, offset and open.
 */
package com.obverex.infinytrade.view;

/**
 * Field accessors of the stored model {@link com.obverex.infinytrade.model.InvestorFeeModel}, in the form
 * Realm's generated proxy interface declares them.
 */
public interface ManagedInvestorFee {
    String realmGet$brokerId();
    String realmGet$exchangeId();
    String realmGet$instrumentId();
    String realmGet$investorId();
    double realmGet$oTFeeAmt();
    double realmGet$oTFeeRate();
    double realmGet$offsetFeeAmt();
    double realmGet$offsetFeeRate();
    double realmGet$openFeeAmt();
    double realmGet$openFeeRate();
    /**
     * The setters repeat the getters' ten fields in the same order and with the same types, so
     * edit both runs together.
     */
    void realmSet$brokerId(String brokerId);
    void realmSet$exchangeId(String exchangeId);
    void realmSet$instrumentId(String instrumentId);
    void realmSet$investorId(String investorId);
    void realmSet$oTFeeAmt(double oTFeeAmt);
    void realmSet$oTFeeRate(double oTFeeRate);
    void realmSet$offsetFeeAmt(double offsetFeeAmt);
    void realmSet$offsetFeeRate(double offsetFeeRate);
    void realmSet$openFeeAmt(double openFeeAmt);
    void realmSet$openFeeRate(double openFeeRate);
}
