/*
 * Home-page item that carries one instrument, tagged with the market type code and passed between
 * components as a Parcel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMarketDataModel extends HomeRootModel implements Parcelable {

    public InstrumentModel instrumentModel;

    /**
     * The no-argument path starts with an empty InstrumentModel, so instrumentModel is not null
     * before it is filled.
     */
    public HomeMarketDataModel() {
        instrumentModel = new InstrumentModel();
    }

    @Override
    public void setType() {
        this.type = HomeRootModel.TYPE_MARKET;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only instrumentModel is written; type is not parcelled but is set again by
        // HomeRootModel's constructor, which runs before the Parcel constructor's body.
        dest.writeParcelable(this.instrumentModel, flags);
    }

    public HomeMarketDataModel(Parcel in) {
        // Uses InstrumentModel's class loader so the nested Parcelable can be found when reading.
        this.instrumentModel = in.readParcelable(InstrumentModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeMarketDataModel> CREATOR = new Parcelable.Creator<HomeMarketDataModel>() {
        @Override
        public HomeMarketDataModel createFromParcel(Parcel source) {
            return new HomeMarketDataModel(source);
        }

        @Override
        public HomeMarketDataModel[] newArray(int size) {
            return new HomeMarketDataModel[size];
        }
    };
}
