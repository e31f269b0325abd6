/*
 * Home-page item holding a single title, tagged with the title type code and carried through a
 * Parcel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeTitleModel extends HomeRootModel implements Parcelable {
    public String title;

    @Override
    public void setType() {
        this.type = HomeRootModel.TYPE_TITLE;
    }

    public HomeTitleModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only title is written; type comes back through HomeRootModel's constructor calling
        // setType.
        dest.writeString(this.title);
    }

    /**
     * Reads the one string written by writeToParcel; a null title comes back as null.
     */
    public HomeTitleModel(Parcel in) {
        this.title = in.readString();
    }

    public static final Parcelable.Creator<HomeTitleModel> CREATOR = new Parcelable.Creator<HomeTitleModel>() {
        @Override
        public HomeTitleModel createFromParcel(Parcel source) {
            return new HomeTitleModel(source);
        }

        @Override
        public HomeTitleModel[] newArray(int size) {
            return new HomeTitleModel[size];
        }
    };
}
