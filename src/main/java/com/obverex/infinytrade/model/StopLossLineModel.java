/*
 * Stores per-product limits and defaults for stop-profit and stop-loss as a Realm object that can
 * also travel as a Parcelable. Constructors call injectObjectContext when the object is a
 * ManagedProxy, then set fields through the realmSet$ accessors. equals, hashCode, toString and
 * the parcel code read through the realmGet$ accessors, so subclass overrides are honoured. The
 * four limits are boxed Doubles, so null marks an unset value and survives a parcel round trip.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import com.obverex.infinytrade.view.ManagedProxy;
import io.realm.annotations.PrimaryKey;
import com.obverex.infinytrade.view.RealmStopLossLineAccessor;

public class StopLossLineModel extends RealmObject implements Parcelable, RealmStopLossLineAccessor {

    /**
     * Realm's primary key is exchangeId alone, so stored rows are unique per exchange, while
     * equals and hashCode treat exchange plus product as identity; two products on one exchange
     * share one key.
     */
    @PrimaryKey
    public String exchangeId; // 交易所代码
    public String productId; //品种代码
    public Double maxStopProfit; //允许设置的最大止盈点
    public Double maxStopLoss; //允许设置的最大止损点
    public Double defaultStopProfit; //默认的止盈
    public Double defaultStopLoss; //默认的止损



    public StopLossLineModel() {
        // managed proxies need their object context before use
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
    }

    /**
     * Sets only the identity pair; all four limits stay null.
     */
    public StopLossLineModel(String exchangeId, String productId) {
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
        realmSet$exchangeId(exchangeId);
        realmSet$productId(productId);
    }

    /**
     * Null-aware check of exchangeId, then productId, returning false at the first mismatch; the
     * four limits are ignored, and instanceof lets a subclass equal a plain instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  StopLossLineModel)) return false;

        StopLossLineModel that = (StopLossLineModel) o;

        if (realmGet$exchangeId() != null ? !realmGet$exchangeId().equals(that.realmGet$exchangeId()) : that.realmGet$exchangeId() != null)
            return false;
        return realmGet$productId() != null ? realmGet$productId().equals(that.realmGet$productId()) : that.realmGet$productId() == null;

    }

    /**
     * Uses the same two fields as equals, a null counting as 0; e.g. exchangeId "A" (hash 65) with
     * a null productId gives 31*65+0 = 2015.
     */
    @Override
    public int hashCode() {
        int result = realmGet$exchangeId() != null ? realmGet$exchangeId().hashCode() : 0;
        result = 31 * result + (realmGet$productId() != null ? realmGet$productId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StopLossLineModel{" +
                "exchangeId='" + realmGet$exchangeId() + '\'' +
                ", productId='" + realmGet$productId() + '\'' +
                ", maxStopProfit=" + realmGet$maxStopProfit() +
                ", maxStopLoss=" + realmGet$maxStopLoss() +
                ", defaultStopProfit=" + realmGet$defaultStopProfit() +
                ", defaultStopLoss=" + realmGet$defaultStopLoss() +
                '}';
    }

    /**
     * writeValue tags each Double with its type, or writes a null marker, so unset limits survive;
     * the Parcel constructor must read these six values in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$exchangeId());
        dest.writeString(realmGet$productId());
        dest.writeValue(realmGet$maxStopProfit());
        dest.writeValue(realmGet$maxStopLoss());
        dest.writeValue(realmGet$defaultStopProfit());
        dest.writeValue(realmGet$defaultStopLoss());
    }

    /**
     * Reads two strings, then four values cast to Double; readValue returns null where null was
     * written, and the cast throws ClassCastException if a slot holds another type, which happens
     * when this order drifts from writeToParcel.
     */
    public StopLossLineModel(Parcel in) {
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
        realmSet$exchangeId(in.readString());
        realmSet$productId(in.readString());
        realmSet$maxStopProfit((Double) in.readValue(Double.class.getClassLoader()));
        realmSet$maxStopLoss((Double) in.readValue(Double.class.getClassLoader()));
        realmSet$defaultStopProfit((Double) in.readValue(Double.class.getClassLoader()));
        realmSet$defaultStopLoss((Double) in.readValue(Double.class.getClassLoader()));
    }

    /**
     * Android's required static factory for unparcelling; it delegates to the Parcel constructor.
     */
    public static final Creator<StopLossLineModel> CREATOR = new Creator<StopLossLineModel>() {
        @Override
        public StopLossLineModel createFromParcel(Parcel in) {
            return new StopLossLineModel(in);
        }

        @Override
        public StopLossLineModel[] newArray(int size) {
            return new StopLossLineModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain field accessors implementing the accessor interface; the class reads and writes its
     * data only through these.
     */
    @Override
    public Double realmGet$defaultStopLoss() {
        return defaultStopLoss;
    }

    @Override
    public Double realmGet$defaultStopProfit() {
        return defaultStopProfit;
    }

    @Override
    public String realmGet$exchangeId() {
        return exchangeId;
    }

    @Override
    public Double realmGet$maxStopLoss() {
        return maxStopLoss;
    }

    @Override
    public Double realmGet$maxStopProfit() {
        return maxStopProfit;
    }

    @Override
    public String realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$defaultStopLoss(Double defaultStopLoss) {
        this.defaultStopLoss = defaultStopLoss;
    }

    @Override
    public void realmSet$defaultStopProfit(Double defaultStopProfit) {
        this.defaultStopProfit = defaultStopProfit;
    }

    @Override
    public void realmSet$exchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override
    public void realmSet$maxStopLoss(Double maxStopLoss) {
        this.maxStopLoss = maxStopLoss;
    }

    @Override
    public void realmSet$maxStopProfit(Double maxStopProfit) {
        this.maxStopProfit = maxStopProfit;
    }

    @Override
    public void realmSet$productId(String productId) {
        this.productId = productId;
    }
}
