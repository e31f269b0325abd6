/*
 * Home-page item with a title, an image link and a page link, tagged with the news photo type code
 * and carried through a Parcel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNewsPhotoModel extends HomeRootModel implements Parcelable {
    public String title;
    public String photoUrl;
    public String webUrl;

    /**
     * Called from HomeRootModel's constructor before this class's constructor body, so it must
     * only set type.
     */
    @Override
    public void setType() {
        type = HomeRootModel.TYPE_NEWS_PHOTO;
    }

    public HomeNewsPhotoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings in a fixed order; the Parcel constructor reads them back in that same
        // order, and type is not written.
        dest.writeString(this.title);
        dest.writeString(this.photoUrl);
        dest.writeString(this.webUrl);
    }

    public HomeNewsPhotoModel(Parcel in) {
        this.title = in.readString();
        this.photoUrl = in.readString();
        this.webUrl = in.readString();
    }

    public static final Parcelable.Creator<HomeNewsPhotoModel> CREATOR = new Parcelable.Creator<HomeNewsPhotoModel>() {
        @Override
        public HomeNewsPhotoModel createFromParcel(Parcel source) {
            return new HomeNewsPhotoModel(source);
        }

        @Override
        public HomeNewsPhotoModel[] newArray(int size) {
            return new HomeNewsPhotoModel[size];
        }
    };
}
