/*
 * Carries one historical trade record of ids, offset flag, price, volume, amount, time and
 * direction, and passes it between Android components through a Parcel. The Parcel constructor
 * rebuilds the record field by field from the sequence that writeToParcel lays down.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HisTradeModel implements Parcelable {
    public String accountID;//资金账户
    public String investorID;//用户编码
    public String exchID;//交易所编码
    public String instrumentID;//合约编码
    public String tradeID;//成交编号
    public String offsetFlag;//开平标志
    public String userOrderLocalID;//用户报单编号
    public String orderSysID;//报单编码
    public double tradePrice;//成交价格
    public double tradeVolume;//成交数量
    public double tradeAmnt;//成交金额
    public String tradeTime;//成交时间
    public  String direction;

    /**
     * Leaves all strings null and all three numeric fields at 0.0 until they are assigned.
     */
    public HisTradeModel() {
    }

    /**
     * Builds a one-line string in which string fields are quoted and numeric fields are not.
     */
    @Override
    public String toString() {
        return "HisTradeModel{" +
                "accountID='" + accountID + '\'' +
                ", investorID='" + investorID + '\'' +
                ", exchID='" + exchID + '\'' +
                ", instrumentID='" + instrumentID + '\'' +
                ", tradeID='" + tradeID + '\'' +
                ", offsetFlag='" + offsetFlag + '\'' +
                ", userOrderLocalID='" + userOrderLocalID + '\'' +
                ", orderSysID='" + orderSysID + '\'' +
                ", tradePrice=" + tradePrice +
                ", tradeVolume=" + tradeVolume +
                ", tradeAmnt=" + tradeAmnt +
                ", tradeTime='" + tradeTime + '\'' +
                '}';
    }

    /**
     * Android calls createFromParcel to rebuild a record, delegating to the Parcel constructor.
     */
    public static final Creator<HisTradeModel> CREATOR = new Creator<HisTradeModel>() {
        @Override
        public HisTradeModel createFromParcel(Parcel in) {
            return new HisTradeModel(in);
        }

        @Override
        public HisTradeModel[] newArray(int size) {
            return new HisTradeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings, three doubles, then tradeTime and direction. The Parcel constructor must mirror this
        // exact sequence, because reordering shifts every later field.
        dest.writeString(accountID);
        dest.writeString(investorID);
        dest.writeString(exchID);
        dest.writeString(instrumentID);
        dest.writeString(tradeID);
        dest.writeString(offsetFlag);
        dest.writeString(userOrderLocalID);
        dest.writeString(orderSysID);
        dest.writeDouble(tradePrice);
        dest.writeDouble(tradeVolume);
        dest.writeDouble(tradeAmnt);
        dest.writeString(tradeTime);
        dest.writeString(direction);
    }

    /**
     * Reads in exactly the order writeToParcel uses. The three readDouble calls must sit between
     * orderSysID and tradeTime, or each later value is misread.
     */
    public HisTradeModel(Parcel in) {
        accountID = in.readString();
        investorID = in.readString();
        exchID = in.readString();
        instrumentID = in.readString();
        tradeID = in.readString();
        offsetFlag = in.readString();
        userOrderLocalID = in.readString();
        orderSysID = in.readString();
        tradePrice = in.readDouble();
        tradeVolume = in.readDouble();
        tradeAmnt = in.readDouble();
        tradeTime = in.readString();
        direction = in.readString();
    }
}
