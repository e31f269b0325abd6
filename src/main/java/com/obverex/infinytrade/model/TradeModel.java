/*
 * Plain record of one fill, naming the order it belongs to with its price, volume, flags and
 * timing. It defines no equals or hashCode, so two instances are equal only when they are the same
 * object.
 */
package com.obverex.infinytrade.model;

import io.realm.annotations.Ignore;

public class TradeModel {
    public String userId;//用户编号
    public String investorId;//投资者编号
    public String exchangeId;//交易所代码
    public String tradeId;//成交编号
    public String orderSysId;//报单编号
    public String instrumentId;//合约代码
    public String direction;//买卖方向
    public String offsetFlag;//开平标志
    public String hedgeFlag;//投机套保标志
    public double tradePrice;//成交价格
    public int tradeVolume;//成交数量
    public String userOrderLocalId;//委托号
    public String userCustom;//客户自定义字段
    public String tradingDay;//交易日期
    public String tradeTime;//成交时间

    @Ignore
    public boolean hasOpenOrder;

    /**
     * Leaves out orderSysId, userOrderLocalId, userCustom, tradingDay, tradeTime and hasOpenOrder.
     */
    @Override
    public String toString() {
        return "TradeModel{" +
                "investorId='" + investorId + '\'' +
                ", exchangeId='" + exchangeId + '\'' +
                ", instrumentId='" + instrumentId + '\'' +
                ", userId='" + userId + '\'' +
                ", tradeId='" + tradeId + '\'' +
                ", direction='" + direction + '\'' +
                ", offsetFlag='" + offsetFlag + '\'' +
                ", hedgeFlag='" + hedgeFlag + '\'' +
                ", tradeVolume=" + tradeVolume +
                ", tradePrice=" + tradePrice +
                '}';
    }
}
