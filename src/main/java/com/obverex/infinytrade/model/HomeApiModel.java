/*
 * Holds one home-page content record as raw strings and turns it into the display model that
 * matches its content kind. getTransHomeModel asks getHomeModelType for a type code from the data
 * and business type strings, then calls the matching builder. News, PDF and video records map one
 * to one, while photo records pile up in the static lists of HomeApiBigModel until a batch is
 * full. Because those lists are shared, a batch spans calls and instances, and photo records must
 * be fed in order. The fields go through a Parcel in one fixed order.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeApiModel implements Parcelable {

    public String id;
    public String title;
    public String businessType;
    public String url;
    public String urlType;
    public String photo;
    public String htmlFive;
    public String webData;
    public String browseNum;
    public String order;
    public String createDate;
    public String updateDate;

    public HomeApiModel() {
    }

    public HomeNewsModel getHomeNewsModel() {
        HomeNewsModel model = new HomeNewsModel();
        model.title = this.title;
        // Prefers updateDate; a null or empty one falls back to createDate, which may itself be
        // null.
        model.time = this.updateDate != null && !this.updateDate.isEmpty() ? this.updateDate : this.createDate;
        // A null count becomes 0; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException, and the boxed result is unboxed into the int field.
        model.num = this.browseNum == null ? 0 : Integer.valueOf(this.browseNum);
        // String concatenation turns a null url or htmlFive into the text null inside the link.
        model.photoUrl = "https://cms.example" + this.url;
        // The record id goes in as the query parameter of the page link.
        model.webUrl = "https://cms.example" + this.htmlFive + "?id=" + this.id;
        return model;
    }

    /**
     * Same mapping as getHomeNewsModel, except the prefixed url becomes the PDF link rather than
     * the photo link.
     */
    public HomeNewsPDFModel getHomeNewsPDFModel() {
        HomeNewsPDFModel model = new HomeNewsPDFModel();
        model.title = this.title;
        model.time = this.updateDate != null && !this.updateDate.isEmpty() ? this.updateDate : this.createDate;
        model.num = this.browseNum == null ? 0 : Integer.valueOf(this.browseNum);
        model.PDFUrl = "https://cms.example" + this.url;
        model.webUrl = "https://cms.example" + this.htmlFive + "?id=" + this.id;

        return model;
    }


    /**
     * Unlike the news builders, only the cover photo gets the host prefix, url is used as the
     * video link as is, and date takes updateDate with no fallback to createDate.
     */
    public HomeNewsVideoModel getHomeNewsVideoModel() {
        HomeNewsVideoModel model = new HomeNewsVideoModel();
        model.photoUrl = "https://cms.example" + this.photo;
        model.VideoUrl = this.url;
        model.date = this.updateDate;
        model.title = this.title;
        return model;
    }

    /**
     * Copies the current contents of the shared static lists into the model's own new lists, so
     * clearing the shared lists later leaves the returned model intact.
     */
    public HomePhotoModel getHomePhotoModel() {
        HomePhotoModel model = new HomePhotoModel();
        model.list.addAll(HomeApiBigModel.photoList);
        model.titleList.addAll(HomeApiBigModel.titleList);
        return model;
    }

    /**
     * 获取转换后的首页对象
     *
     * @param businessType 业务类型
     * @param dataType     内容类型
     */
    public HomeRootModel getTransHomeModel(String businessType, String dataType) {
        // Uses a photo batch size of 3.
        return getTransHomeModel(businessType, dataType, 3);
    }

    /**
     * 获取转换后的首页对象
     *
     * @param businessType 业务类型
     * @param dataType     内容类型
     * @param limitSize    限制的数量
     * @return 首页对象
     */
    public HomeRootModel getTransHomeModel(String businessType, String dataType, int limitSize) {
        int type = getHomeModelType(businessType, dataType);
        // Stays null when the type code matches no branch, and also for a photo record that does
        // not complete a batch.
        HomeRootModel model = null;
        if (type == HomeRootModel.TYPE_NEWS) {
            model = getHomeNewsModel();
        } else if (type == HomeRootModel.TYPE_PHOTO) {
            List<String> photoList = HomeApiBigModel.photoList;
            // A batch filled by an earlier call is emptied before this record is added, so a new
            // batch starts. With limitSize 3, calls one and two leave sizes 1 and 2 and return
            // null, call three reaches 3 and returns a photo model, and call four clears and
            // restarts at 1.
            if (photoList != null
                    && photoList.size() == limitSize) {
                HomeApiBigModel.titleList.clear();
                HomeApiBigModel.photoList.clear();
            }
            // photoList and titleList grow together, so index i of each belongs to the same
            // record.
            HomeApiBigModel.photoList.add("https://cms.example" + this.url);
            HomeApiBigModel.titleList.add(this.title);
            if (HomeApiBigModel.photoList.size() == limitSize) {
                model = getHomePhotoModel();
            }

        } else if (type == HomeRootModel.TYPE_NEWS_PDF) {
            model = getHomeNewsPDFModel();
        } else if (type == HomeRootModel.TYPE_NEWS_VIDEO) {
            model = getHomeNewsVideoModel();
        }
        return model;
    }

    /**
     * @param businessType 业务类型
     * @param dataType     内容类型
     * @return 首页对应的模块类型
     */
    public int getHomeModelType(String businessType, String dataType) {

        // Stays 0 when nothing matches; none of the TYPE_ values in HomeRootModel start at 0.
        int type = 0;
        // equals is called on the arguments, so a null dataType, or a null businessType when
        // dataType is home, throws NullPointerException. businessType is only looked at for home,
        // and other business types there leave 0.
        if (dataType.equals("home")) {
            if (businessType.equals("home")) {
                type = HomeRootModel.TYPE_PHOTO;
            } else if (businessType.equals("news")) {
                type = HomeRootModel.TYPE_NEWS;
            }
        } else if (dataType.equals("news")) {
            type = HomeRootModel.TYPE_NEWS;
        } else if (dataType.equals("announce")) {
            type = HomeRootModel.TYPE_NEWS_PDF;
        } else if (dataType.equals("video")) {
            type = HomeRootModel.TYPE_NEWS_VIDEO;
        } else if (dataType.equals("research")) {
            type = HomeRootModel.TYPE_NEWS_PDF;
        }
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly, since Parcel values
     * carry no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.businessType);
        dest.writeString(this.url);
        dest.writeString(this.urlType);
        dest.writeString(this.photo);
        dest.writeString(this.htmlFive);
        dest.writeString(this.webData);
        dest.writeString(this.browseNum);
        dest.writeString(this.order);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
    }

    public HomeApiModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.businessType = in.readString();
        this.url = in.readString();
        this.urlType = in.readString();
        this.photo = in.readString();
        this.htmlFive = in.readString();
        this.webData = in.readString();
        this.browseNum = in.readString();
        this.order = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<HomeApiModel> CREATOR = new Parcelable.Creator<HomeApiModel>() {
        @Override
        public HomeApiModel createFromParcel(Parcel source) {
            return new HomeApiModel(source);
        }

        @Override
        public HomeApiModel[] newArray(int size) {
            return new HomeApiModel[size];
        }
    };
}
