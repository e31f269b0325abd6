/*
 * Plain holder for the exchange, instrument and product ids of one instrument, with a toString
 * that prints all three.
 */
package com.obverex.infinytrade.model;

public class InstrumentKeyValueModel {
    public String exchangeId; //交易所id
    public String instrumentId;//  合约id
    public String productId;//产品id
    /**
     * Null ids print as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "InstrumentKeyValueModel{" +
                "exchangeId='" + exchangeId + '\'' +
                ", instrumentId='" + instrumentId + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
