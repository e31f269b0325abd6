/*
 * Carries a flat set of strings and doubles that a screen can put in an Intent or Bundle as a
 * Parcelable. The Parcel constructor reads back exactly what writeToParcel writes, in the same
 * order. CREATOR is how Android rebuilds the object on the other side. The four strings come
 * first, then every double in declaration order.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One market-data snapshot of an instrument, as the market server answers it and pushes it on the
 * "public_instrument_" topics. upperLowerPrice and upperLowerPercent are worked out on the client.
 */
public class InstrumentOptionalModel implements Parcelable {
    /**
     * Strings may be null; writeString and readString carry null through.
     */
    public String instrumentId;
    public String exchangeId;
    public String updateTime;
    public String tradingDay;
    /**
     * Prices and volumes are primitive doubles and stay 0.0 when never set.
     */
    public double lastPrice;
    public double preSettlementPrice;
    public double settlementPrice;
    public double preClosePrice;
    public double openPrice;
    public double highestPrice;
    public double lowestPrice;
    public double closePrice;
    public double upperLimitPrice;
    public double lowerLimitPrice;
    public double volume;
    public double lastVolume;
    public double turnover;
    public double openInterest;
    /**
     * Five bid levels, prices first and then volumes; the ask side below uses the same layout, and
     * the parcel order keeps it.
     */
    public double bidPrice1;
    public double bidPrice2;
    public double bidPrice3;
    public double bidPrice4;
    public double bidPrice5;
    public double bidVolume1;
    public double bidVolume2;
    public double bidVolume3;
    public double bidVolume4;
    public double bidVolume5;
    public double askPrice1;
    public double askPrice2;
    public double askPrice3;
    public double askPrice4;
    public double askPrice5;
    public double askVolume1;
    public double askVolume2;
    public double askVolume3;
    public double askVolume4;
    public double askVolume5;
    /**
     * The client-computed fields are parcelled too, so they survive the trip between screens
     * without being worked out again.
     */
    public double upperLowerPrice;
    public double upperLowerPercent;

    public InstrumentOptionalModel() {
    }

    /**
     * Must read in the same order and with the same types that writeToParcel writes; a field added
     * to one method but not the other shifts every later value.
     */
    protected InstrumentOptionalModel(Parcel in) {
        instrumentId = in.readString();
        exchangeId = in.readString();
        updateTime = in.readString();
        tradingDay = in.readString();
        lastPrice = in.readDouble();
        preSettlementPrice = in.readDouble();
        settlementPrice = in.readDouble();
        preClosePrice = in.readDouble();
        openPrice = in.readDouble();
        highestPrice = in.readDouble();
        lowestPrice = in.readDouble();
        closePrice = in.readDouble();
        upperLimitPrice = in.readDouble();
        lowerLimitPrice = in.readDouble();
        volume = in.readDouble();
        lastVolume = in.readDouble();
        turnover = in.readDouble();
        openInterest = in.readDouble();
        bidPrice1 = in.readDouble();
        bidPrice2 = in.readDouble();
        bidPrice3 = in.readDouble();
        bidPrice4 = in.readDouble();
        bidPrice5 = in.readDouble();
        bidVolume1 = in.readDouble();
        bidVolume2 = in.readDouble();
        bidVolume3 = in.readDouble();
        bidVolume4 = in.readDouble();
        bidVolume5 = in.readDouble();
        askPrice1 = in.readDouble();
        askPrice2 = in.readDouble();
        askPrice3 = in.readDouble();
        askPrice4 = in.readDouble();
        askPrice5 = in.readDouble();
        askVolume1 = in.readDouble();
        askVolume2 = in.readDouble();
        askVolume3 = in.readDouble();
        askVolume4 = in.readDouble();
        askVolume5 = in.readDouble();
        upperLowerPrice = in.readDouble();
        upperLowerPercent = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads by; flags are not consulted
        // because no field is itself Parcelable.
        dest.writeString(instrumentId);
        dest.writeString(exchangeId);
        dest.writeString(updateTime);
        dest.writeString(tradingDay);
        dest.writeDouble(lastPrice);
        dest.writeDouble(preSettlementPrice);
        dest.writeDouble(settlementPrice);
        dest.writeDouble(preClosePrice);
        dest.writeDouble(openPrice);
        dest.writeDouble(highestPrice);
        dest.writeDouble(lowestPrice);
        dest.writeDouble(closePrice);
        dest.writeDouble(upperLimitPrice);
        dest.writeDouble(lowerLimitPrice);
        dest.writeDouble(volume);
        dest.writeDouble(lastVolume);
        dest.writeDouble(turnover);
        dest.writeDouble(openInterest);
        dest.writeDouble(bidPrice1);
        dest.writeDouble(bidPrice2);
        dest.writeDouble(bidPrice3);
        dest.writeDouble(bidPrice4);
        dest.writeDouble(bidPrice5);
        dest.writeDouble(bidVolume1);
        dest.writeDouble(bidVolume2);
        dest.writeDouble(bidVolume3);
        dest.writeDouble(bidVolume4);
        dest.writeDouble(bidVolume5);
        dest.writeDouble(askPrice1);
        dest.writeDouble(askPrice2);
        dest.writeDouble(askPrice3);
        dest.writeDouble(askPrice4);
        dest.writeDouble(askPrice5);
        dest.writeDouble(askVolume1);
        dest.writeDouble(askVolume2);
        dest.writeDouble(askVolume3);
        dest.writeDouble(askVolume4);
        dest.writeDouble(askVolume5);
        dest.writeDouble(upperLowerPrice);
        dest.writeDouble(upperLowerPercent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR; newArray lets it build typed arrays when an
     * array or list of these is unparcelled.
     */
    public static final Creator<InstrumentOptionalModel> CREATOR = new Creator<InstrumentOptionalModel>() {
        @Override
        public InstrumentOptionalModel createFromParcel(Parcel in) {
            return new InstrumentOptionalModel(in);
        }

        @Override
        public InstrumentOptionalModel[] newArray(int size) {
            return new InstrumentOptionalModel[size];
        }
    };
}
