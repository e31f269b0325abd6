/*
 * Records, per exchange, its id, Chinese and English names, and the string settings fakSupport,
 * fokSupport, gfdSupport and marketOrder. It is stored as a Realm object keyed by exchangeId and
 * can be passed through an Android Parcel. Equality, hashing, toString and parceling all read
 * through the realmGet$ accessors of ExchangeMarketPriceContract, and the Parcel constructor
 * restores values through the matching realmSet$ setters. Both constructors first call
 * injectObjectContext when the instance is a ManagedProxy.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverex.infinytrade.view.ExchangeMarketPriceContract;
import io.realm.RealmObject;
import com.obverex.infinytrade.view.ManagedProxy;
import io.realm.annotations.PrimaryKey;

/**
 * 交易所对应的市价或者对应合约的市价设置
 */

public class ExChangeMarketPriceModel extends RealmObject implements Parcelable, ExchangeMarketPriceContract {
    /**
     * Realm primary key, so there is one stored row per exchange id.
     */
    @PrimaryKey
    public String exchangeId;
    public String exchangeCnName;
    public String exchangeEnName;
    /**
     * The four settings from here down are plain strings, and nothing in this class parses or
     * checks their values.
     */
    public String fakSupport;
    public String fokSupport;
    public String gfdSupport;
    public String marketOrder;

    /**
     * Compares exchangeId only and is null-safe: two models with null ids are equal, and differing
     * names or settings do not matter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExChangeMarketPriceModel)) return false;

        ExChangeMarketPriceModel that = (ExChangeMarketPriceModel) o;

        return realmGet$exchangeId() != null ?
                realmGet$exchangeId().equals(that.realmGet$exchangeId()) :
                that.realmGet$exchangeId() == null;

    }

    /**
     * A null exchangeId hashes to 0, which keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return realmGet$exchangeId() != null ? realmGet$exchangeId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ExChangeMarketPriceModel{" + "exchangeId='" + realmGet$exchangeId() + '\'' + ", exchangeCnName='" + realmGet$exchangeCnName() + '\'' + ", exchangeEnName='" + realmGet$exchangeEnName() + '\'' + ", fakSupport='" + realmGet$fakSupport() + '\'' + ", fokSupport='" + realmGet$fokSupport() + '\'' + ", gfdSupport='" + realmGet$gfdSupport() + '\'' + ", marketOrder='" + realmGet$marketOrder() + '\'' + '}';
    }

    /**
     * Android calls this to rebuild models from a Parcel, delegating to the Parcel constructor.
     */
    public static final Creator<ExChangeMarketPriceModel> CREATOR = new Creator<ExChangeMarketPriceModel>() {
        @Override
        public ExChangeMarketPriceModel createFromParcel(Parcel in) {
            return new ExChangeMarketPriceModel(in);
        }

        @Override
        public ExChangeMarketPriceModel[] newArray(int size) {
            return new ExChangeMarketPriceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings in declaration order, and the Parcel constructor reads them back in the
     * same sequence. A field added or moved here must be mirrored there, or every later field
     * receives the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$exchangeId());
        dest.writeString(realmGet$exchangeCnName());
        dest.writeString(realmGet$exchangeEnName());
        dest.writeString(realmGet$fakSupport());
        dest.writeString(realmGet$fokSupport());
        dest.writeString(realmGet$gfdSupport());
        dest.writeString(realmGet$marketOrder());
    }

    public ExChangeMarketPriceModel() {
        // injectObjectContext runs only for a ManagedProxy subclass instance.
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
    }

    /**
     * Unlike the no-arg constructor, this one also fills every field from the parcel after the
     * proxy check.
     */
    public ExChangeMarketPriceModel(Parcel in) {
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
        realmSet$exchangeId(in.readString());
        realmSet$exchangeCnName(in.readString());
        realmSet$exchangeEnName(in.readString());
        realmSet$fakSupport(in.readString());
        realmSet$fokSupport(in.readString());
        realmSet$gfdSupport(in.readString());
        realmSet$marketOrder(in.readString());
    }


    @Override
    public String realmGet$exchangeId() {
        return exchangeId;
    }

    @Override
    public void realmSet$exchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override
    public String realmGet$exchangeCnName() {
        return exchangeCnName;
    }

    @Override
    public void realmSet$exchangeCnName(String exchangeCnName) {
        this.exchangeCnName = exchangeCnName;
    }

    @Override
    public String realmGet$exchangeEnName() {
        return exchangeEnName;
    }

    @Override
    public void realmSet$exchangeEnName(String exchangeEnName) {
        this.exchangeEnName = exchangeEnName;
    }

    @Override
    public String realmGet$fakSupport() {
        return fakSupport;
    }

    @Override
    public void realmSet$fakSupport(String fakSupport) {
        this.fakSupport = fakSupport;
    }

    @Override
    public String realmGet$fokSupport() {
        return fokSupport;
    }

    @Override
    public void realmSet$fokSupport(String fokSupport) {
        this.fokSupport = fokSupport;
    }

    @Override
    public String realmGet$gfdSupport() {
        return gfdSupport;
    }

    @Override
    public void realmSet$gfdSupport(String gfdSupport) {
        this.gfdSupport = gfdSupport;
    }

    @Override
    public String realmGet$marketOrder() {
        return marketOrder;
    }

    @Override
    public void realmSet$marketOrder(String marketOrder) {
        this.marketOrder = marketOrder;
    }
}
