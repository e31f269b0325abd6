/*
 * Get and set pairs for the stored margin record: five identifying strings (broker, exchange,
 * hedge flag, instrument, investor) and the long and short margin amounts and rates.
 */
package com.obverex.infinytrade.view;

/**
 * Field accessors of the stored model {@link com.obverex.infinytrade.model.InvestorMarginModel}, in the form
 * Realm's generated proxy interface declares them.
 */
public interface RealmInvestorMarginAccessor {
    String realmGet$brokerId();
    String realmGet$exchangeId();
    String realmGet$hedgeFlag();
    String realmGet$instrumentId();
    String realmGet$investorId();
    /**
     * The margin values are primitive doubles, so unlike the string fields they can never read as
     * null.
     */
    double realmGet$longMarginAmt();
    double realmGet$longMarginRate();
    double realmGet$shortMarginAmt();
    double realmGet$shortMarginRate();
    void realmSet$brokerId(String brokerId);
    void realmSet$exchangeId(String exchangeId);
    void realmSet$hedgeFlag(String hedgeFlag);
    void realmSet$instrumentId(String instrumentId);
    void realmSet$investorId(String investorId);
    void realmSet$longMarginAmt(double longMarginAmt);
    void realmSet$longMarginRate(double longMarginRate);
    void realmSet$shortMarginAmt(double shortMarginAmt);
    void realmSet$shortMarginRate(double shortMarginRate);
}
