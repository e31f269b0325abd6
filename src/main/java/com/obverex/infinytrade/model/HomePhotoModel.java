/*
 * Home-page photo carousel item holding image links and their titles in two parallel lists, filled
 * from the shared batch lists by HomeApiModel.getHomePhotoModel.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomePhotoModel extends HomeRootModel implements Parcelable {
    /**
     * Image links; entry i pairs with titleList entry i, as HomeApiModel fills both in the same
     * order.
     */
    public List<String> list;
    public List<String> titleList;
    /**
     * Starts at 0 and survives a parcel round trip; nothing here changes it.
     */
    public int position;

    public HomePhotoModel() {
        // Lists start empty rather than null so callers can addAll into them right after
        // construction.
        list = new ArrayList<>();
        titleList = new ArrayList<>();
        position = 0;
    }

    @Override
    public void setType() {
        type = HomeRootModel.TYPE_PHOTO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * list, position and titleList go into the parcel, so a copy rebuilt from a parcel keeps its
     * titles.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.list);
        dest.writeInt(this.position);
        dest.writeStringList(this.titleList);
    }

    public HomePhotoModel(Parcel in) {
        // Reads in write order, links then position then titles; createStringArrayList builds new
        // lists from the parcel.
        this.list = in.createStringArrayList();
        this.position = in.readInt();
        this.titleList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HomePhotoModel> CREATOR = new Parcelable.Creator<HomePhotoModel>() {
        @Override
        public HomePhotoModel createFromParcel(Parcel source) {
            return new HomePhotoModel(source);
        }

        @Override
        public HomePhotoModel[] newArray(int size) {
            return new HomePhotoModel[size];
        }
    };
}
