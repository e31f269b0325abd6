/*
 * Backs InstrumentModel objects with rows of the class_InstrumentModel table. Each realmGet$ or
 * realmSet$ override reads or writes one column of the bound row instead of a Java field, using
 * column indices cached in the nested InstrumentModelColumnInfo. A proxy takes its Realm, row and
 * column info from BaseRealm.objectContext in injectObjectContext, so callers set that context,
 * construct the proxy and then clear the context, as createOrUpdateUsingJsonObject and
 * copyOrUpdate do. Static helpers describe and validate the table schema, build managed objects
 * from JSON or from unmanaged instances, write rows through the native Table setters, and make
 * unmanaged copies. instrumentId is the primary key: rows are found by it, and its setter throws
 * once construction has finished.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.BaseRealm;
import com.obverex.infinytrade.view.InstrumentModelRealmProxyInterface;
import com.obverex.infinytrade.view.ProxyState;
import com.obverex.infinytrade.view.Realm;
import com.obverex.infinytrade.view.RealmModel;
import com.obverex.infinytrade.view.RealmObjectSchema;
import com.obverex.infinytrade.view.RealmSchema;
import com.obverex.infinytrade.view.ColumnInfo;
import com.obverex.infinytrade.view.RealmObjectProxy;
import com.obverex.infinytrade.view.Row;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses InstrumentModel so a managed instance can be handed out wherever an InstrumentModel
 * is expected, while each property access goes through proxyState's row. An instance is usable
 * only after injectObjectContext has filled columnInfo and proxyState, because the constructor,
 * getters and setters dereference both without null checks.
 */
