/*
 * Describes a configuration entry with a name, a cid, image and icon strings, and a list of sites,
 * each site carrying a name, several address strings and a broker id. The outer model's identity
 * rests on cid alone, while each nested AllSitesBean's identity rests on siteName alone, so sets
 * and maps deduplicate on those keys. Only AllSitesBean can be passed through an Android Parcel,
 * writing and reading its seven strings in one fixed order.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfigModel  {

    private String name;
    private String cid;
    private String jpg;
    private String icon;
    private List<AllSitesBean> allSites;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getJpg() {
        return jpg;
    }

    public void setJpg(String jpg) {
        this.jpg = jpg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<AllSitesBean> getAllSites() {
        return allSites;
    }

    public void setAllSites(List<AllSitesBean> allSites) {
        this.allSites = allSites;
    }

    /**
     * Equality ignores name, images and sites, so two models with the same cid are equal. cid must
     * be set before a model is compared or hashed, because both this method and hashCode call
     * methods on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfigModel)) return false;

        ConfigModel model = (ConfigModel) o;

        return getCid().equals(model.getCid());
    }

    /**
     * Hashes cid only, matching equals, so equal models always produce the same hash.
     */
    @Override
    public int hashCode() {
        return getCid().hashCode();
    }

    @Override
    public String toString() {
        return "ConfigModel{" + "name='" + name + '\'' + ", cid='" + cid + '\'' + ", jpg='" + jpg + '\'' + ", icon='" + icon + '\'' + ", allSites=" + allSites + '}';
    }

    /**
     * Nested static site entry; its no-arg constructor leaves every field null until the setters
     * run.
     */
    public static class AllSitesBean implements Parcelable {

        private String siteName;
        private String addressFront;
        private String addressUpgrade;
        private String addressChart;
        private String addressMarket;
        private String addressTrade;
        private String brokerID;

        public AllSitesBean() {
        }

        /**
         * Compares siteName alone and treats two null names as equal, so beans that differ only in
         * addresses or brokerID count as the same site.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AllSitesBean)) return false;

            AllSitesBean that = (AllSitesBean) o;

            return getSiteName() != null ?
                    getSiteName().equals(that.getSiteName()) :
                    that.getSiteName() == null;

        }

        /**
         * A null siteName hashes to 0, which keeps hashing consistent with the null branch in
         * equals.
         */
        @Override
        public int hashCode() {
            return getSiteName() != null ? getSiteName().hashCode() : 0;
        }

        @Override
        public String toString() {
            return "AllSitesBean{" + "siteName='" + siteName + '\'' + ", addressFront='" + addressFront + '\'' + ", addressUpgrade='" + addressUpgrade + '\'' + ", addressChart='" + addressChart + '\'' + ", addressMarket='" + addressMarket + '\'' + ", addressTrade='" + addressTrade + '\'' + ", brokerID='" + brokerID + '\'' + '}';
        }

        /**
         * Lets Android rebuild beans from a Parcel by delegating to the Parcel constructor.
         */
        public static final Creator<AllSitesBean> CREATOR = new Creator<AllSitesBean>() {
            @Override
            public AllSitesBean createFromParcel(Parcel in) {
                return new AllSitesBean(in);
            }

            @Override
            public AllSitesBean[] newArray(int size) {
                return new AllSitesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in field order, and the Parcel constructor below reads them
         * back in that same order, so adding or moving a field means changing both together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(siteName);
            dest.writeString(addressFront);
            dest.writeString(addressUpgrade);
            dest.writeString(addressChart);
            dest.writeString(addressMarket);
            dest.writeString(addressTrade);
            dest.writeString(brokerID);
        }

        public AllSitesBean(Parcel in) {
            siteName = in.readString();
            addressFront = in.readString();
            addressUpgrade = in.readString();
            addressChart = in.readString();
            addressMarket = in.readString();
            addressTrade = in.readString();
            brokerID = in.readString();
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getAddressFront() {
            return addressFront;
        }

        public void setAddressFront(String addressFront) {
            this.addressFront = addressFront;
        }

        public String getAddressUpgrade() {
            return addressUpgrade;
        }

        public void setAddressUpgrade(String addressUpgrade) {
            this.addressUpgrade = addressUpgrade;
        }

        public String getAddressChart() {
            return addressChart;
        }

        public void setAddressChart(String addressChart) {
            this.addressChart = addressChart;
        }

        public String getAddressMarket() {
            return addressMarket;
        }

        public void setAddressMarket(String addressMarket) {
            this.addressMarket = addressMarket;
        }

        public String getAddressTrade() {
            return addressTrade;
        }

        public void setAddressTrade(String addressTrade) {
            this.addressTrade = addressTrade;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }
    }
}
