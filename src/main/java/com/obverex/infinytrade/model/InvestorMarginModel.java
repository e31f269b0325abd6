/*
 * Holds one investor's margin rates and amounts for an instrument as a Realm object that Gson can
 * fill from JSON and Android can pass between components as a Parcelable. Each constructor first
 * calls injectObjectContext when the object is a ManagedProxy, then sets fields through the
 * realmSet$ accessors. equals, hashCode, toString and the parcel code read through the realmGet$
 * accessors, so a subclass that overrides them supplies the values instead of the raw fields.
 * Identity is exchange, investor and instrument; the broker, hedge flag and margin figures never
 * affect equality.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import com.obverex.infinytrade.view.ManagedProxy;
import io.realm.annotations.PrimaryKey;
import com.obverex.infinytrade.view.RealmInvestorMarginAccessor;

public class InvestorMarginModel extends RealmObject implements Parcelable, RealmInvestorMarginAccessor {

    @SerializedName("brokerID")
    public String brokerId;
    @SerializedName("exchID")
    public String exchangeId;
    @SerializedName("investorID")
    public String investorId;
    /**
     * Realm's primary key is instrumentId alone, so stored rows are unique per instrument even
     * though equals also compares exchange and investor; two models for one instrument with
     * different investors share one key.
     */
    @SerializedName("instrumentID")
    @PrimaryKey
    public String instrumentId;

    public String hedgeFlag;
    public double longMarginRate; //买方
    public double longMarginAmt; //买方
    public double shortMarginRate; //卖方
    public double shortMarginAmt; //卖方

    public InvestorMarginModel() {
        // managed proxies need their object context before use
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
    }

    /**
     * Sets only the three identity fields; brokerId and hedgeFlag stay null and the four margin
     * figures stay 0.0.
     */
    public InvestorMarginModel(String exchangeId, String investorId, String instrumentId) {
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
        realmSet$exchangeId(exchangeId);
        realmSet$investorId(investorId);
        realmSet$instrumentId(instrumentId);
    }

    /**
     * Compares exchangeId, investorId and instrumentId in that order, null-aware, returning false
     * at the first mismatch; two nulls count as equal, and instanceof lets a subclass instance
     * equal a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  InvestorMarginModel)) return false;

        InvestorMarginModel that = (InvestorMarginModel) o;

        if (realmGet$exchangeId() != null ? !realmGet$exchangeId().equals(that.realmGet$exchangeId()) : that.realmGet$exchangeId() != null)
            return false;
        if (realmGet$investorId() != null ? !realmGet$investorId().equals(that.realmGet$investorId()) : that.realmGet$investorId() != null)
            return false;
        return realmGet$instrumentId() != null ? realmGet$instrumentId().equals(that.realmGet$instrumentId()) : that.realmGet$instrumentId() == null;

    }

    /**
     * Folds the same three fields as equals with multiplier 31, a null counting as 0, so equal
     * models hash alike; e.g. with only instrumentId "A" (hash 65) set, the steps give 0, then
     * 31*0+0 = 0, then 31*0+65 = 65.
     */
    @Override
    public int hashCode() {
        int result = realmGet$exchangeId() != null ? realmGet$exchangeId().hashCode() : 0;
        result = 31 * result + (realmGet$investorId() != null ? realmGet$investorId().hashCode() : 0);
        result = 31 * result + (realmGet$instrumentId() != null ? realmGet$instrumentId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InvestorMarginModel{" +
                "brokerId='" + realmGet$brokerId() + '\'' +
                ", exchangeId='" + realmGet$exchangeId() + '\'' +
                ", investorId='" + realmGet$investorId() + '\'' +
                ", instrumentId='" + realmGet$instrumentId() + '\'' +
                ", hedgeFlag='" + realmGet$hedgeFlag() + '\'' +
                ", longMarginRate=" + realmGet$longMarginRate() +
                ", longMarginAmt=" + realmGet$longMarginAmt() +
                ", shortMarginRate=" + realmGet$shortMarginRate() +
                ", shortMarginAmt=" + realmGet$shortMarginAmt() +
                '}';
    }

    /**
     * Reads nine values in exactly the order writeToParcel writes them: five strings (broker,
     * exchange, investor, instrument, hedge flag), then four doubles (long rate, long amount,
     * short rate, short amount); changing one side alone shifts every later value.
     */
    public InvestorMarginModel(Parcel in) {
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
        realmSet$brokerId(in.readString());
        realmSet$exchangeId(in.readString());
        realmSet$investorId(in.readString());
        realmSet$instrumentId(in.readString());
        realmSet$hedgeFlag(in.readString());
        realmSet$longMarginRate(in.readDouble());
        realmSet$longMarginAmt(in.readDouble());
        realmSet$shortMarginRate(in.readDouble());
        realmSet$shortMarginAmt(in.readDouble());
    }

    /**
     * This write order is the contract with the Parcel constructor; strings may be null, while the
     * doubles always carry a number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$brokerId());
        dest.writeString(realmGet$exchangeId());
        dest.writeString(realmGet$investorId());
        dest.writeString(realmGet$instrumentId());
        dest.writeString(realmGet$hedgeFlag());
        dest.writeDouble(realmGet$longMarginRate());
        dest.writeDouble(realmGet$longMarginAmt());
        dest.writeDouble(realmGet$shortMarginRate());
        dest.writeDouble(realmGet$shortMarginAmt());
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor, which also runs the ManagedProxy check.
     */
    public static final Creator<InvestorMarginModel> CREATOR = new Creator<InvestorMarginModel>() {
        @Override
        public InvestorMarginModel createFromParcel(Parcel in) {
            return new InvestorMarginModel(in);
        }

        @Override
        public InvestorMarginModel[] newArray(int size) {
            return new InvestorMarginModel[size];
        }
    };

    /**
     * The realmGet$ and realmSet$ pairs below implement the accessor interface by reading and
     * writing the public fields directly; the rest of the class goes through them rather than
     * touching the fields.
     */
    @Override
    public String realmGet$brokerId() {
        return brokerId;
    }

    @Override
    public String realmGet$exchangeId() {
        return exchangeId;
    }

    @Override
    public String realmGet$hedgeFlag() {
        return hedgeFlag;
    }

    @Override
    public String realmGet$instrumentId() {
        return instrumentId;
    }

    @Override
    public String realmGet$investorId() {
        return investorId;
    }

    @Override
    public double realmGet$longMarginAmt() {
        return longMarginAmt;
    }

    @Override
    public double realmGet$longMarginRate() {
        return longMarginRate;
    }

    @Override
    public double realmGet$shortMarginAmt() {
        return shortMarginAmt;
    }

    @Override
    public double realmGet$shortMarginRate() {
        return shortMarginRate;
    }

    @Override
    public void realmSet$brokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    @Override
    public void realmSet$exchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override
    public void realmSet$hedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    @Override
    public void realmSet$instrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    @Override
    public void realmSet$investorId(String investorId) {
        this.investorId = investorId;
    }

    @Override
    public void realmSet$longMarginAmt(double longMarginAmt) {
        this.longMarginAmt = longMarginAmt;
    }

    @Override
    public void realmSet$longMarginRate(double longMarginRate) {
        this.longMarginRate = longMarginRate;
    }

    @Override
    public void realmSet$shortMarginAmt(double shortMarginAmt) {
        this.shortMarginAmt = shortMarginAmt;
    }

    @Override
    public void realmSet$shortMarginRate(double shortMarginRate) {
        this.shortMarginRate = shortMarginRate;
    }
}
