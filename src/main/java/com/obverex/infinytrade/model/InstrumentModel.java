/*
 * Holds one tradable instrument's contract data as a Realm record keyed by instrumentId, and lets
 * it travel between Android components as a Parcelable. Every stored field is read and written
 * through the realmGet$/realmSet$ accessors that ManagedInstrument declares. The constructors,
 * equals, hashCode, toString and parceling all use those accessors rather than touching the
 * fields. The two @Ignore fields, isCheck and instrumentOptionalModel, stay out of Realm storage
 * but still travel in the parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel carries no field names.
 */
package com.obverex.infinytrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.annotations.Ignore;
import com.obverex.infinytrade.view.ManagedInstrument;
import io.realm.RealmObject;
import com.obverex.infinytrade.view.ManagedProxy;
import io.realm.annotations.PrimaryKey;

public class InstrumentModel extends RealmObject implements Parcelable , ManagedInstrument {
  public String exchangeId;
  public String productId;
  public String productName;
  /**
   * Realm keys records on instrumentId alone, while equals below also compares exchangeId.
   */
  @PrimaryKey
  public String instrumentId;
  public String instrumentName;
  public double preSettlementPrice;
  public int volumeMultiple;
  public double priceTick;
  public String underlyingInstrId;
  public int underlyingMultiple;
  public double strikePrice;
  public String optionsType;
  public String productClass;
  public String optionsMode;
  public boolean isSelfChoose;
  public String currency;
  public boolean isFinanceTicket;
  public double minLimitOrderVolume;
  public String deliveryYear;
  @Ignore
  public boolean isCheck;
  /**
   * Also not stored by Realm; every constructor assigns an instance, so it is non-null after
   * construction unless a parcel delivered null.
   */
  @Ignore
  public InstrumentOptionalModel instrumentOptionalModel;

  /**
   * Used when no ids are known yet; every stored field keeps its Java default: null strings, 0
   * numbers and false flags.
   */
  public InstrumentModel() {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
    this.instrumentOptionalModel = new InstrumentOptionalModel();
  }

  /**
   * Always false here; a subclass that overrides it is the only way to get true.
   */
  public boolean isStock() {
    return false;
  }

  /**
   * Sets only the two identity fields; everything else stays at defaults, which is enough for
   * equals and hashCode lookups.
   */
  public InstrumentModel(String exchangeId, String instrumentId) {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
    this.instrumentOptionalModel = new InstrumentOptionalModel();
    this.realmSet$exchangeId(exchangeId);
    this.realmSet$instrumentId(instrumentId);
  }

  /**
   * Equality is by exchangeId plus instrumentId. Both must be non-null on this object, because
   * equals is called on them directly. The other object's ids may be null and then simply give
   * false.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof InstrumentModel)) return false;

    InstrumentModel model = (InstrumentModel) o;

    if (!realmGet$exchangeId().equals(model.realmGet$exchangeId())) return false;
    return realmGet$instrumentId().equals(model.realmGet$instrumentId());
  }

  /**
   * Combines the same two ids as equals, so equal models hash alike. For exchangeId "a" (hash 97)
   * and instrumentId "b" (hash 98) the result is 31 * 97 + 98 = 3105. A null id throws here as
   * well.
   */
  @Override
  public int hashCode() {
    int result = realmGet$exchangeId().hashCode();
    result = 31 * result + realmGet$instrumentId().hashCode();
    return result;
  }

  /**
   * Reads through the accessors and also prints the two fields Realm ignores, so the output shows
   * the full in-memory state.
   */
  @Override
  public String toString() {
    return "InstrumentModel{" +
        "exchangeId='" + realmGet$exchangeId() + '\'' +
        ", productId='" + realmGet$productId() + '\'' +
        ", productName='" + realmGet$productName() + '\'' +
        ", instrumentId='" + realmGet$instrumentId() + '\'' +
        ", instrumentName='" + realmGet$instrumentName() + '\'' +
        ", preSettlementPrice=" + realmGet$preSettlementPrice() +
        ", volumeMultiple=" + realmGet$volumeMultiple() +
        ", priceTick=" + realmGet$priceTick() +
        ", underlyingInstrId='" + realmGet$underlyingInstrId() + '\'' +
        ", underlyingMultiple=" + realmGet$underlyingMultiple() +
        ", strikePrice=" + realmGet$strikePrice() +
        ", optionsType='" + realmGet$optionsType() + '\'' +
        ", productClass='" + realmGet$productClass() + '\'' +
        ", optionsMode='" + realmGet$optionsMode() + '\'' +
        ", isSelfChoose=" + realmGet$isSelfChoose() +
        ", currency='" + realmGet$currency() + '\'' +
        ", isFinanceTicket=" + realmGet$isFinanceTicket() +
        ", minLimitOrderVolume=" + realmGet$minLimitOrderVolume() +
        ", deliveryYear='" + realmGet$deliveryYear() + '\'' +
        ", isCheck=" + isCheck +
        ", instrumentOptionalModel=" + instrumentOptionalModel +
        '}';
  }

