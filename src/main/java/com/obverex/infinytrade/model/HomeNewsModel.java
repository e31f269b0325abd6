/*
 * Display model for a text news item with title, time, cover image link, page link and a view
 * count, built by HomeApiModel.getHomeNewsModel and sent through a Parcel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNewsModel extends HomeRootModel implements Parcelable {
    public String title;
    public String time;
    public String photoUrl;
    public String webUrl;
    /**
     * View count; 0 when the source count was null.
     */
    public int num;

    public HomeNewsModel() {
    }

    @Override
    public void setType() {
        type = HomeRootModel.TYPE_NEWS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.photoUrl);
        dest.writeString(this.webUrl);
        // num goes last as an int, and the Parcel constructor must read the four strings and then
        // the int in this same order.
        dest.writeInt(this.num);
    }

    /**
     * type is restored by the inherited constructor calling setType, not read from the parcel.
     */
    public HomeNewsModel(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
        this.photoUrl = in.readString();
        this.webUrl = in.readString();
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<HomeNewsModel> CREATOR = new Parcelable.Creator<HomeNewsModel>() {
        @Override
        public HomeNewsModel createFromParcel(Parcel source) {
            return new HomeNewsModel(source);
        }

        @Override
        public HomeNewsModel[] newArray(int size) {
            return new HomeNewsModel[size];
        }
    };
}
