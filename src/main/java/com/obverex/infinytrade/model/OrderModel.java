/*
 * Holds one order's identity, price, volumes and status as plain public fields, with equality and
 * hash based only on the exchange order number orderSysId. Nothing here checks the volume fields
 * against one another, so volume, traded, cancelled and remaining counts are stored exactly as
 * given.
 */
package com.obverex.infinytrade.model;

public class OrderModel {
    public int errorId; //错误号
    public String errorMsg; //错误信息
    public String brokerId;//经纪公司代码
    public String investorId;//投资者编号
    public String userId;//用户编号
    public String exchangeId;//交易所代码
    public String orderSysId;//交易所报单编号
    public String instrumentId;//合约代码
    public String orderPriceType;//报单价格条件
    public String direction;//买卖方向
    public String offsetFlag;//开平标志
    public String hedgeFlag;//投机套保标志
    public double limitPrice;//价格
    public int volume;//数量
    public String timeCondition;//有效期类型
    public String volumeCondition;//成交量类型
    public String forceCloseReason;//强平原因
    public String orderStatus;//报单状态
    public int volumeCancled;//已撤单数量
    public int volumeTraded;//成交数量
    public int volumeRemain;//报单未成交数量
    public int volumeIncCancled;//今日新增已撤单数量
    public int volumeIncTraded;//今日新增成交数量
    public String tradingDay;//交易日期
    public String insertTime;//委托时间
    public String userOrderLocalId;//客户本地委托号
    public String userCustom;
    public String actionFlag;

    /**
     * The getClass test means a subclass never equals an OrderModel; two orders whose orderSysId
     * is null count as equal, so in a HashSet every order without an orderSysId collapses into one
     * entry, and filled or cancelled updates of one order replace each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (this.getClass() != o.getClass())) return false;
        OrderModel that = (OrderModel) o;
        return (orderSysId != null) ? orderSysId.equals(that.orderSysId)
                : that.orderSysId == null;
    }

    /**
     * Matches equals: a null orderSysId hashes to 0, otherwise the String hash is used, e.g. "7"
     * gives 55.
     */
    @Override
    public int hashCode() {
        return (orderSysId != null) ? orderSysId.hashCode() : 0;
    }

    /**
     * Leaves out tradingDay, insertTime, userOrderLocalId, userCustom and actionFlag.
     */
    @Override
    public String toString() {
        return "OrderModel{" +
                "errorId=" + errorId +
                ", errorMsg='" + errorMsg + '\'' +
                ", brokerId='" + brokerId + '\'' +
                ", investorId='" + investorId + '\'' +
                ", userId='" + userId + '\'' +
                ", exchangeId='" + exchangeId + '\'' +
                ", orderSysId='" + orderSysId + '\'' +
                ", instrumentId='" + instrumentId + '\'' +
                ", orderPriceType='" + orderPriceType + '\'' +
                ", direction='" + direction + '\'' +
                ", offsetFlag='" + offsetFlag + '\'' +
                ", hedgeFlag='" + hedgeFlag + '\'' +
                ", limitPrice=" + limitPrice +
                ", volume=" + volume +
                ", timeCondition='" + timeCondition + '\'' +
                ", volumeCondition='" + volumeCondition + '\'' +
                ", forceCloseReason='" + forceCloseReason + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", volumeCancled=" + volumeCancled +
                ", volumeTraded=" + volumeTraded +
                ", volumeRemain=" + volumeRemain +
                ", volumeIncCancled=" + volumeIncCancled +
                ", volumeIncTraded=" + volumeIncTraded +
                '}';
    }
}