public class InstrumentModelRealmProxy extends InstrumentModel
    implements RealmObjectProxy, InstrumentModelRealmProxyInterface {

    // Column indices of the InstrumentModel table.
    static final class InstrumentModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of exchangeId in the bound table. Like the other eighteen index fields, it
         * is resolved once in the constructor by passing the field name to getColumnIndex. The
         * matching getter and setter read it, and so do the native insert helpers.
         */
        public long exchangeIdIndex;
        public long productIdIndex;
        public long productNameIndex;
        /**
         * validateTable compares this index with table.Oy() and throws if they differ. After a
         * successful validation it therefore names the same column that copyOrUpdate and the
         * insert helpers search through their pkColumnIndex taken from table.Oy().
         */
        public long instrumentIdIndex;
        public long instrumentNameIndex;
        /**
         * Backs a DOUBLE column. The matching accessors use getDouble and setDouble with no null
         * branch, since the Java type is a primitive double.
         */
        public long preSettlementPriceIndex;
        /**
         * Backs an INTEGER column. The getter narrows the stored long to int, and the setter
         * widens the int back to long.
         */
        public long volumeMultipleIndex;
        public long priceTickIndex;
        public long underlyingInstrIdIndex;
        public long underlyingMultipleIndex;
        public long strikePriceIndex;
        public long optionsTypeIndex;
        public long productClassIndex;
        public long optionsModeIndex;
        /**
         * Index of one of the two BOOLEAN columns. The other is isFinanceTicketIndex. Both are
         * read with getBoolean and written with setBoolean or nativeSetBoolean.
         */
        public long isSelfChooseIndex;
        public long currencyIndex;
        public long isFinanceTicketIndex;
        public long minLimitOrderVolumeIndex;
        public long deliveryYearIndex;

        /**
         * Resolves each of the 19 columns under the class name InstrumentModel and stores every
         * index twice: once in its named field for the accessors, and once in indicesMap keyed by
         * field name. The initial capacity of 19 matches the entry count. With HashMap's 0.75 load
         * factor the table is rounded up to 32 buckets, which gives a resize threshold of 24, so
         * all 19 puts fit without rehashing.
         */
        InstrumentModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(19);
            this.exchangeIdIndex = getColumnIndex(path, table, "InstrumentModel", "exchangeId");
            indicesMap.put("exchangeId", this.exchangeIdIndex);
            this.productIdIndex = getColumnIndex(path, table, "InstrumentModel", "productId");
            indicesMap.put("productId", this.productIdIndex);
            this.productNameIndex = getColumnIndex(path, table, "InstrumentModel", "productName");
            indicesMap.put("productName", this.productNameIndex);
            this.instrumentIdIndex = getColumnIndex(path, table, "InstrumentModel", "instrumentId");
            indicesMap.put("instrumentId", this.instrumentIdIndex);
            this.instrumentNameIndex = getColumnIndex(path, table, "InstrumentModel", "instrumentName");
            indicesMap.put("instrumentName", this.instrumentNameIndex);
            this.preSettlementPriceIndex = getColumnIndex(path, table, "InstrumentModel", "preSettlementPrice");
            indicesMap.put("preSettlementPrice", this.preSettlementPriceIndex);
            this.volumeMultipleIndex = getColumnIndex(path, table, "InstrumentModel", "volumeMultiple");
            indicesMap.put("volumeMultiple", this.volumeMultipleIndex);
            this.priceTickIndex = getColumnIndex(path, table, "InstrumentModel", "priceTick");
            indicesMap.put("priceTick", this.priceTickIndex);
            this.underlyingInstrIdIndex = getColumnIndex(path, table, "InstrumentModel", "underlyingInstrId");
            indicesMap.put("underlyingInstrId", this.underlyingInstrIdIndex);
            this.underlyingMultipleIndex = getColumnIndex(path, table, "InstrumentModel", "underlyingMultiple");
            indicesMap.put("underlyingMultiple", this.underlyingMultipleIndex);
            this.strikePriceIndex = getColumnIndex(path, table, "InstrumentModel", "strikePrice");
            indicesMap.put("strikePrice", this.strikePriceIndex);
            this.optionsTypeIndex = getColumnIndex(path, table, "InstrumentModel", "optionsType");
            indicesMap.put("optionsType", this.optionsTypeIndex);
            this.productClassIndex = getColumnIndex(path, table, "InstrumentModel", "productClass");
            indicesMap.put("productClass", this.productClassIndex);
            this.optionsModeIndex = getColumnIndex(path, table, "InstrumentModel", "optionsMode");
            indicesMap.put("optionsMode", this.optionsModeIndex);
            this.isSelfChooseIndex = getColumnIndex(path, table, "InstrumentModel", "isSelfChoose");
            indicesMap.put("isSelfChoose", this.isSelfChooseIndex);
            this.currencyIndex = getColumnIndex(path, table, "InstrumentModel", "currency");
            indicesMap.put("currency", this.currencyIndex);
            this.isFinanceTicketIndex = getColumnIndex(path, table, "InstrumentModel", "isFinanceTicket");
            indicesMap.put("isFinanceTicket", this.isFinanceTicketIndex);
            this.minLimitOrderVolumeIndex = getColumnIndex(path, table, "InstrumentModel", "minLimitOrderVolume");
            indicesMap.put("minLimitOrderVolume", this.minLimitOrderVolumeIndex);
            this.deliveryYearIndex = getColumnIndex(path, table, "InstrumentModel", "deliveryYear");
            indicesMap.put("deliveryYear", this.deliveryYearIndex);

            // Runs only after all 19 puts, so the map handed over already holds every field name.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 19 indices with those of src and then takes src's indices map through
         * getIndicesMap rather than rebuilding one. The cast comes first, so a src of any other
         * ColumnInfo type throws ClassCastException before any field of this object changes.
         */
        @Override
        public final void copyFrom(ColumnInfo src) {
            final InstrumentModelColumnInfo srcCasted = (InstrumentModelColumnInfo) src;
            this.exchangeIdIndex = srcCasted.exchangeIdIndex;
            this.productIdIndex = srcCasted.productIdIndex;
            this.productNameIndex = srcCasted.productNameIndex;
            this.instrumentIdIndex = srcCasted.instrumentIdIndex;
            this.instrumentNameIndex = srcCasted.instrumentNameIndex;
            this.preSettlementPriceIndex = srcCasted.preSettlementPriceIndex;
            this.volumeMultipleIndex = srcCasted.volumeMultipleIndex;
            this.priceTickIndex = srcCasted.priceTickIndex;
            this.underlyingInstrIdIndex = srcCasted.underlyingInstrIdIndex;
            this.underlyingMultipleIndex = srcCasted.underlyingMultipleIndex;
            this.strikePriceIndex = srcCasted.strikePriceIndex;
            this.optionsTypeIndex = srcCasted.optionsTypeIndex;
            this.productClassIndex = srcCasted.productClassIndex;
            this.optionsModeIndex = srcCasted.optionsModeIndex;
            this.isSelfChooseIndex = srcCasted.isSelfChooseIndex;
            this.currencyIndex = srcCasted.currencyIndex;
            this.isFinanceTicketIndex = srcCasted.isFinanceTicketIndex;
            this.minLimitOrderVolumeIndex = srcCasted.minLimitOrderVolumeIndex;
            this.deliveryYearIndex = srcCasted.deliveryYearIndex;

            setIndicesMap(srcCasted.getIndicesMap());
        }

        /**
         * Has no throw of its own. It returns copy(), the same result copyColumnInfo produces, so
         * cloning and copying give the same kind of object.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Routes through copy(). copy calls super.copyColumnInfo, not this override, so the two
         * methods do not recurse into each other.
         */
        @Override
        public ColumnInfo copyColumnInfo() {
            return copy();
        }

        /**
         * The cast succeeds only when the superclass's copyColumnInfo returns an
         * InstrumentModelColumnInfo; any other ColumnInfo type raises ClassCastException here.
         * Being final, it can't be overridden to return something else.
         */
        public final InstrumentModelColumnInfo copy() {
            return (InstrumentModelColumnInfo) super.copyColumnInfo();
        }
    }
    /**
     * Column indices for the bound table. The value comes from the object context in
     * injectObjectContext. Every accessor dereferences it, so it must be assigned before the first
     * get or set.
     */
    private InstrumentModelColumnInfo columnInfo;
    /**
     * Holds the Realm, row and construction settings for this proxy. It stays null until
     * injectObjectContext runs. realmGet$proxyState hands it to the static helpers, which read its
     * Realm to decide whether an object already belongs to the target Realm.
     */
    private ProxyState<InstrumentModel> proxyState;
    /**
     * The 19 persisted field names, in the same order createRealmObjectSchema adds the fields. The
     * static block wraps the list as unmodifiable, so callers of getFieldNames cannot add or
     * remove entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("exchangeId");
        fieldNames.add("productId");
        fieldNames.add("productName");
        fieldNames.add("instrumentId");
        fieldNames.add("instrumentName");
        fieldNames.add("preSettlementPrice");
        fieldNames.add("volumeMultiple");
        fieldNames.add("priceTick");
        fieldNames.add("underlyingInstrId");
        fieldNames.add("underlyingMultiple");
        fieldNames.add("strikePrice");
        fieldNames.add("optionsType");
        fieldNames.add("productClass");
        fieldNames.add("optionsMode");
        fieldNames.add("isSelfChoose");
        fieldNames.add("currency");
        fieldNames.add("isFinanceTicket");
        fieldNames.add("minLimitOrderVolume");
        fieldNames.add("deliveryYear");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body dereferences proxyState, which only injectObjectContext assigns, so that method
     * must already have run on this instance by the time this constructor executes. The setters
     * branch on isUnderConstruction, so this call decides which of their two paths later writes
     * take.
     */
    InstrumentModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to whatever Realm, row and column info BaseRealm.objectContext currently
     * holds. The early return makes repeated calls no-ops, so the first binding wins. Callers set
     * the context before construction and clear it afterwards; both callers in this class do the
     * clearing in a finally block. The cast fails with ClassCastException if the context carries
     * column info of another model class.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read once, and every value below comes from this same object, so the row
        // and column info are taken together from one context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InstrumentModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InstrumentModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides what setter calls do while the object is still under
        // construction: when it is false they return without writing; when it is true they write
        // to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Calls checkIfValid on the owning Realm before each read, so whatever that check raises
     * happens before the row is touched. A null string column comes back as null; the cast to
     * String changes nothing at run time.
     */
    @Override
    public String realmGet$exchangeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeIdIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the value is written only if
     * acceptDefaultValue is true. The write goes through the row's table method a with the column
     * index, the row index, the value (omitted for null) and true. If acceptDefaultValue is false,
     * the call is silently dropped. After construction, the Realm is checked first; null then goes
     * to setNull and any other value to setString. Example: realmSet$exchangeId(null) on a built
     * proxy clears the column.
     */
    @Override
    public void realmSet$exchangeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.exchangeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.exchangeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exchangeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exchangeIdIndex, value);
    }

    /**
     * Read by copy and update when this object is the source, so a null here is written onward as
     * null through the paired setter on the target.
     */
    @Override
    public String realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productIdIndex);
    }

    /**
     * Same two-path pattern as exchangeId. One consequence: during construction with
     * acceptDefaultValue false, a productId set by the caller never reaches the row, and the
     * column keeps the value it had when the row was made.
     */
    @Override
    public void realmSet$productId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.productIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.productIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productIdIndex, value);
    }

    /**
     * Returns the current column value on every call rather than a cached copy, so changes made
     * through another proxy for the same row are seen once the row reflects them.
     */
    @Override
    public String realmGet$productName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productNameIndex);
    }

    /**
     * Trace with acceptDefaultValue true under construction and value "Copper". The null test
     * fails, so the four-argument a call passes productNameIndex, the row index, "Copper" and
     * true, then returns without reaching checkIfValid.
     */
    @Override
    public void realmSet$productName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.productNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.productNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productNameIndex, value);
    }

    /**
     * The primary key column. It is still readable at any time, and copy, createDetachedCopy and
     * the insert helpers all use this getter to find or create the matching row.
     */
    @Override
    public String realmGet$instrumentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.instrumentIdIndex);
    }

    /**
     * The primary key can only be supplied while the row is created. Under construction the value
     * is ignored outright, and the shown callers pass the key to createObjectInternal instead.
     * Afterwards every call throws RealmException once checkIfValid passes, even with the current
     * value, because nothing is compared. This is why copy and update never call this setter and
     * why createOrUpdateUsingJsonObject leaves instrumentId out of its field updates.
     */
    @Override
    public void realmSet$instrumentId(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'instrumentId' cannot be changed after object was created.");
    }

    /**
     * Unlike the key column, this name column can be changed freely after creation through the
     * setter below.
     */
    @Override
    public String realmGet$instrumentName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.instrumentNameIndex);
    }

    /**
     * Same pattern as the other string setters. The under-construction branch returns before
     * checkIfValid, so no validity check happens on that path.
     */
    @Override
    public void realmSet$instrumentName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.instrumentNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.instrumentNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.instrumentNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.instrumentNameIndex, value);
    }

    /**
     * The cast to double changes nothing. The column is declared DOUBLE with the third schema flag
     * true, and validateTable throws for it when table.aY reports true for its index.
     */
    @Override
    public double realmGet$preSettlementPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.preSettlementPriceIndex);
    }

    /**
     * Has no null branch: the parameter is a primitive double, so the under-construction write
     * always passes a value. A JSON null for this field is rejected with IllegalArgumentException
     * before this setter is reached.
     */
    @Override
    public void realmSet$preSettlementPrice(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.preSettlementPriceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.preSettlementPriceIndex, value);
    }

    /**
     * The stored long is narrowed to int by Java's cast, which keeps the low 32 bits. For example,
     * a stored 4294967297 (2^32 + 1) reads back as 1. Values written through the setter are ints,
     * so they round-trip unchanged.
     */
    @Override
    public int realmGet$volumeMultiple() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.volumeMultipleIndex);
    }

    /**
     * The int widens to long for setLong without loss. Under construction it is passed unchanged
     * to the table's a method together with the column and row indices and true.
     */
    @Override
    public void realmSet$volumeMultiple(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.volumeMultipleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.volumeMultipleIndex, value);
    }

    /**
     * Returns the stored double exactly as written. No rounding to any tick happens here or in the
     * setter.
     */
    @Override
    public double realmGet$priceTick() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceTickIndex);
    }

    /**
     * A double value from JSON reaches this setter through getDouble in the JSONObject path or
     * through nextDouble in the stream path. Both paths reject a JSON null before calling it.
     */
    @Override
    public void realmSet$priceTick(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.priceTickIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.priceTickIndex, value);
    }

    /**
     * Stored as a plain string column. No link to another InstrumentModel row is made or checked
     * here.
     */
    @Override
    public String realmGet$underlyingInstrId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.underlyingInstrIdIndex);
    }

    /**
     * After construction, a null value clears the column through setNull rather than writing an
     * empty string. Under construction it uses the three-argument a call, which carries no value.
     */
    @Override
    public void realmSet$underlyingInstrId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.underlyingInstrIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.underlyingInstrIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.underlyingInstrIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.underlyingInstrIdIndex, value);
    }

    /**
     * Narrowing works as in realmGet$volumeMultiple. For example, a stored -2147483649 keeps its
     * low 32 bits, 0x7FFFFFFF, and reads back as 2147483647.
     */
    @Override
    public int realmGet$underlyingMultiple() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.underlyingMultipleIndex);
    }

    /**
     * Primitive int, so there is no null path. JSON and stream inputs that give null for
     * underlyingMultiple throw before getting here.
     */
    @Override
    public void realmSet$underlyingMultiple(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.underlyingMultipleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.underlyingMultipleIndex, value);
    }

    /**
     * Read by insert, insertOrUpdate and their list forms and written with nativeSetDouble,
     * unconditionally, because a primitive can't be null.
     */
    @Override
    public double realmGet$strikePrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.strikePriceIndex);
    }

    /**
     * The write goes through setDouble only after checkIfValid. Under construction it returns
     * right after the a call, so no check happens on that path.
     */
    @Override
    public void realmSet$strikePrice(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.strikePriceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.strikePriceIndex, value);
    }

    /**
     * The value is returned as stored; this getter does no parsing or mapping of option types.
     */
    @Override
    public String realmGet$optionsType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionsTypeIndex);
    }

    /**
     * In insert and insertList a null value for this field is skipped. In insertOrUpdate it is
     * written as null, so the helper used decides whether an old value survives.
     */
    @Override
    public void realmSet$optionsType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.optionsTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.optionsTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionsTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.optionsTypeIndex, value);
    }

    /**
     * Like every getter here, this runs checkIfValid first, so reading from a proxy whose Realm
     * has failed that check does not return a value.
     */
    @Override
    public String realmGet$productClass() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productClassIndex);
    }

    /**
     * During construction, whether this writes at all depends on acceptDefaultValue.
     * createOrUpdateUsingJsonObject sets the field after creation, so it takes the checked path.
     */
    @Override
    public void realmSet$productClass(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.productClassIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.productClassIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productClassIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productClassIndex, value);
    }

    /**
     * Plain string read. Null means the column holds null.
     */
    @Override
    public String realmGet$optionsMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionsModeIndex);
    }

    /**
     * Same null rule as the other strings: null becomes setNull on a built proxy and the
     * value-less a call under construction.
     */
    @Override
    public void realmSet$optionsMode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.optionsModeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.optionsModeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionsModeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.optionsModeIndex, value);
    }

    /**
     * The cast to boolean changes nothing. The column is BOOLEAN with the third schema flag true,
     * like the other primitive fields.
     */
    @Override
    public boolean realmGet$isSelfChoose() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSelfChooseIndex);
    }

    /**
     * A JSON null for isSelfChoose throws in both JSON loaders. Only real booleans, read with
     * getBoolean or nextBoolean, reach this setter.
     */
    @Override
    public void realmSet$isSelfChoose(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.isSelfChooseIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSelfChooseIndex, value);
    }

    /**
     * Returned as stored, with no normalisation of case or code.
     */
    @Override
    public String realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyIndex);
    }

    /**
     * Trace for a built proxy: realmSet$currency("EUR") passes the construction test, calls
     * checkIfValid, skips the null branch and ends in setString with currencyIndex.
     */
    @Override
    public void realmSet$currency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.currencyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.currencyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyIndex, value);
    }

    /**
     * Reads the second BOOLEAN column. It works the same way as realmGet$isSelfChoose, only with
     * its own index.
     */
    @Override
    public boolean realmGet$isFinanceTicket() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFinanceTicketIndex);
    }

    /**
     * Under construction the boolean goes to the same four-argument a call as the other
     * primitives, with true as the last argument.
     */
    @Override
    public void realmSet$isFinanceTicket(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.isFinanceTicketIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFinanceTicketIndex, value);
    }

    /**
     * Stored as a DOUBLE column, unlike the INTEGER volumeMultiple. Fractional values such as 0.5
     * are therefore kept as written.
     */
    @Override
    public double realmGet$minLimitOrderVolume() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minLimitOrderVolumeIndex);
    }

    /**
     * JSON input reaches it through getDouble or nextDouble, so an integer JSON number such as 10
     * is stored as 10.0.
     */
    @Override
    public void realmSet$minLimitOrderVolume(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.minLimitOrderVolumeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minLimitOrderVolumeIndex, value);
    }

    /**
     * Kept as a string column, not a number. Any text, including null, comes back exactly as
     * stored.
     */
    @Override
    public String realmGet$deliveryYear() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deliveryYearIndex);
    }

    /**
     * This is the last field in FIELD_NAMES and in every copy sequence below. When a
     * field-by-field write throws partway, earlier fields are already written while this one is
     * not.
     */
    @Override
    public void realmSet$deliveryYear(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.deliveryYearIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.deliveryYearIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryYearIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryYearIndex, value);
    }

    /**
     * Adds an InstrumentModel class with all 19 fields when the schema lacks one. When the class
     * already exists, it is returned unchanged and none of its fields are checked or added, so a
     * mismatch there goes unnoticed here and is left to validateTable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("InstrumentModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("InstrumentModel");
            // Each add takes a name, a type and three flags. The first two flags are true only for
            // instrumentId. The third is true for the eight primitive fields (five DOUBLE, one
            // more INTEGER besides volumeMultiple… in total two INTEGER, four DOUBLE, two BOOLEAN)
            // and false for the eleven strings.
            realmObjectSchema.add("exchangeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("productId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("productName", RealmFieldType.STRING, false, false, false);
            // The only field with both leading flags set; it is the one validateTable requires as
            // primary key and as indexed.
            realmObjectSchema.add("instrumentId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("instrumentName", RealmFieldType.STRING, false, false, false);
            // First primitive field, hence the third flag is true; the same triple false, false,
            // true repeats for every double, int and boolean below.
            realmObjectSchema.add("preSettlementPrice", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("volumeMultiple", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("priceTick", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("underlyingInstrId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("underlyingMultiple", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("strikePrice", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("optionsType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("productClass", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("optionsMode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isSelfChoose", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("currency", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isFinanceTicket", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("minLimitOrderVolume", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("deliveryYear", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("InstrumentModel");
    }

    // Checks that the stored table matches this model's fields, types, nullability and primary key.
    public static InstrumentModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name is the class name with the class_ prefix, the same string getTableName
        // returns. If sharedRealm.gV rejects that name, the class is reported missing and none of
        // the later checks run.
        if (!sharedRealm.gV("class_InstrumentModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'InstrumentModel' class is missing from the schema for this Realm.");
        }
        // Fetched under the same name that was just checked, so the checks below run on the class
        // being validated.
        Table table = sharedRealm.gn("class_InstrumentModel");
        final long columnCount = table.NX();
        // Three outcomes for the column count. With 18 columns the method always throws "less than
        // expected". With 21 columns and allowExtraColumns true it only logs and continues, and
        // the extra columns are never checked. With 21 columns and allowExtraColumns false it
        // throws.
        if (columnCount != 19) {
            if (columnCount < 19) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 19 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.h("Field count is more than expected - expected 19 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 19 but was " + columnCount);
            }
        }
        // Collects a name-to-type entry for every column, including extras allowed above. The
        // per-field checks look this map up by field name, so a column stored under any other name
        // counts as missing.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.aF(i), table.aG(i));
        }

        // Built before the field checks because the primary-key and nullability checks need the
        // column indices it resolves.
        final InstrumentModelColumnInfo columnInfo = new InstrumentModelColumnInfo(sharedRealm.getPath(), table);

        // The primary key must exist and be instrumentId. The first branch throws when table.MG()
        // is false. The second throws when table.Oy() differs from the resolved instrumentId
        // index, and its message includes table.aF of the current key index.
        if (!table.MG()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'instrumentId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.Oy() != columnInfo.instrumentIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.aF(table.Oy()) + " to field instrumentId");
            }
        }

        // Each field gets the same three checks in this order: presence in columnTypes, then the
        // type, then table.aY on its index. Presence goes first because columnTypes.get returns
        // null for a missing name, and null would otherwise fail the type check with a misleading
        // "invalid type" message.
        if (!columnTypes.containsKey("exchangeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exchangeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type is compared by identity with the enum constant. For exchangeId any column type
        // other than STRING throws.
        if (columnTypes.get("exchangeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'exchangeId' in existing Realm file.");
        }
        // For the eleven string fields this check throws when table.aY returns false. For the
        // eight primitive fields it throws when table.aY returns true, so the two groups need
        // opposite results from the same call.
        if (!table.aY(columnInfo.exchangeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'exchangeId' is required. Either set @Required to field 'exchangeId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("productId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productId' in existing Realm file.");
        }
        if (!table.aY(columnInfo.productIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productId' is required. Either set @Required to field 'productId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("productName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productName' in existing Realm file.");
        }
        if (!table.aY(columnInfo.productNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productName' is required. Either set @Required to field 'productName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("instrumentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'instrumentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instrumentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'instrumentId' in existing Realm file.");
        }
        // The key column passes the same aY test as the other strings. The message differs because
        // a primary key has its own null rule.
        if (!table.aY(columnInfo.instrumentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'instrumentId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // instrumentId is the only field with an extra check: table.bk on the index returned by
        // table.gQ("instrumentId") must be true, otherwise the exception asks for an index.
        if (!table.bk(table.gQ("instrumentId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'instrumentId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("instrumentName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'instrumentName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instrumentName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'instrumentName' in existing Realm file.");
        }
        if (!table.aY(columnInfo.instrumentNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'instrumentName' is required. Either set @Required to field 'instrumentName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("preSettlementPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'preSettlementPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("preSettlementPrice") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'preSettlementPrice' in existing Realm file.");
        }
        // Primitive fields invert the string rule: a true from table.aY throws here, with a
        // message pointing to a boxed type or setNullable.
        if (table.aY(columnInfo.preSettlementPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'preSettlementPrice' does support null values in the existing Realm file. Use corresponding boxed type for field 'preSettlementPrice' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("volumeMultiple")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'volumeMultiple' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("volumeMultiple") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'volumeMultiple' in existing Realm file.");
        }
        // The same inverted rule as preSettlementPrice, applied to the INTEGER column
        // volumeMultiple.
        if (table.aY(columnInfo.volumeMultipleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'volumeMultiple' does support null values in the existing Realm file. Use corresponding boxed type for field 'volumeMultiple' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("priceTick")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'priceTick' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("priceTick") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'priceTick' in existing Realm file.");
        }
        if (table.aY(columnInfo.priceTickIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'priceTick' does support null values in the existing Realm file. Use corresponding boxed type for field 'priceTick' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("underlyingInstrId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'underlyingInstrId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("underlyingInstrId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'underlyingInstrId' in existing Realm file.");
        }
        if (!table.aY(columnInfo.underlyingInstrIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'underlyingInstrId' is required. Either set @Required to field 'underlyingInstrId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("underlyingMultiple")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'underlyingMultiple' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("underlyingMultiple") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'underlyingMultiple' in existing Realm file.");
        }
        if (table.aY(columnInfo.underlyingMultipleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'underlyingMultiple' does support null values in the existing Realm file. Use corresponding boxed type for field 'underlyingMultiple' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("strikePrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'strikePrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("strikePrice") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'strikePrice' in existing Realm file.");
        }
        if (table.aY(columnInfo.strikePriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'strikePrice' does support null values in the existing Realm file. Use corresponding boxed type for field 'strikePrice' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("optionsType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'optionsType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("optionsType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'optionsType' in existing Realm file.");
        }
        if (!table.aY(columnInfo.optionsTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'optionsType' is required. Either set @Required to field 'optionsType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("productClass")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productClass' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productClass") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productClass' in existing Realm file.");
        }
        if (!table.aY(columnInfo.productClassIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productClass' is required. Either set @Required to field 'productClass' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("optionsMode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'optionsMode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("optionsMode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'optionsMode' in existing Realm file.");
        }
        if (!table.aY(columnInfo.optionsModeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'optionsMode' is required. Either set @Required to field 'optionsMode' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isSelfChoose")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSelfChoose' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The boolean fields are checked against RealmFieldType.BOOLEAN, and after that they
        // follow the primitive nullability rule.
        if (columnTypes.get("isSelfChoose") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSelfChoose' in existing Realm file.");
        }
        if (table.aY(columnInfo.isSelfChooseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSelfChoose' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSelfChoose' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("currency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currency") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'currency' in existing Realm file.");
        }
        if (!table.aY(columnInfo.currencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'currency' is required. Either set @Required to field 'currency' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isFinanceTicket")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isFinanceTicket' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isFinanceTicket") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isFinanceTicket' in existing Realm file.");
        }
        if (table.aY(columnInfo.isFinanceTicketIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isFinanceTicket' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFinanceTicket' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("minLimitOrderVolume")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minLimitOrderVolume' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minLimitOrderVolume") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'minLimitOrderVolume' in existing Realm file.");
        }
        if (table.aY(columnInfo.minLimitOrderVolumeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minLimitOrderVolume' does support null values in the existing Realm file. Use corresponding boxed type for field 'minLimitOrderVolume' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("deliveryYear")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'deliveryYear' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deliveryYear") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'deliveryYear' in existing Realm file.");
        }
        if (!table.aY(columnInfo.deliveryYearIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'deliveryYear' is required. Either set @Required to field 'deliveryYear' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reaching this line means all 19 fields passed every check. The caller receives the same
        // column info built above, whose indices the accessors then use.
        return columnInfo;
    }

    /**
     * The class name with the class_ prefix, the same string validateTable checks and opens.
     */
    public static String getTableName() {
        return "class_InstrumentModel";
    }

    /**
     * Returns the shared unmodifiable list itself, so every caller sees the same 19 names in
     * schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed InstrumentModel from a JSONObject. With update true, an
     * existing row with the same instrumentId is reused through a new proxy; otherwise, or when no
     * row matches, a new object is created with the key. Then each other field present in the JSON
     * is written through its setter. A JSON null clears a string field but throws for a primitive
     * one. Keys absent from the JSON leave their columns untouched.
     */
    public static InstrumentModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The empty list is passed to createObjectInternal, so no field is excluded when the
        // object is created.
        final List<String> excludeFields = Collections.emptyList();
        InstrumentModel obj = null;
        // Only when update is true is an existing row searched for. With update false a new object
        // is always created, whatever is already stored under that key.
        if (update) {
            Table table = realm.getTable(InstrumentModel.class);
            long pkColumnIndex = table.Oy();
            long rowIndex;
            // json.isNull is also true when the key is absent. So with update set and no
            // instrumentId, the lookup takes the null-key branch through table.bz. If that finds a
            // row, the method goes on and updates it without ever reaching the missing-key
            // exception below.
            if (json.isNull("instrumentId")) {
                rowIndex = table.bz(pkColumnIndex);
            } else {
                rowIndex = table.g(pkColumnIndex, json.getString("instrumentId"));
            }
            // -1 marks "no such row". obj then stays null, and the create branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context must hold this realm, row and column info while the constructor
                // runs, because injectObjectContext reads them. The finally block clears the
                // context even if construction throws, so no stale binding is left for the next
                // proxy.
                try {
                    objectContext.set(realm, table.aR(rowIndex), realm.schema.getColumnInfo(InstrumentModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.InstrumentModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached for every call with update false and for an update that found no row.
        if (obj == null) {
            // On the create path a missing key is an error, but an explicit JSON null is passed on
            // as a null key value.
            if (json.has("instrumentId")) {
                if (json.isNull("instrumentId")) {
                    obj = (io.realm.InstrumentModelRealmProxy) realm.createObjectInternal(InstrumentModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.InstrumentModelRealmProxy) realm.createObjectInternal(InstrumentModel.class, json.getString("instrumentId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
            }
        }
        // Each optional field follows the same rule. An absent key leaves the column as it is, a
        // JSON null clears a string column, and any other value goes in as getString's result.
        // Because the update branch reuses an existing row, keys missing from the JSON keep that
        // row's old values.
        if (json.has("exchangeId")) {
            if (json.isNull("exchangeId")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$exchangeId(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$exchangeId((String) json.getString("exchangeId"));
            }
        }
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$productId(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$productId((String) json.getString("productId"));
            }
        }
        if (json.has("productName")) {
            if (json.isNull("productName")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$productName(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$productName((String) json.getString("productName"));
            }
        }
        if (json.has("instrumentName")) {
            if (json.isNull("instrumentName")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$instrumentName(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$instrumentName((String) json.getString("instrumentName"));
            }
        }
        // Primitive columns cannot take null here: a JSON null throws IllegalArgumentException.
        // Fields handled earlier in this method have already been written by then, so the object
        // can be left partly filled, for example with exchangeId set but preSettlementPrice
        // unchanged.
        if (json.has("preSettlementPrice")) {
            if (json.isNull("preSettlementPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'preSettlementPrice' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$preSettlementPrice((double) json.getDouble("preSettlementPrice"));
            }
        }
        // getInt supplies the value. A JSON null is tested first so it produces the explicit
        // non-nullable message instead of a JSONException.
        if (json.has("volumeMultiple")) {
            if (json.isNull("volumeMultiple")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'volumeMultiple' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$volumeMultiple((int) json.getInt("volumeMultiple"));
            }
        }
        if (json.has("priceTick")) {
            if (json.isNull("priceTick")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'priceTick' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$priceTick((double) json.getDouble("priceTick"));
            }
        }
        if (json.has("underlyingInstrId")) {
            if (json.isNull("underlyingInstrId")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$underlyingInstrId(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$underlyingInstrId((String) json.getString("underlyingInstrId"));
            }
        }
        if (json.has("underlyingMultiple")) {
            if (json.isNull("underlyingMultiple")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'underlyingMultiple' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$underlyingMultiple((int) json.getInt("underlyingMultiple"));
            }
        }
        if (json.has("strikePrice")) {
            if (json.isNull("strikePrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'strikePrice' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$strikePrice((double) json.getDouble("strikePrice"));
            }
        }
        if (json.has("optionsType")) {
            if (json.isNull("optionsType")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsType(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsType((String) json.getString("optionsType"));
            }
        }
        if (json.has("productClass")) {
            if (json.isNull("productClass")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$productClass(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$productClass((String) json.getString("productClass"));
            }
        }
        if (json.has("optionsMode")) {
            if (json.isNull("optionsMode")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsMode(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsMode((String) json.getString("optionsMode"));
            }
        }
        // Booleans come from json.getBoolean. As with the numeric fields, null is rejected before
        // conversion.
        if (json.has("isSelfChoose")) {
            if (json.isNull("isSelfChoose")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfChoose' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$isSelfChoose((boolean) json.getBoolean("isSelfChoose"));
            }
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$currency(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$currency((String) json.getString("currency"));
            }
        }
        if (json.has("isFinanceTicket")) {
            if (json.isNull("isFinanceTicket")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFinanceTicket' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$isFinanceTicket((boolean) json.getBoolean("isFinanceTicket"));
            }
        }
        if (json.has("minLimitOrderVolume")) {
            if (json.isNull("minLimitOrderVolume")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minLimitOrderVolume' to null.");
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$minLimitOrderVolume((double) json.getDouble("minLimitOrderVolume"));
            }
        }
        if (json.has("deliveryYear")) {
            if (json.isNull("deliveryYear")) {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$deliveryYear(null);
            } else {
                ((InstrumentModelRealmProxyInterface) obj).realmSet$deliveryYear((String) json.getString("deliveryYear"));
            }
        }
        // Returns the proxy reused or created above, after all field writes present in the JSON
        // have run.
        return obj;
    }

    /**
     * JsonReader appeared in Android API level 11, hence the TargetApi annotation. Reads one JSON
     * object from the stream into a new unmanaged InstrumentModel, then hands it to copyToRealm.
     * Unlike createOrUpdateUsingJsonObject, nothing here looks up or updates an existing row.
     */
    @TargetApi(11)
    public static InstrumentModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the instrumentId name is seen, whether its value is null or a string, and
        // tested only after the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        // A plain InstrumentModel, not a proxy, so the realmSet$ calls below work on that object
        // rather than on a row, and the instrumentId setter's construction rule above does not
        // apply to it.
        InstrumentModel obj = new InstrumentModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched one by one as they arrive, so the JSON keys may come in any order.
            // If a key repeats, the later value overwrites the earlier one.
            if (name.equals("exchangeId")) {
                // For each nullable field, a JSON null is consumed with skipValue so the reader
                // moves past it, and then the field is set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$exchangeId(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$exchangeId((String) reader.nextString());
                }
            } else if (name.equals("productId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$productId(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$productId((String) reader.nextString());
                }
            } else if (name.equals("productName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$productName(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$productName((String) reader.nextString());
                }
            } else if (name.equals("instrumentId")) {
                // The key is read like any other string here. Its role as primary key only matters
                // later, in copyToRealm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$instrumentId(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$instrumentId((String) reader.nextString());
                }
                // Runs for both the null and the string branch, so {"instrumentId": null} counts
                // as having the key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("instrumentName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$instrumentName(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$instrumentName((String) reader.nextString());
                }
            } else if (name.equals("preSettlementPrice")) {
                // skipValue consumes the null before the exception, but the exception still ends
                // the whole read, and nothing is copied into the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'preSettlementPrice' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$preSettlementPrice((double) reader.nextDouble());
                }
            } else if (name.equals("volumeMultiple")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'volumeMultiple' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$volumeMultiple((int) reader.nextInt());
                }
            } else if (name.equals("priceTick")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'priceTick' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$priceTick((double) reader.nextDouble());
                }
            } else if (name.equals("underlyingInstrId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$underlyingInstrId(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$underlyingInstrId((String) reader.nextString());
                }
            } else if (name.equals("underlyingMultiple")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'underlyingMultiple' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$underlyingMultiple((int) reader.nextInt());
                }
            } else if (name.equals("strikePrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'strikePrice' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$strikePrice((double) reader.nextDouble());
                }
            } else if (name.equals("optionsType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsType(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsType((String) reader.nextString());
                }
            } else if (name.equals("productClass")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$productClass(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$productClass((String) reader.nextString());
                }
            } else if (name.equals("optionsMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsMode(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$optionsMode((String) reader.nextString());
                }
            } else if (name.equals("isSelfChoose")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfChoose' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$isSelfChoose((boolean) reader.nextBoolean());
                }
            } else if (name.equals("currency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$currency(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$currency((String) reader.nextString());
                }
            } else if (name.equals("isFinanceTicket")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFinanceTicket' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$isFinanceTicket((boolean) reader.nextBoolean());
                }
            } else if (name.equals("minLimitOrderVolume")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minLimitOrderVolume' to null.");
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$minLimitOrderVolume((double) reader.nextDouble());
                }
            } else if (name.equals("deliveryYear")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$deliveryYear(null);
                } else {
                    ((InstrumentModelRealmProxyInterface) obj).realmSet$deliveryYear((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        // Must run after the loop to consume the closing brace, leaving the reader after this
        // object for any caller reading more.
        reader.endObject();
        // The key check comes after the whole object has been read, so a missing key is reported
        // only once the stream is positioned past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
        }
        // Returns what copyToRealm gives back rather than obj. The unmanaged obj built above is
        // not returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns any InstrumentModel into one managed by realm. Objects from another thread are
     * rejected. Objects already in this Realm's file come back as they are. Objects already
     * handled in this operation come from cache. With update true and a row found by instrumentId,
     * a proxy for that row is filled by update(). In every other case copy() creates a new row.
     */
    public static InstrumentModel copyOrUpdate(Realm realm, InstrumentModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects a managed object whose Realm is on another thread by comparing threadId.
        // Unmanaged objects and proxies without a Realm pass this test.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Objects from a Realm with the same path are returned unchanged, with no fields copied. A
        // proxy from a Realm with a different path on this thread falls through and is copied like
        // an unmanaged object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so the same source met twice in one operation maps
        // to one managed object instead of two writes.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InstrumentModel) cachedRealmObject;
        } else {
            InstrumentModel realmObject = null;
            // Starts as the caller's update flag and turns false when no row has the key, which
            // sends the object to copy() even though an update was asked for.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(InstrumentModel.class);
                long pkColumnIndex = table.Oy();
                String value = ((InstrumentModelRealmProxyInterface) object).realmGet$instrumentId();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.bz(pkColumnIndex);
                } else {
                    rowIndex = table.g(pkColumnIndex, value);
                }
                // -1 means no row with this key, so the new-row path is used.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // Binds the new proxy to the found row through the shared context. The finally
                    // block clears the context whether or not construction succeeds.
                    try {
                        objectContext.set(realm, table.aR(rowIndex), realm.schema.getColumnInfo(InstrumentModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.InstrumentModelRealmProxy();
                        // Cached before update() copies the fields, so later lookups of the same
                        // source in this operation return this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update() fills the existing row's proxy. copy() receives the original update flag,
            // which it does not use to choose a path.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by the source's instrumentId and copies the other 18 fields
     * across through the setters. A cache hit returns the earlier result instead of creating a
     * second row.
     */
    public static InstrumentModel copy(Realm realm, InstrumentModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InstrumentModel) cachedRealmObject;
        } else {
            // The key is given at creation from the source's instrumentId, which is why the field
            // copies below skip it. With the third argument false and an empty exclude list, every
            // field is then copied.
            InstrumentModel realmObject = realm.createObjectInternal(InstrumentModel.class, ((InstrumentModelRealmProxyInterface) newObject).realmGet$instrumentId(), false, Collections.<String>emptyList());
            // Stored before the field copies, so any lookup of newObject in the same cache during
            // this copy finds the managed object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$exchangeId(((InstrumentModelRealmProxyInterface) newObject).realmGet$exchangeId());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$productId(((InstrumentModelRealmProxyInterface) newObject).realmGet$productId());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$productName(((InstrumentModelRealmProxyInterface) newObject).realmGet$productName());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$instrumentName(((InstrumentModelRealmProxyInterface) newObject).realmGet$instrumentName());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$preSettlementPrice(((InstrumentModelRealmProxyInterface) newObject).realmGet$preSettlementPrice());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$volumeMultiple(((InstrumentModelRealmProxyInterface) newObject).realmGet$volumeMultiple());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$priceTick(((InstrumentModelRealmProxyInterface) newObject).realmGet$priceTick());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$underlyingInstrId(((InstrumentModelRealmProxyInterface) newObject).realmGet$underlyingInstrId());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$underlyingMultiple(((InstrumentModelRealmProxyInterface) newObject).realmGet$underlyingMultiple());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$strikePrice(((InstrumentModelRealmProxyInterface) newObject).realmGet$strikePrice());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$optionsType(((InstrumentModelRealmProxyInterface) newObject).realmGet$optionsType());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$productClass(((InstrumentModelRealmProxyInterface) newObject).realmGet$productClass());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$optionsMode(((InstrumentModelRealmProxyInterface) newObject).realmGet$optionsMode());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$isSelfChoose(((InstrumentModelRealmProxyInterface) newObject).realmGet$isSelfChoose());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$currency(((InstrumentModelRealmProxyInterface) newObject).realmGet$currency());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$isFinanceTicket(((InstrumentModelRealmProxyInterface) newObject).realmGet$isFinanceTicket());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$minLimitOrderVolume(((InstrumentModelRealmProxyInterface) newObject).realmGet$minLimitOrderVolume());
            ((InstrumentModelRealmProxyInterface) realmObject).realmSet$deliveryYear(((InstrumentModelRealmProxyInterface) newObject).realmGet$deliveryYear());
            // Returns the managed object with all 18 non-key fields written through the checked
            // setter path.
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through the static native setters, without
     * creating a proxy, and returns the row index. The existing-key branch goes through Table.bN
     * with the key instead of writing, and a null string field is skipped rather than written as
     * null.
     */
    public static long insert(Realm realm, InstrumentModel object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not written again. Its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InstrumentModel.class);
        // The value from table.Ov is passed as the first argument of every static Table native
        // call below.
        long tableNativePtr = table.Ov();
        InstrumentModelColumnInfo columnInfo = (InstrumentModelColumnInfo) realm.schema.getColumnInfo(InstrumentModel.class);
        // Taken from table.Oy() rather than from columnInfo. After a successful validateTable the
        // two name the same column.
        long pkColumnIndex = table.Oy();
        long rowIndex;
        String primaryKeyValue = ((InstrumentModelRealmProxyInterface) object).realmGet$instrumentId();
        // A null key is searched with nativeFindFirstNull and a string key with
        // nativeFindFirstString. Both return -1 when no row matches.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A plain insert rejects an already existing primary key.
        if (rowIndex == -1L) {
            // No row has this key, so a new row comes from table.f with the key. The returned
            // index is where every column below is written.
            rowIndex = table.f(primaryKeyValue, false);
        } else {
            Table.bN(primaryKeyValue);
        }
        // Maps the source object to its row index. insertList uses this entry to skip the same
        // object if it appears again.
        cache.put(object, rowIndex);
        // A null string is skipped, not written as null, so the column keeps whatever value the
        // row had when table.f created it.
        String realmGet$exchangeId = ((InstrumentModelRealmProxyInterface)object).realmGet$exchangeId();
        if (realmGet$exchangeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
        }
        String realmGet$productId = ((InstrumentModelRealmProxyInterface)object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
        }
        String realmGet$productName = ((InstrumentModelRealmProxyInterface)object).realmGet$productName();
        if (realmGet$productName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productNameIndex, rowIndex, realmGet$productName, false);
        }
        String realmGet$instrumentName = ((InstrumentModelRealmProxyInterface)object).realmGet$instrumentName();
        if (realmGet$instrumentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instrumentNameIndex, rowIndex, realmGet$instrumentName, false);
        }
        // Primitives are written unconditionally, so whatever the source holds, including 0.0 or
        // 0, ends up in the row.
        Table.nativeSetDouble(tableNativePtr, columnInfo.preSettlementPriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$preSettlementPrice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.volumeMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$volumeMultiple(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceTickIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$priceTick(), false);
        String realmGet$underlyingInstrId = ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingInstrId();
        if (realmGet$underlyingInstrId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.underlyingInstrIdIndex, rowIndex, realmGet$underlyingInstrId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.underlyingMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingMultiple(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.strikePriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$strikePrice(), false);
        String realmGet$optionsType = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsType();
        if (realmGet$optionsType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionsTypeIndex, rowIndex, realmGet$optionsType, false);
        }
        String realmGet$productClass = ((InstrumentModelRealmProxyInterface)object).realmGet$productClass();
        if (realmGet$productClass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productClassIndex, rowIndex, realmGet$productClass, false);
        }
        String realmGet$optionsMode = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsMode();
        if (realmGet$optionsMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionsModeIndex, rowIndex, realmGet$optionsMode, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfChooseIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isSelfChoose(), false);
        String realmGet$currency = ((InstrumentModelRealmProxyInterface)object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFinanceTicketIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isFinanceTicket(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minLimitOrderVolumeIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$minLimitOrderVolume(), false);
        String realmGet$deliveryYear = ((InstrumentModelRealmProxyInterface)object).realmGet$deliveryYear();
        if (realmGet$deliveryYear != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryYearIndex, rowIndex, realmGet$deliveryYear, false);
        }
        // The index of the row written above, the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Runs insert's logic for a whole iterator. The table, native pointer, column info and key
     * column are resolved once before the loop instead of once per object.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InstrumentModel.class);
        long tableNativePtr = table.Ov();
        InstrumentModelColumnInfo columnInfo = (InstrumentModelColumnInfo) realm.schema.getColumnInfo(InstrumentModel.class);
        long pkColumnIndex = table.Oy();
        InstrumentModel object = null;
        while ( objects.hasNext() ) {
            object = (InstrumentModel) objects.next();
            // Objects already in the cache are skipped, so an object listed twice, or inserted
            // earlier with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                // Objects already in this Realm's file are only recorded with their row index.
                // None of their columns are written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex;
                    String primaryKeyValue = ((InstrumentModelRealmProxyInterface) object).realmGet$instrumentId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // Same key handling as insert: a missing key creates the row through table.f,
                    // and a found key goes to Table.bN.
                    if (rowIndex == -1L) {
                        rowIndex = table.f(primaryKeyValue, false);
                    } else {
                        Table.bN(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$exchangeId = ((InstrumentModelRealmProxyInterface)object).realmGet$exchangeId();
                    if (realmGet$exchangeId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
                    }
                    String realmGet$productId = ((InstrumentModelRealmProxyInterface)object).realmGet$productId();
                    if (realmGet$productId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
                    }
                    String realmGet$productName = ((InstrumentModelRealmProxyInterface)object).realmGet$productName();
                    if (realmGet$productName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productNameIndex, rowIndex, realmGet$productName, false);
                    }
                    String realmGet$instrumentName = ((InstrumentModelRealmProxyInterface)object).realmGet$instrumentName();
                    if (realmGet$instrumentName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.instrumentNameIndex, rowIndex, realmGet$instrumentName, false);
                    }
                    Table.nativeSetDouble(tableNativePtr, columnInfo.preSettlementPriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$preSettlementPrice(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.volumeMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$volumeMultiple(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceTickIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$priceTick(), false);
                    String realmGet$underlyingInstrId = ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingInstrId();
                    if (realmGet$underlyingInstrId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.underlyingInstrIdIndex, rowIndex, realmGet$underlyingInstrId, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.underlyingMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingMultiple(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.strikePriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$strikePrice(), false);
                    String realmGet$optionsType = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsType();
                    if (realmGet$optionsType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionsTypeIndex, rowIndex, realmGet$optionsType, false);
                    }
                    String realmGet$productClass = ((InstrumentModelRealmProxyInterface)object).realmGet$productClass();
                    if (realmGet$productClass != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productClassIndex, rowIndex, realmGet$productClass, false);
                    }
                    String realmGet$optionsMode = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsMode();
                    if (realmGet$optionsMode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionsModeIndex, rowIndex, realmGet$optionsMode, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfChooseIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isSelfChoose(), false);
                    String realmGet$currency = ((InstrumentModelRealmProxyInterface)object).realmGet$currency();
                    if (realmGet$currency != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFinanceTicketIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isFinanceTicket(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.minLimitOrderVolumeIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$minLimitOrderVolume(), false);
                    String realmGet$deliveryYear = ((InstrumentModelRealmProxyInterface)object).realmGet$deliveryYear();
                    if (realmGet$deliveryYear != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deliveryYearIndex, rowIndex, realmGet$deliveryYear, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a found key selects the row to overwrite instead of going to Table.bN, and
     * null strings are written as null. The row therefore ends up matching the source object field
     * for field, apart from the key, which is only used to find or create the row.
     */
    public static long insertOrUpdate(Realm realm, InstrumentModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InstrumentModel.class);
        long tableNativePtr = table.Ov();
        InstrumentModelColumnInfo columnInfo = (InstrumentModelColumnInfo) realm.schema.getColumnInfo(InstrumentModel.class);
        long pkColumnIndex = table.Oy();
        long rowIndex;
        String primaryKeyValue = ((InstrumentModelRealmProxyInterface) object).realmGet$instrumentId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A found row is reused and all of its columns are
        // overwritten below.
        if (rowIndex == -1L) {
            rowIndex = table.f(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        // Each string field is either written or explicitly cleared. Example: a row holding
        // currency "USD", updated from an object whose currency is null, ends with currency null.
        // insert would instead leave a skipped column at its previous value.
        String realmGet$exchangeId = ((InstrumentModelRealmProxyInterface)object).realmGet$exchangeId();
        if (realmGet$exchangeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
        } else {
            // This explicit null write is what separates insertOrUpdate from insert for string
            // fields on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, false);
        }
        String realmGet$productId = ((InstrumentModelRealmProxyInterface)object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdIndex, rowIndex, false);
        }
        String realmGet$productName = ((InstrumentModelRealmProxyInterface)object).realmGet$productName();
        if (realmGet$productName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productNameIndex, rowIndex, realmGet$productName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productNameIndex, rowIndex, false);
        }
        String realmGet$instrumentName = ((InstrumentModelRealmProxyInterface)object).realmGet$instrumentName();
        if (realmGet$instrumentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instrumentNameIndex, rowIndex, realmGet$instrumentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instrumentNameIndex, rowIndex, false);
        }
        // Primitives are always overwritten, so a source left at 0.0 replaces a stored price with
        // 0.0.
        Table.nativeSetDouble(tableNativePtr, columnInfo.preSettlementPriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$preSettlementPrice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.volumeMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$volumeMultiple(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceTickIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$priceTick(), false);
        String realmGet$underlyingInstrId = ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingInstrId();
        if (realmGet$underlyingInstrId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.underlyingInstrIdIndex, rowIndex, realmGet$underlyingInstrId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.underlyingInstrIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.underlyingMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingMultiple(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.strikePriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$strikePrice(), false);
        String realmGet$optionsType = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsType();
        if (realmGet$optionsType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionsTypeIndex, rowIndex, realmGet$optionsType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionsTypeIndex, rowIndex, false);
        }
        String realmGet$productClass = ((InstrumentModelRealmProxyInterface)object).realmGet$productClass();
        if (realmGet$productClass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productClassIndex, rowIndex, realmGet$productClass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productClassIndex, rowIndex, false);
        }
        String realmGet$optionsMode = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsMode();
        if (realmGet$optionsMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionsModeIndex, rowIndex, realmGet$optionsMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionsModeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfChooseIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isSelfChoose(), false);
        String realmGet$currency = ((InstrumentModelRealmProxyInterface)object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFinanceTicketIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isFinanceTicket(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minLimitOrderVolumeIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$minLimitOrderVolume(), false);
        String realmGet$deliveryYear = ((InstrumentModelRealmProxyInterface)object).realmGet$deliveryYear();
        if (realmGet$deliveryYear != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryYearIndex, rowIndex, realmGet$deliveryYear, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryYearIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The list form of insertOrUpdate: setup happens once, then each object not yet in the cache
     * is matched by key and overwritten or created.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InstrumentModel.class);
        long tableNativePtr = table.Ov();
        InstrumentModelColumnInfo columnInfo = (InstrumentModelColumnInfo) realm.schema.getColumnInfo(InstrumentModel.class);
        long pkColumnIndex = table.Oy();
        InstrumentModel object = null;
        while ( objects.hasNext() ) {
            object = (InstrumentModel) objects.next();
            // The cache check makes repeated objects cost one write. Cache entries from an earlier
            // call with the same map are also skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex;
                    String primaryKeyValue = ((InstrumentModelRealmProxyInterface) object).realmGet$instrumentId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // A found row is used as it is; there is no Table.bN branch here, unlike
                    // insertList.
                    if (rowIndex == -1L) {
                        rowIndex = table.f(primaryKeyValue, false);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$exchangeId = ((InstrumentModelRealmProxyInterface)object).realmGet$exchangeId();
                    if (realmGet$exchangeId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, false);
                    }
                    String realmGet$productId = ((InstrumentModelRealmProxyInterface)object).realmGet$productId();
                    if (realmGet$productId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.productIdIndex, rowIndex, false);
                    }
                    String realmGet$productName = ((InstrumentModelRealmProxyInterface)object).realmGet$productName();
                    if (realmGet$productName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productNameIndex, rowIndex, realmGet$productName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.productNameIndex, rowIndex, false);
                    }
                    String realmGet$instrumentName = ((InstrumentModelRealmProxyInterface)object).realmGet$instrumentName();
                    if (realmGet$instrumentName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.instrumentNameIndex, rowIndex, realmGet$instrumentName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.instrumentNameIndex, rowIndex, false);
                    }
                    Table.nativeSetDouble(tableNativePtr, columnInfo.preSettlementPriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$preSettlementPrice(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.volumeMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$volumeMultiple(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceTickIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$priceTick(), false);
                    String realmGet$underlyingInstrId = ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingInstrId();
                    if (realmGet$underlyingInstrId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.underlyingInstrIdIndex, rowIndex, realmGet$underlyingInstrId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.underlyingInstrIdIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.underlyingMultipleIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$underlyingMultiple(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.strikePriceIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$strikePrice(), false);
                    String realmGet$optionsType = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsType();
                    if (realmGet$optionsType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionsTypeIndex, rowIndex, realmGet$optionsType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.optionsTypeIndex, rowIndex, false);
                    }
                    String realmGet$productClass = ((InstrumentModelRealmProxyInterface)object).realmGet$productClass();
                    if (realmGet$productClass != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productClassIndex, rowIndex, realmGet$productClass, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.productClassIndex, rowIndex, false);
                    }
                    String realmGet$optionsMode = ((InstrumentModelRealmProxyInterface)object).realmGet$optionsMode();
                    if (realmGet$optionsMode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionsModeIndex, rowIndex, realmGet$optionsMode, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.optionsModeIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfChooseIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isSelfChoose(), false);
                    String realmGet$currency = ((InstrumentModelRealmProxyInterface)object).realmGet$currency();
                    if (realmGet$currency != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFinanceTicketIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$isFinanceTicket(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.minLimitOrderVolumeIndex, rowIndex, ((InstrumentModelRealmProxyInterface)object).realmGet$minLimitOrderVolume(), false);
                    String realmGet$deliveryYear = ((InstrumentModelRealmProxyInterface)object).realmGet$deliveryYear();
                    if (realmGet$deliveryYear != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deliveryYearIndex, rowIndex, realmGet$deliveryYear, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.deliveryYearIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Makes an unmanaged InstrumentModel holding the values of realmObject. The cache records the
     * shallowest depth at which each source was copied. Since this model has no links, depth only
     * decides whether a copy is made at all and whether a cached copy is refilled.
     */
    public static InstrumentModel createDetachedCopy(InstrumentModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when the requested depth is exceeded or there is nothing to copy. Example:
        // currentDepth 3 with maxDepth 2 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cached entries pair the unmanaged copy with minDepth, the smallest depth at which it was
        // filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        InstrumentModel unmanagedObject;
        if (cachedObject != null) {
            // A cache hit at the same or a deeper level is returned as it is. Example: minDepth 1,
            // currentDepth 3, so 3 >= 1 and the cached copy comes back with no field writes.
            if (currentDepth >= cachedObject.minDepth) {
                return (InstrumentModel) cachedObject.object;
            } else {
                // A hit at a shallower level reuses the same instance but refills it and lowers
                // minDepth. Example: minDepth 2, currentDepth 1, so 1 >= 2 fails, minDepth becomes
                // 1 and all 19 fields are copied again.
                unmanagedObject = (InstrumentModel) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A first visit creates the copy and caches it at the current depth before the fields
            // are filled.
            unmanagedObject = new InstrumentModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$exchangeId(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$exchangeId());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$productId(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$productId());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$productName(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$productName());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$instrumentId(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$instrumentId());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$instrumentName(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$instrumentName());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$preSettlementPrice(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$preSettlementPrice());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$volumeMultiple(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$volumeMultiple());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$priceTick(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$priceTick());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$underlyingInstrId(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$underlyingInstrId());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$underlyingMultiple(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$underlyingMultiple());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$strikePrice(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$strikePrice());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$optionsType(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$optionsType());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$productClass(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$productClass());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$optionsMode(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$optionsMode());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$isSelfChoose(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$isSelfChoose());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$currency(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$currency());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$isFinanceTicket(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$isFinanceTicket());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$minLimitOrderVolume(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$minLimitOrderVolume());
        ((InstrumentModelRealmProxyInterface) unmanagedObject).realmSet$deliveryYear(
            ((InstrumentModelRealmProxyInterface) realmObject).realmGet$deliveryYear());
        // All 19 fields, the key included, have been set on the unmanaged copy at this point.
        return unmanagedObject;
    }

    /**
     * Overwrites the 18 non-key fields of the managed realmObject with the values of newObject,
     * through the checked setter path. The key is left out because realmSet$instrumentId throws on
     * a built proxy, and copyOrUpdate only reaches this method for a row whose key already
     * matches.
     */
    static InstrumentModel update(Realm realm, InstrumentModel realmObject, InstrumentModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$exchangeId(((InstrumentModelRealmProxyInterface) newObject).realmGet$exchangeId());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$productId(((InstrumentModelRealmProxyInterface) newObject).realmGet$productId());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$productName(((InstrumentModelRealmProxyInterface) newObject).realmGet$productName());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$instrumentName(((InstrumentModelRealmProxyInterface) newObject).realmGet$instrumentName());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$preSettlementPrice(((InstrumentModelRealmProxyInterface) newObject).realmGet$preSettlementPrice());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$volumeMultiple(((InstrumentModelRealmProxyInterface) newObject).realmGet$volumeMultiple());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$priceTick(((InstrumentModelRealmProxyInterface) newObject).realmGet$priceTick());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$underlyingInstrId(((InstrumentModelRealmProxyInterface) newObject).realmGet$underlyingInstrId());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$underlyingMultiple(((InstrumentModelRealmProxyInterface) newObject).realmGet$underlyingMultiple());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$strikePrice(((InstrumentModelRealmProxyInterface) newObject).realmGet$strikePrice());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$optionsType(((InstrumentModelRealmProxyInterface) newObject).realmGet$optionsType());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$productClass(((InstrumentModelRealmProxyInterface) newObject).realmGet$productClass());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$optionsMode(((InstrumentModelRealmProxyInterface) newObject).realmGet$optionsMode());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$isSelfChoose(((InstrumentModelRealmProxyInterface) newObject).realmGet$isSelfChoose());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$currency(((InstrumentModelRealmProxyInterface) newObject).realmGet$currency());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$isFinanceTicket(((InstrumentModelRealmProxyInterface) newObject).realmGet$isFinanceTicket());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$minLimitOrderVolume(((InstrumentModelRealmProxyInterface) newObject).realmGet$minLimitOrderVolume());
        ((InstrumentModelRealmProxyInterface) realmObject).realmSet$deliveryYear(((InstrumentModelRealmProxyInterface) newObject).realmGet$deliveryYear());
        // Returns the same managed object it was given, now holding newObject's field values.
        return realmObject;
    }

    /**
     * Returns null until injectObjectContext has run. The static helpers call this on any object
     * that is a RealmObjectProxy and then read its Realm without a null check.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
