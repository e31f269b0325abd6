/*
 * Describes a tradable product on an exchange with its session type, order volume and trading time
 * windows; identity is productId plus exchangId.
 */
package com.obverex.infinytrade.model;

import java.util.List;

public class ProductModel {

    public String productId;//品种id
    public String exchangId;//所属交易所
    public int dayType;//日盘或夜盘
    public int volume;//下单手数
    public List<Time> timeList;//时间段

    public ProductModel(String productId, String exchangId) {
        this.productId = productId;
        this.exchangId = exchangId;
    }

    /**
     * Both IDs must be non-null, since here and in hashCode they are dereferenced directly and a
     * null throws NullPointerException; the no-argument constructor leaves them null. dayType,
     * volume and timeList do not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  ProductModel)) return false;

        ProductModel that = (ProductModel) o;

        if (!productId.equals(that.productId)) return false;
        return exchangId.equals(that.exchangId);

    }

    @Override
    public int hashCode() {
        int result = productId.hashCode();
        result = 31 * result + exchangId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "productId='" + productId + '\'' +
                ", exchangId='" + exchangId + '\'' +
                ", dayType=" + dayType +
                ", volume=" + volume +
                ", timeList=" + timeList +
                '}';
    }

    public ProductModel() {
    }

    /**
     * One trading window, with start and end kept as unparsed strings; Time defines no equals, so
     * two windows match only when they are the same object.
     */
    public static class Time {
        public String startTime;//开始时间
        public String endtime;//结束时间

        @Override
        public String toString() {
            return "Time{" +
                    "startTime='" + startTime + '\'' +
                    ", endtime='" + endtime + '\'' +
                    '}';
        }
    }

}