  /**
   * 0 declares that the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes stored fields in declaration order, with each boolean as one byte (1 or 0). The Parcel
   * constructor reads back in exactly this order, so a new field must be added at the same
   * position in both methods.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.realmGet$exchangeId());
    dest.writeString(this.realmGet$productId());
    dest.writeString(this.realmGet$productName());
    dest.writeString(this.realmGet$instrumentId());
    dest.writeString(this.realmGet$instrumentName());
    dest.writeDouble(this.realmGet$preSettlementPrice());
    dest.writeInt(this.realmGet$volumeMultiple());
    dest.writeDouble(this.realmGet$priceTick());
    dest.writeString(this.realmGet$underlyingInstrId());
    dest.writeInt(this.realmGet$underlyingMultiple());
    dest.writeDouble(this.realmGet$strikePrice());
    dest.writeString(this.realmGet$optionsType());
    dest.writeString(this.realmGet$productClass());
    dest.writeString(this.realmGet$optionsMode());
    dest.writeByte(this.realmGet$isSelfChoose() ? (byte) 1 : (byte) 0);
    dest.writeString(this.realmGet$currency());
    dest.writeByte(this.realmGet$isFinanceTicket() ? (byte) 1 : (byte) 0);
    dest.writeDouble(this.realmGet$minLimitOrderVolume());
    dest.writeString(this.realmGet$deliveryYear());
    // isCheck and the optional model are @Ignore, yet they are still written, so a parcelled
    // copy keeps them.
    dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    // The nested optional model is written through its own Parcelable, passing flags on unchanged.
    dest.writeParcelable(this.instrumentOptionalModel, flags);
  }

  /**
   * Mirrors writeToParcel step for step; one mismatch in order or type would shift every value
   * read after it.
   */
  public InstrumentModel(Parcel in) {
    if (this instanceof ManagedProxy) {
      ((ManagedProxy) this).injectObjectContext();
    }
    // This fresh instance is replaced at the end by the parcelled one, which may be null if null
    // was written.
    this.instrumentOptionalModel = new InstrumentOptionalModel();
    this.realmSet$exchangeId(in.readString());
    this.realmSet$productId(in.readString());
    this.realmSet$productName(in.readString());
    this.realmSet$instrumentId(in.readString());
    this.realmSet$instrumentName(in.readString());
    this.realmSet$preSettlementPrice(in.readDouble());
    this.realmSet$volumeMultiple(in.readInt());
    this.realmSet$priceTick(in.readDouble());
    this.realmSet$underlyingInstrId(in.readString());
    this.realmSet$underlyingMultiple(in.readInt());
    this.realmSet$strikePrice(in.readDouble());
    this.realmSet$optionsType(in.readString());
    this.realmSet$productClass(in.readString());
    this.realmSet$optionsMode(in.readString());
    // Any nonzero byte counts as true, matching the 1 or 0 written above.
    this.realmSet$isSelfChoose(in.readByte() != 0);
    this.realmSet$currency(in.readString());
    this.realmSet$isFinanceTicket(in.readByte() != 0);
    this.realmSet$minLimitOrderVolume(in.readDouble());
    this.realmSet$deliveryYear(in.readString());
    this.isCheck = in.readByte() != 0;
    // The class loader of InstrumentOptionalModel lets the parcel rebuild that nested type.
    this.instrumentOptionalModel = in.readParcelable(InstrumentOptionalModel.class.getClassLoader());
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
   * returns an array whose slots are all null.
   */
  public static final Parcelable.Creator<InstrumentModel> CREATOR = new Parcelable.Creator<InstrumentModel>() {
    @Override
    public InstrumentModel createFromParcel(Parcel source) {
      return new InstrumentModel(source);
    }

    @Override
    public InstrumentModel[] newArray(int size) {
      return new InstrumentModel[size];
    }
  };

  /**
   * Plain field accessors required by ManagedInstrument. Every other method reads stored data
   * through them, so overriding one in a subclass changes all of those paths at once.
   */
  @Override
  public String realmGet$currency() {
    return this.currency;
  }

  @Override
  public String realmGet$deliveryYear() {
    return this.deliveryYear;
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
  public String realmGet$instrumentName() {
    return this.instrumentName;
  }

  @Override
  public boolean realmGet$isFinanceTicket() {
    return this.isFinanceTicket;
  }

  @Override
  public boolean realmGet$isSelfChoose() {
    return this.isSelfChoose;
  }

  @Override
  public double realmGet$minLimitOrderVolume() {
    return this.minLimitOrderVolume;
  }

  @Override
  public String realmGet$optionsMode() {
    return this.optionsMode;
  }

  @Override
  public String realmGet$optionsType() {
    return this.optionsType;
  }

  @Override
  public double realmGet$preSettlementPrice() {
    return this.preSettlementPrice;
  }

  @Override
  public double realmGet$priceTick() {
    return this.priceTick;
  }

  @Override
  public String realmGet$productClass() {
    return this.productClass;
  }

  @Override
  public String realmGet$productId() {
    return this.productId;
  }

  @Override
  public String realmGet$productName() {
    return this.productName;
  }

  @Override
  public double realmGet$strikePrice() {
    return this.strikePrice;
  }

  @Override
  public String realmGet$underlyingInstrId() {
    return this.underlyingInstrId;
  }

  @Override
  public int realmGet$underlyingMultiple() {
    return this.underlyingMultiple;
  }

  @Override
  public int realmGet$volumeMultiple() {
    return this.volumeMultiple;
  }

  /**
   * Setters store the value as given, with no checks; null strings are accepted.
   */
  @Override
  public void realmSet$currency(String currency) {
    this.currency = currency;
  }

  @Override
  public void realmSet$deliveryYear(String deliveryYear) {
    this.deliveryYear = deliveryYear;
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
  public void realmSet$instrumentName(String instrumentName) {
    this.instrumentName = instrumentName;
  }

  @Override
  public void realmSet$isFinanceTicket(boolean isFinanceTicket) {
    this.isFinanceTicket = isFinanceTicket;
  }

  @Override
  public void realmSet$isSelfChoose(boolean isSelfChoose) {
    this.isSelfChoose = isSelfChoose;
  }

  @Override
  public void realmSet$minLimitOrderVolume(double minLimitOrderVolume) {
    this.minLimitOrderVolume = minLimitOrderVolume;
  }

  @Override
  public void realmSet$optionsMode(String optionsMode) {
    this.optionsMode = optionsMode;
  }

  @Override
  public void realmSet$optionsType(String optionsType) {
    this.optionsType = optionsType;
  }

  @Override
  public void realmSet$preSettlementPrice(double preSettlementPrice) {
    this.preSettlementPrice = preSettlementPrice;
  }

  @Override
  public void realmSet$priceTick(double priceTick) {
    this.priceTick = priceTick;
  }

  @Override
  public void realmSet$productClass(String productClass) {
    this.productClass = productClass;
  }

  @Override
  public void realmSet$productId(String productId) {
    this.productId = productId;
  }

  @Override
  public void realmSet$productName(String productName) {
    this.productName = productName;
  }

  @Override
  public void realmSet$strikePrice(double strikePrice) {
    this.strikePrice = strikePrice;
  }

  @Override
  public void realmSet$underlyingInstrId(String underlyingInstrId) {
    this.underlyingInstrId = underlyingInstrId;
  }

  @Override
  public void realmSet$underlyingMultiple(int underlyingMultiple) {
    this.underlyingMultiple = underlyingMultiple;
  }

  /**
   * volumeMultiple is an int and travels as writeInt/readInt in the parcel, unlike the
   * double-valued price fields.
   */
  @Override
  public void realmSet$volumeMultiple(int volumeMultiple) {
    this.volumeMultiple = volumeMultiple;
  }

}
