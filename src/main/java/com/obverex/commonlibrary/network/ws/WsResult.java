/*
 * Carries one WebSocket reply as plain public fields: operation, topic, raw data string, an
 * integer error code and an error message. It implements Parcelable so a reply can be put into a
 * Bundle or Intent, and writeToParcel and the Parcel constructor form a pair that must stay in
 * step.
 */
package com.obverex.commonlibrary.network.ws;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:    返回结果封装
 */
public class WsResult implements Parcelable {

    public String oper;
    public String topic;
    public String data;
    public int errorCode;
    public String errorMsg;

    public WsResult() {
    }

    @Override
    public String toString() {
        return "WsResult{" +
                "oper='" + oper + '\'' +
                ", topic='" + topic + '\'' +
                ", data='" + data + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in WsResult(Parcel), because Parcel values carry no
        // names; changing a field on one side only would shift every later read.
        dest.writeString(this.oper);
        dest.writeString(this.topic);
        dest.writeString(this.data);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
    }

    public WsResult(Parcel in) {
        this.oper = in.readString();
        this.topic = in.readString();
        this.data = in.readString();
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
    }

    /**
     * Parcelable rebuilds objects through a static field that must be named CREATOR.
     */
    public static final Creator<WsResult> CREATOR = new Creator<WsResult>() {
        @Override
        public WsResult createFromParcel(Parcel source) {
            return new WsResult(source);
        }

        @Override
        public WsResult[] newArray(int size) {
            return new WsResult[size];
        }
    };
}
