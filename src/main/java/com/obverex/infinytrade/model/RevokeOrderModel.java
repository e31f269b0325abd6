package com.obverex.infinytrade.model;

/**
 * No equals or hashCode, so instances compare by identity.
 */
public class RevokeOrderModel {
    public String brokerId;//经纪公司代码
    public String investorId;//投资者编号
    public String userId;//用户编号
    public int volumeChange;//变化的量
    public String exchangeId;//交易所代码
    public String orderSysId;//报单编号
    public String userOrderLocalId;//客户本地委托号
    public String actionFlag;//操作标志
}
