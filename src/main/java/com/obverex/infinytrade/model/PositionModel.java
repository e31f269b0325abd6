/*
 * Holds one position's volumes, costs and profit for an investor's instrument in one direction,
 * with an optional InstrumentModel attached. Equality and hash use investor, exchange, instrument
 * and direction, so long and short positions in one instrument stay distinct while changes to
 * quantity, cost or profit leave identity unchanged.
 */
package com.obverex.infinytrade.model;

public class PositionModel {
    public String investorId;//投资者编号
    public String exchangeId;//交易所代码
    public String instrumentId;//合约代码
    public String userId;
    public String direction;//方向即持仓类型
    public int position;//总持仓
    public double positionCost;//持仓成本
    public double ydPosition;//上日持仓
    public double ydPositionCost;//上日持仓成本
    public double frozenPosition;//冻结持仓
    public double frozenClosing;//冻结的平仓
    public int positionClose;//平仓量
    public int ydPositionClose;//平仓昨仓
    public double positionProfit;//持仓盈亏
    public int ydFrozenclosing;//被冻结的昨仓
    public double positionAveragePrice;//持仓均价

    /**
     * transient keeps this out of Java serialization, and Gson skips transient fields by default;
     * a new object starts at 1.0.
     */
    public transient double exchangeRate = 1.0;//汇率转换比

    public InstrumentModel instrumentModel;


    /**
     * 两项相等的标准 投资者编号，交易所代码，合约代码，多空
     */
    @Override
    public boolean equals(Object o) {
        // The getClass test rules out subclasses; each of the four fields is compared null-aware,
        // two nulls matching, and the first mismatch returns false.
        if (this == o) return true;
        if ((o == null) || (this.getClass() != o.getClass())) return false;
        PositionModel that = (PositionModel) o;
        if ((investorId != null) ? !investorId.equals(that.investorId) : that.investorId != null) return false;
        if ((exchangeId != null) ? !exchangeId.equals(that.exchangeId) : that.exchangeId != null) return false;
        if ((instrumentId != null) ? !instrumentId.equals(that.instrumentId) : that.instrumentId != null) return false;
        return (direction != null) ? direction.equals(that.direction) : that.direction == null;
    }

    /**
     * Folds the four equality fields with multiplier 31, a null counting as 0; e.g. only direction
     * "0" (hash 48) set gives 48, while only investorId "0" set gives 48*31*31*31 = 1429968.
     */
    @Override
    public int hashCode() {
        int hashCode = (investorId != null) ? investorId.hashCode() : 0;
        hashCode = (31 * hashCode) + (exchangeId != null ? exchangeId.hashCode() : 0);
        hashCode = (31 * hashCode) + (instrumentId != null ? instrumentId.hashCode() : 0);
        hashCode = (31 * hashCode) + (direction != null ? direction.hashCode() : 0);
        return hashCode;
    }

    /**
     * Omits positionAveragePrice and exchangeRate; instrumentModel is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "PositionModel{" +
                "investorId='" + investorId + '\'' +
                ", exchangeId='" + exchangeId + '\'' +
                ", instrumentId='" + instrumentId + '\'' +
                ", userId='" + userId + '\'' +
                ", direction='" + direction + '\'' +
                ", position=" + position +
                ", positionCost=" + positionCost +
                ", ydPosition=" + ydPosition +
                ", ydPositionCost=" + ydPositionCost +
                ", frozenPosition=" + frozenPosition +
                ", frozenClosing=" + frozenClosing +
                ", positionClose=" + positionClose +
                ", ydPositionClose=" + ydPositionClose +
                ", positionProfit=" + positionProfit +
                ", ydFrozenclosing=" + ydFrozenclosing +
                ", instrumentModel=" + instrumentModel +
                '}';
    }
}
