/*
 * Carries one message with its text, HTML body, push flag and dates, and can be passed as a
 * Parcelable. The base constructor calls setType, so every instance, including one rebuilt from a
 * Parcel, gets dataType TYPE_MESSAGE (1).
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageModel extends MessageRootModel implements Parcelable {

    public String id;
    public String title;
    public String subTitle;
    public String text;
    public String html;
    public String isPush;
    public String messageType;
    public String createDate;
    public String updateDate;

    public MessageModel() {
    }

    /**
     * Reads the nine strings in the order writeToParcel writes them; dataType is not in the parcel
     * but is set again by the implicit super() call, which runs setType.
     */
    public MessageModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        text = in.readString();
        html = in.readString();
        isPush = in.readString();
        messageType = in.readString();
        createDate = in.readString();
        updateDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(text);
        dest.writeString(html);
        dest.writeString(isPush);
        dest.writeString(messageType);
        dest.writeString(createDate);
        dest.writeString(updateDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Runs from the base constructor, after the base initializer sets dataType to 0 and before any
     * MessageModel field is assigned, so it must not read this class's fields.
     */
    @Override
    public void setType() {
        dataType = TYPE_MESSAGE;
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
