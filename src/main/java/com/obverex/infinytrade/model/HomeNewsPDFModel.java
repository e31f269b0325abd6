/*
 * Display model for an announce or research item whose main link points at a PDF, built by
 * HomeApiModel.getHomeNewsPDFModel and carried through a Parcel. Its layout matches HomeNewsModel
 * with PDFUrl in place of photoUrl.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNewsPDFModel extends HomeRootModel implements Parcelable {
    public String title;
    public String time;
    /**
     * Host-prefixed url of the source record.
     */
    public String PDFUrl;
    public String webUrl;
    public int num;


    public HomeNewsPDFModel() {
    }

    @Override
    public void setType() {
        type = HomeRootModel.TYPE_NEWS_PDF;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
        // The Parcel constructor mirrors this order; swapping PDFUrl and webUrl on one side only
        // would silently exchange the two links.
        dest.writeString(this.PDFUrl);
        dest.writeString(this.webUrl);
        dest.writeInt(this.num);
    }

    public HomeNewsPDFModel(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
        this.PDFUrl = in.readString();
        this.webUrl = in.readString();
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<HomeNewsPDFModel> CREATOR = new Parcelable.Creator<HomeNewsPDFModel>() {
        @Override
        public HomeNewsPDFModel createFromParcel(Parcel source) {
            return new HomeNewsPDFModel(source);
        }

        @Override
        public HomeNewsPDFModel[] newArray(int size) {
            return new HomeNewsPDFModel[size];
        }
    };
}
