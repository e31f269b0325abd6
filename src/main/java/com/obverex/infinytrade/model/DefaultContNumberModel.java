/*
 * Stores one instrument id and its number as a Realm object keyed by instrumentId, and can also be
 * passed through an Android Parcel. Field access in equals, hashCode and the parcel methods goes
 * through the realmGet$ and realmSet$ accessors required by InstrumentNumberContract rather than
 * through the fields directly.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverex.infinytrade.view.InstrumentNumberContract;
import io.realm.RealmObject;
import com.obverex.infinytrade.view.ManagedProxy;
import io.realm.annotations.PrimaryKey;

public class DefaultContNumberModel extends RealmObject implements Parcelable, InstrumentNumberContract {
    /**
     * Realm primary key, so at most one stored row exists per instrumentId.
     */
    @PrimaryKey
    public String instrumentId;
    public String instrumentNumber;


    /**
     * Identity is instrumentId only. It must be non-null before comparing or hashing, because it
     * is dereferenced here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DefaultContNumberModel)) return false;

        DefaultContNumberModel that = (DefaultContNumberModel) o;

        return realmGet$instrumentId().equals(that.realmGet$instrumentId());

    }

    @Override
    public int hashCode() {
        return realmGet$instrumentId().hashCode();
    }

    public static final Creator<DefaultContNumberModel> CREATOR = new Creator<DefaultContNumberModel>() {
        @Override
        public DefaultContNumberModel createFromParcel(Parcel in) {
            return new DefaultContNumberModel(in);
        }

        @Override
        public DefaultContNumberModel[] newArray(int size) {
            return new DefaultContNumberModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes instrumentId and then instrumentNumber, and the Parcel constructor reads them in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$instrumentId());
        dest.writeString(realmGet$instrumentNumber());
    }

    public DefaultContNumberModel() {
        // injectObjectContext runs only when this instance is a ManagedProxy subclass; plain instances skip
        // it.
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
    }

    /**
     * Runs the same proxy check as the no-arg constructor, then restores the two strings through
     * the setters.
     */
    public DefaultContNumberModel(Parcel in) {
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectObjectContext();
        }
        realmSet$instrumentId(in.readString());
        realmSet$instrumentNumber(in.readString());
    }

    @Override
    public String realmGet$instrumentId() {
        return instrumentId;
    }

    @Override
    public void realmSet$instrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    @Override
    public String realmGet$instrumentNumber() {
        return instrumentNumber;
    }

    @Override
    public void realmSet$instrumentNumber(String instrumentNumber) {
        this.instrumentNumber = instrumentNumber;
    }
}
