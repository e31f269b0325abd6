/*
 * Holds one page of HomeApiModel results together with paging counters, and can be passed through
 * an Android Parcel. The nine int counters are written and read first, then the typed result list.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图图片
 */

public class HomeApiBigModel implements Parcelable {

    public int pageNum;
    public int nextPage;
    public int prePage;
    public int totalCount;
    public int pageSize;
    public int curPageSize;
    public int totalPage;
    public int startIndex;
    public int endIndex;
    public static final Parcelable.Creator<HomeApiBigModel> CREATOR = new Parcelable.Creator<HomeApiBigModel>() {
        @Override
        public HomeApiBigModel createFromParcel(Parcel source) {
            return new HomeApiBigModel(source);
        }

        @Override
        public HomeApiBigModel[] newArray(int size) {
            return new HomeApiBigModel[size];
        }
    };
    /**
     * The static lists are shared by every instance and are not written to the parcel, so they
     * never travel with a parceled page.
     */
    public static List<String> photoList = new ArrayList<>();

    public List<HomeApiModel> result;
    public static List<String> titleList = new ArrayList<>();


    public HomeApiBigModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNum);
        dest.writeInt(this.nextPage);
        dest.writeInt(this.prePage);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.curPageSize);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        // A null result list is written as a marker that createTypedArrayList turns back into
        // null, and each element is flattened through HomeApiModel's own Parcelable code.
        dest.writeTypedList(this.result);
    }

    public HomeApiBigModel(Parcel in) {
        this.pageNum = in.readInt();
        this.nextPage = in.readInt();
        this.prePage = in.readInt();
        this.totalCount = in.readInt();
        this.pageSize = in.readInt();
        this.curPageSize = in.readInt();
        this.totalPage = in.readInt();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        // Must run last, matching writeToParcel, and relies on HomeApiModel.CREATOR to rebuild
        // each element.
        this.result = in.createTypedArrayList(HomeApiModel.CREATOR);
    }
}
