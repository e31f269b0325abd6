package com.obverex.infinytrade.model;

/**
 * 交易所model
 */

public class ExchangeModel {
    public String exchangeId;//交易所编码
    public String exchangeName;//交易所名称
    /**
     * The trading day is kept as a string; no date format is parsed here.
     */
    public String tradingDay;//交易日
}
