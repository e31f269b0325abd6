/*
 * Home-page item grouping several instruments in one list, tagged with the total market type code
 * and carried through a Parcel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeTotalMarketDataModel extends HomeRootModel implements Parcelable {

    public List<InstrumentModel> list;

    public HomeTotalMarketDataModel() {
        // Starts with an empty list so instruments can be added without a null check.
        list = new ArrayList<>();
    }

    @Override
    public void setType() {
        this.type = HomeRootModel.TYPE_TOTAL_MARKET;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each InstrumentModel through its own writeToParcel, and reading
        // back relies on InstrumentModel.CREATOR in the Parcel constructor.
        dest.writeTypedList(this.list);
    }

    public HomeTotalMarketDataModel(Parcel in) {
        // Builds a new ArrayList from the parcel, using InstrumentModel's CREATOR for each entry.
        this.list = in.createTypedArrayList(InstrumentModel.CREATOR);
    }

    public static final Parcelable.Creator<HomeTotalMarketDataModel> CREATOR = new Parcelable.Creator<HomeTotalMarketDataModel>() {
        @Override
        public HomeTotalMarketDataModel createFromParcel(Parcel source) {
            return new HomeTotalMarketDataModel(source);
        }

        @Override
        public HomeTotalMarketDataModel[] newArray(int size) {
            return new HomeTotalMarketDataModel[size];
        }
    };
}
