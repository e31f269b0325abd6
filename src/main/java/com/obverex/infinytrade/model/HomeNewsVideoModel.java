/*
 * Display model for a video item with a cover image, a video link, a title and a date, built by
 * HomeApiModel.getHomeNewsVideoModel and carried through a Parcel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNewsVideoModel extends HomeRootModel implements Parcelable {
    public String photoUrl;
    /**
     * Taken from the source url without the host prefix that photoUrl gets.
     */
    public String VideoUrl;
    public String title;
    /**
     * Copied from updateDate only, so it may be null even when a creation date exists.
     */
    public String date;

    @Override
    public void setType() {
        type = HomeRootModel.TYPE_NEWS_VIDEO;

    }

    public HomeNewsVideoModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is photoUrl, VideoUrl, title, date, and the Parcel constructor must read in the
        // same order.
        dest.writeString(this.photoUrl);
        dest.writeString(this.VideoUrl);
        dest.writeString(this.title);
        dest.writeString(this.date);
    }

    public HomeNewsVideoModel(Parcel in) {
        this.photoUrl = in.readString();
        this.VideoUrl = in.readString();
        this.title = in.readString();
        this.date = in.readString();
    }

    public static final Parcelable.Creator<HomeNewsVideoModel> CREATOR = new Parcelable.Creator<HomeNewsVideoModel>() {
        @Override
        public HomeNewsVideoModel createFromParcel(Parcel source) {
            return new HomeNewsVideoModel(source);
        }

        @Override
        public HomeNewsVideoModel[] newArray(int size) {
            return new HomeNewsVideoModel[size];
        }
    };
}
