/*
 * Holds one investor's fee rates and fixed amounts for one instrument, as a Realm record keyed by
 * instrumentId that Gson can fill from JSON and Android can pass as a Parcelable. Through
 * @SerializedName, Gson maps the JSON keys brokerID, exchID, investorID, instrumentID, otFeeRate
 * and otFeeAmt onto fields; the other fee fields use their own names. Constructors, equals,
 * hashCode, toString and parceling all reach the fields through the ManagedInvestorFee accessors.
 * Identity is the triple of exchangeId, investorId and instrumentId, compared null-safely.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obverex.infinytrade.view.ManagedInvestorFee;
import io.realm.RealmObject;
import com.obverex.infinytrade.view.ManagedProxy;
import io.realm.annotations.PrimaryKey;

public class InvestorFeeModel extends RealmObject implements Parcelable, Cloneable, ManagedInvestorFee {
  @SerializedName("brokerID")
  public String brokerId;
  @SerializedName("exchID")
  public String exchangeId;
  @SerializedName("investorID")
  public String investorId;
  /**
   * Realm keys the record on instrumentId alone, while equals compares exchangeId and investorId
   * as well.
   */
  @PrimaryKey
  @SerializedName("instrumentID")
  public String instrumentId;
  /**
   * Open, offset and oT fees each come as a rate and an amount; this class only stores them and
   * computes no fee.
   */
  public double openFeeRate;
  public double openFeeAmt;
  public double offsetFeeRate;
  public double offsetFeeAmt;
  @SerializedName("otFeeRate")
  public double oTFeeRate;
  @SerializedName("otFeeAmt")
  public double oTFeeAmt;

  /**
   * Leaves every field at its Java default: null ids and 0.0 fees.
   */
  public InvestorFeeModel() {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
  }

  /**
   * Made public so callers can copy a record; implementing Cloneable is what lets the inherited
   * clone proceed instead of throwing.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * The argument order is investorId, exchangeId, instrumentId, which differs from the
   * ten-argument constructor. brokerId stays null and all six fees stay 0.0, which is enough for
   * equals and hashCode.
   */
  public InvestorFeeModel(String investorId, String exchangeId, String instrumentId) {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
    this.realmSet$investorId(investorId);
    this.realmSet$exchangeId(exchangeId);
    this.realmSet$instrumentId(instrumentId);
  }

  /**
   * Takes every field in declaration order, brokerId first.
   */
  public InvestorFeeModel(String brokerId, String exchangeId, String investorId, String instrumentId,
                          double openFeeRate, double openFeeAmt, double offsetFeeRate, double offsetFeeAmt,
                          double oTFeeRate, double oTFeeAmt) {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
    this.realmSet$brokerId(brokerId);
    this.realmSet$exchangeId(exchangeId);
    this.realmSet$investorId(investorId);
    this.realmSet$instrumentId(instrumentId);
    this.realmSet$openFeeRate(openFeeRate);
    this.realmSet$openFeeAmt(openFeeAmt);
    this.realmSet$offsetFeeRate(offsetFeeRate);
    this.realmSet$offsetFeeAmt(offsetFeeAmt);
    this.realmSet$oTFeeRate(oTFeeRate);
    this.realmSet$oTFeeAmt(oTFeeAmt);
  }

  /**
   * Compares only the identity triple, each part null-safe, so two nulls count as equal. brokerId
   * and the fee values are ignored, so records with different fees can still be equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InvestorFeeModel)) return false;

    InvestorFeeModel model = (InvestorFeeModel) o;

    if (realmGet$exchangeId() != null ? !realmGet$exchangeId().equals(model.realmGet$exchangeId()) : model.realmGet$exchangeId() != null)
      return false;
    if (realmGet$investorId() != null ? !realmGet$investorId().equals(model.realmGet$investorId()) : model.realmGet$investorId() != null)
      return false;
    return realmGet$instrumentId() != null ? realmGet$instrumentId().equals(model.realmGet$instrumentId()) : model.realmGet$instrumentId() == null;

  }

  /**
   * Folds the same three ids as equals, with a null contributing 0. For exchangeId "a" (hash 97)
   * and the other two null, the result is 31 * (31 * 97 + 0) + 0 = 93217.
   */
  @Override
  public int hashCode() {
    int result = realmGet$exchangeId() != null ? realmGet$exchangeId().hashCode() : 0;
    result = 31 * result + (realmGet$investorId() != null ? realmGet$investorId().hashCode() : 0);
    result = 31 * result + (realmGet$instrumentId() != null ? realmGet$instrumentId().hashCode() : 0);
    return result;
  }

  /**
   * Prints every field, including brokerId and the fees that equals ignores.
   */
  @Override
  public String toString() {
    return "InvestorFeeModel{" +
        "brokerId='" + realmGet$brokerId() + '\'' +
        ", exchangeId='" + realmGet$exchangeId() + '\'' +
        ", investorId='" + realmGet$investorId() + '\'' +
        ", instrumentId='" + realmGet$instrumentId() + '\'' +
        ", openFeeRate=" + realmGet$openFeeRate() +
        ", openFeeAmt=" + realmGet$openFeeAmt() +
        ", offsetFeeRate=" + realmGet$offsetFeeRate() +
        ", offsetFeeAmt=" + realmGet$offsetFeeAmt() +
        ", oTFeeRate=" + realmGet$oTFeeRate() +
        ", oTFeeAmt=" + realmGet$oTFeeAmt() +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the four strings first and then the six doubles, in declaration order; the Parcel
   * constructor must read them in the same order and types.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.realmGet$brokerId());
    dest.writeString(this.realmGet$exchangeId());
    dest.writeString(this.realmGet$investorId());
    dest.writeString(this.realmGet$instrumentId());
    dest.writeDouble(this.realmGet$openFeeRate());
    dest.writeDouble(this.realmGet$openFeeAmt());
    dest.writeDouble(this.realmGet$offsetFeeRate());
    dest.writeDouble(this.realmGet$offsetFeeAmt());
    dest.writeDouble(this.realmGet$oTFeeRate());
    dest.writeDouble(this.realmGet$oTFeeAmt());
  }

  /**
   * Reads back in writeToParcel's order; a string read where a double was written would misalign
   * every later value.
   */
  public InvestorFeeModel(Parcel in) {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
    this.realmSet$brokerId(in.readString());
    this.realmSet$exchangeId(in.readString());
    this.realmSet$investorId(in.readString());
    this.realmSet$instrumentId(in.readString());
    this.realmSet$openFeeRate(in.readDouble());
    this.realmSet$openFeeAmt(in.readDouble());
    this.realmSet$offsetFeeRate(in.readDouble());
    this.realmSet$offsetFeeAmt(in.readDouble());
    this.realmSet$oTFeeRate(in.readDouble());
    this.realmSet$oTFeeAmt(in.readDouble());
  }

  /**
   * Android requires this static CREATOR to rebuild instances; newArray returns an array whose
   * slots are all null.
   */
  public static final Parcelable.Creator<InvestorFeeModel> CREATOR = new Parcelable.Creator<InvestorFeeModel>() {
    @Override
    public InvestorFeeModel createFromParcel(Parcel source) {
      return new InvestorFeeModel(source);
    }

    @Override
    public InvestorFeeModel[] newArray(int size) {
      return new InvestorFeeModel[size];
    }
  };

  /**
   * Plain accessors for ManagedInvestorFee. Every other method goes through them, so overriding
   * one in a subclass changes equals, hashCode, toString and parceling alike.
   */
  @Override
  public String realmGet$brokerId() {
    return this.brokerId;
  }

  @Override
  public String realmGet$exchangeId() {
    return this.exchangeId;
  }

  @Override
  public String realmGet$instrumentId() {
    return this.instrumentId;
  }

  @Override
  public String realmGet$investorId() {
    return this.investorId;
  }

  @Override
  public double realmGet$oTFeeAmt() {
    return this.oTFeeAmt;
  }

  @Override
  public double realmGet$oTFeeRate() {
    return this.oTFeeRate;
  }

  @Override
  public double realmGet$offsetFeeAmt() {
    return this.offsetFeeAmt;
  }

  @Override
  public double realmGet$offsetFeeRate() {
    return this.offsetFeeRate;
  }

  @Override
  public double realmGet$openFeeAmt() {
    return this.openFeeAmt;
  }

  @Override
  public double realmGet$openFeeRate() {
    return this.openFeeRate;
  }

  /**
   * Setters store values unchecked; null ids are allowed and handled by equals and hashCode.
   */
  @Override
  public void realmSet$brokerId(String brokerId) {
    this.brokerId = brokerId;
  }

  @Override
  public void realmSet$exchangeId(String exchangeId) {
    this.exchangeId = exchangeId;
  }

  @Override
  public void realmSet$instrumentId(String instrumentId) {
    this.instrumentId = instrumentId;
  }

  @Override
  public void realmSet$investorId(String investorId) {
    this.investorId = investorId;
  }

  @Override
  public void realmSet$oTFeeAmt(double oTFeeAmt) {
    this.oTFeeAmt = oTFeeAmt;
  }

  @Override
  public void realmSet$oTFeeRate(double oTFeeRate) {
    this.oTFeeRate = oTFeeRate;
  }

  @Override
  public void realmSet$offsetFeeAmt(double offsetFeeAmt) {
    this.offsetFeeAmt = offsetFeeAmt;
  }

  @Override
  public void realmSet$offsetFeeRate(double offsetFeeRate) {
    this.offsetFeeRate = offsetFeeRate;
  }

  @Override
  public void realmSet$openFeeAmt(double openFeeAmt) {
    this.openFeeAmt = openFeeAmt;
  }

  /**
   * Fee values are plain doubles stored as given, with no range check, so negative values or NaN
   * pass through unchanged.
   */
  @Override
  public void realmSet$openFeeRate(double openFeeRate) {
    this.openFeeRate = openFeeRate;
  }
}
