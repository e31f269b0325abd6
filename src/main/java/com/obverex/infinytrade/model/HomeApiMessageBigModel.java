/*
 * Holds one page of MessageModel results plus paging counters and moves it through an Android
 * Parcel. It writes nine ints and then the typed list, and reads them back in the same order.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeApiMessageBigModel implements Parcelable {

    public int pageNum;
    public int nextPage;
    public int prePage;
    public int totalCount;
    public int pageSize;
    public int curPageSize;
    public int totalPage;
    public int startIndex;

    public int endIndex;

    public List<MessageModel> result;

    public static final Parcelable.Creator<HomeApiMessageBigModel> CREATOR = new Parcelable.Creator<HomeApiMessageBigModel>() {
        @Override
        public HomeApiMessageBigModel createFromParcel(Parcel source) {
            return new HomeApiMessageBigModel(source);
        }

        @Override
        public HomeApiMessageBigModel[] newArray(int size) {
            return new HomeApiMessageBigModel[size];
        }
    };

    /**
     * Static, so one list is shared across all instances; it is not parceled and does not travel
     * with a page.
     */
    public static List<String> photoList = new ArrayList<>();


    public HomeApiMessageBigModel() {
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
        // Each MessageModel is flattened through its own Parcelable code, and a null list comes
        // back as null via createTypedArrayList.
        dest.writeTypedList(this.result);
    }

    public HomeApiMessageBigModel(Parcel in) {
        this.pageNum = in.readInt();
        this.nextPage = in.readInt();
        this.prePage = in.readInt();
        this.totalCount = in.readInt();
        this.pageSize = in.readInt();
        this.curPageSize = in.readInt();
        this.totalPage = in.readInt();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        // Reads the list last with MessageModel.CREATOR, so any new counter must be inserted at
        // the same position here and in writeToParcel.
        this.result = in.createTypedArrayList(MessageModel.CREATOR);
    }
}
