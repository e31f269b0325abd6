/*
 * Backs the InvestorMarginModel entity with a nine-column table keyed by instrumentId: five string
 * columns, instrumentId among them, and four double columns that may not hold null. initTable
 * declares that table, and validateTable checks an existing one and returns the column indices
 * that every accessor and writer in the class reads from. A managed proxy gets its realm, row and
 * column indices from BaseRealm.objectContext inside injectContext, so each caller here sets that
 * context, constructs the proxy, and clears the context in a finally block. The static write paths
 * either find the row whose instrumentId matches or create one, then write the other eight fields.
 * createDetachedCopy goes the other way and fills a plain InvestorMarginModel from a managed one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.view.BaseRealm;
import com.obverex.infinytrade.view.InvestorMarginModelRealmProxyInterface;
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
 * Managed form of InvestorMarginModel: each realmGet$/realmSet$ override reads or writes the
 * database row held in proxyState instead of a Java field, and the static helpers move whole
 * objects between JSON, plain instances and the table.
 */
public class InvestorMarginModelRealmProxy extends InvestorMarginModel
    implements InvestorMarginModelRealmProxyInterface, RealmObjectProxy  {

    /**
     * Caches the column index of each of the nine fields for one table, so accessors do not look
     * columns up by name on every read or write.
     */
    static final class InvestorMarginModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * These nine indices are filled once by the constructor or copyFrom; every accessor passes
         * one of them to the row, so a wrong value here reads or writes the wrong column.
         */
        public long brokerIdIndex;
        public long exchangeIdIndex;
        public long investorIdIndex;
        public long instrumentIdIndex;
        public long hedgeFlagIndex;
        public long longMarginRateIndex;
        public long longMarginAmtIndex;
        public long shortMarginRateIndex;
        public long shortMarginAmtIndex;

        /**
         * For each field, stores the index returned by getValidColumnIndex in a field and also
         * records it in a name-to-index map under the same field name, so both lookup styles stay
         * in agreement.
         */
        InvestorMarginModelColumnInfo(String path, Table table) {
            // Presized for the nine fields recorded below, so the map does not need to grow while
            // it is filled.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.brokerIdIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "brokerId");
            indicesMap.put("brokerId", this.brokerIdIndex);
            this.exchangeIdIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "exchangeId");
            indicesMap.put("exchangeId", this.exchangeIdIndex);
            this.investorIdIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "investorId");
            indicesMap.put("investorId", this.investorIdIndex);
            this.instrumentIdIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "instrumentId");
            indicesMap.put("instrumentId", this.instrumentIdIndex);
            this.hedgeFlagIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "hedgeFlag");
            indicesMap.put("hedgeFlag", this.hedgeFlagIndex);
            this.longMarginRateIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "longMarginRate");
            indicesMap.put("longMarginRate", this.longMarginRateIndex);
            this.longMarginAmtIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "longMarginAmt");
            indicesMap.put("longMarginAmt", this.longMarginAmtIndex);
            this.shortMarginRateIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "shortMarginRate");
            indicesMap.put("shortMarginRate", this.shortMarginRateIndex);
            this.shortMarginAmtIndex = getValidColumnIndex(path, table, "InvestorMarginModel", "shortMarginAmt");
            indicesMap.put("shortMarginAmt", this.shortMarginAmtIndex);

            // Hands the finished name-to-index map to the ColumnInfo base class; it is set only
            // after all nine entries are in place.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all nine indices and the index map with another instance's values, so an
         * existing instance can be refreshed in place rather than replaced.
         */
        @Override
        public final void copyFrom(ColumnInfo other) {
            // The cast throws ClassCastException when given any ColumnInfo that is not an
            // InvestorMarginModelColumnInfo.
            final InvestorMarginModelColumnInfo otherInfo = (InvestorMarginModelColumnInfo) other;
            this.brokerIdIndex = otherInfo.brokerIdIndex;
            this.exchangeIdIndex = otherInfo.exchangeIdIndex;
            this.investorIdIndex = otherInfo.investorIdIndex;
            this.instrumentIdIndex = otherInfo.instrumentIdIndex;
            this.hedgeFlagIndex = otherInfo.hedgeFlagIndex;
            this.longMarginRateIndex = otherInfo.longMarginRateIndex;
            this.longMarginAmtIndex = otherInfo.longMarginAmtIndex;
            this.shortMarginRateIndex = otherInfo.shortMarginRateIndex;
            this.shortMarginAmtIndex = otherInfo.shortMarginAmtIndex;

            // Takes the other instance's map object as returned by getIndicesMap, rather than
            // rebuilding one from the fields just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Routes the base copy() override through cloneInfo, which in turn calls the base class
         * copy() and casts the result to this type.
         */
        @Override
        public ColumnInfo copy() {
            return cloneInfo();
        }

        /**
         * Declared to throw CloneNotSupportedException as Object.clone does, but it just delegates
         * to cloneInfo.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return cloneInfo();
        }

        /**
         * Calls the ColumnInfo copy() on the superclass directly, not the override above, so
         * copy() and clone() do not recurse into each other.
         */
        public final InvestorMarginModelColumnInfo cloneInfo() {
            return (InvestorMarginModelColumnInfo) super.copy();
        }

    }
    /**
     * Column indices for this proxy's table, set by injectContext from the object context and read
     * by every accessor.
     */
    private InvestorMarginModelColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this proxy; it is null until injectContext
     * runs, and getProxyState returns it as is.
     */
    private ProxyState<InvestorMarginModel> proxyState;
    /**
     * Field names in the same order as the columns declared in initTable and the indices in the
     * column-info class.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("brokerId");
        fieldNames.add("exchangeId");
        fieldNames.add("investorId");
        fieldNames.add("instrumentId");
        fieldNames.add("hedgeFlag");
        fieldNames.add("longMarginRate");
        fieldNames.add("longMarginAmt");
        fieldNames.add("shortMarginRate");
        fieldNames.add("shortMarginAmt");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set when this body runs, so injectContext has to run earlier in
     * construction; until setConstructionFinished is called the setters take their
     * under-construction branch.
     */
    InvestorMarginModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext into a new ProxyState; callers set that context right before
     * constructing the proxy and clear it afterwards.
     */
    @Override
    @SuppressWarnings("cast")
    public void injectContext() {
        // Returns at once if proxyState already exists, so a second call cannot replace the row or
        // column info the proxy was built with.
        if (this.proxyState != null) {
            return;
        }
        // The context must have been filled by objectContext.set before this runs; the static
        // methods below do that and clear it in a finally block after construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InvestorMarginModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InvestorMarginModel>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Whether setter calls made during construction write their value or are ignored depends
        // on this flag; see the under-construction branch of each setter.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Confirms the owning realm is still usable, then reads the string at the cached brokerId
     * column of this proxy's row.
     */
    @SuppressWarnings("cast")
    public String realmGet$brokerId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.brokerIdIndex);
    }

    /**
     * Writes brokerId to the row; null is stored as a null cell rather than an empty string.
     */
    public void realmSet$brokerId(String value) {
        // During construction the value goes through the table with the trailing true flag instead
        // of through the row's setters, and the validity check below is not made.
        if (proxyState.isUnderConstruction()) {
            // When the context did not accept default values, any value set during construction is
            // dropped and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.brokerIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.brokerIdIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, every write first checks that the realm is still usable.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.brokerIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.brokerIdIndex, value);
    }

    /**
     * Same pattern as realmGet$brokerId, reading the exchangeId column.
     */
    @SuppressWarnings("cast")
    public String realmGet$exchangeId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.exchangeIdIndex);
    }

    /**
     * Same pattern as realmSet$brokerId: construction-time writes go through the table and honour
     * the default-value flag; later writes check validity, and null becomes a null cell.
     */
    public void realmSet$exchangeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.exchangeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.exchangeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.exchangeIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.exchangeIdIndex, value);
    }

    /**
     * Same pattern as realmGet$brokerId, reading the investorId column.
     */
    @SuppressWarnings("cast")
    public String realmGet$investorId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.investorIdIndex);
    }

    /**
     * Same pattern as realmSet$brokerId, writing the investorId column.
     */
    public void realmSet$investorId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.investorIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.investorIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.investorIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.investorIdIndex, value);
    }

    /**
     * Reads the primary-key column; the value is fixed once the object exists because the setter
     * below refuses changes.
     */
    @SuppressWarnings("cast")
    public String realmGet$instrumentId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.instrumentIdIndex);
    }

    /**
     * During construction this setter does nothing and leaves the key the row was created with;
     * afterwards it checks the realm's validity and then always throws RealmException, whatever
     * value is passed.
     */
    public void realmSet$instrumentId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'instrumentId' cannot be changed after object was created.");
        }
    }

    /**
     * Same pattern as realmGet$brokerId, reading the hedgeFlag column.
     */
    @SuppressWarnings("cast")
    public String realmGet$hedgeFlag() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.hedgeFlagIndex);
    }

    /**
     * Same pattern as realmSet$brokerId, writing the hedgeFlag column.
     */
    public void realmSet$hedgeFlag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.hedgeFlagIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.hedgeFlagIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.hedgeFlagIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.hedgeFlagIndex, value);
    }

    /**
     * Reads the double stored for longMarginRate; the column holds no nulls, so a plain double is
     * returned.
     */
    @SuppressWarnings("cast")
    public double realmGet$longMarginRate() {
        proxyState.getRealm().checkIfValid();
        return (double) proxyState.getRow().getDouble(columnInfo.longMarginRateIndex);
    }

    /**
     * Double setters have no null branch because the value is a primitive; otherwise they follow
     * the same construction and validity steps as the string setters.
     */
    public void realmSet$longMarginRate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.longMarginRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setDouble(columnInfo.longMarginRateIndex, value);
    }

    /**
     * Same pattern as realmGet$longMarginRate, reading longMarginAmt.
     */
    @SuppressWarnings("cast")
    public double realmGet$longMarginAmt() {
        proxyState.getRealm().checkIfValid();
        return (double) proxyState.getRow().getDouble(columnInfo.longMarginAmtIndex);
    }

    /**
     * Same pattern as realmSet$longMarginRate, writing longMarginAmt.
     */
    public void realmSet$longMarginAmt(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.longMarginAmtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setDouble(columnInfo.longMarginAmtIndex, value);
    }

    /**
     * Same pattern as realmGet$longMarginRate, reading shortMarginRate.
     */
    @SuppressWarnings("cast")
    public double realmGet$shortMarginRate() {
        proxyState.getRealm().checkIfValid();
        return (double) proxyState.getRow().getDouble(columnInfo.shortMarginRateIndex);
    }

    /**
     * Same pattern as realmSet$longMarginRate, writing shortMarginRate.
     */
    public void realmSet$shortMarginRate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.shortMarginRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setDouble(columnInfo.shortMarginRateIndex, value);
    }

    /**
     * Same pattern as realmGet$longMarginRate, reading shortMarginAmt.
     */
    @SuppressWarnings("cast")
    public double realmGet$shortMarginAmt() {
        proxyState.getRealm().checkIfValid();
        return (double) proxyState.getRow().getDouble(columnInfo.shortMarginAmtIndex);
    }

    /**
     * Same pattern as realmSet$longMarginRate, writing shortMarginAmt.
     */
    public void realmSet$shortMarginAmt(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.shortMarginAmtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setDouble(columnInfo.shortMarginAmtIndex, value);
    }

    /**
     * Declares the nine fields in the schema the first time; when the class already exists it
     * returns the existing entry unchanged, so calling it twice adds nothing.
     */
    public static RealmObjectSchema initTable(RealmSchema schema) {
        if (!schema.contains("InvestorMarginModel")) {
            RealmObjectSchema realmObjectSchema = schema.create("InvestorMarginModel");
            realmObjectSchema.addField("brokerId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("exchangeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("investorId", RealmFieldType.STRING, false, false, false);
            // instrumentId is the only field added with its first two flags set to true, matching
            // its role as the primary key checked in validateTable.
            realmObjectSchema.addField("instrumentId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.addField("hedgeFlag", RealmFieldType.STRING, false, false, false);
            // The four double fields are the ones added with the last flag true; the string fields
            // all pass false there.
            realmObjectSchema.addField("longMarginRate", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("longMarginAmt", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("shortMarginRate", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("shortMarginAmt", RealmFieldType.DOUBLE, false, false, true);
            return realmObjectSchema;
        }
        return schema.get("InvestorMarginModel");
    }

    /**
     * Checks an existing table against the nine fields this class expects and returns their column
     * indices; any mismatch throws RealmMigrationNeededException carrying the Realm path, and a
     * table that passes every check yields the column info the accessors use.
     */
    public static InvestorMarginModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table is looked up as "class_InvestorMarginModel", the same name getTableName
        // returns.
        if (!sharedRealm.gV("class_InvestorMarginModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'InvestorMarginModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.gn("class_InvestorMarginModel");
        final long columnCount = table.NX();
        // Exactly nine columns passes straight on. For example, 8 columns throws; 10 columns with
        // allowExtraColumns true logs a message and continues; 10 columns with it false throws.
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.h("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Maps every column's name to its type, extra columns included, so each field below can be
        // checked by name regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.aF(i), table.aG(i));
        }

        // Built before the per-field checks so the primary-key and nullability checks below can
        // use its indices.
        final InvestorMarginModelColumnInfo columnInfo = new InvestorMarginModelColumnInfo(sharedRealm.getPath(), table);

        // Fails when MG() returns false for the table, with a message saying instrumentId has no
        // primary key defined.
        if (!table.MG()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'instrumentId' in existing Realm file. @PrimaryKey was added.");
        }
        // The primary-key column must be the instrumentId column; for example, if Oy() gives 2
        // while instrumentId sits at 3, the message names column 2's field as the old key.
        if (table.Oy() != columnInfo.instrumentIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.aF(table.Oy()) + " to field instrumentId");
        }
        // Each field is checked in the same order: the name exists, the type matches, then the
        // nullability test.
        if (!columnTypes.containsKey("brokerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'brokerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brokerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'brokerId' in existing Realm file.");
        }
        // For the string fields the check passes only when aY returns true for that column;
        // otherwise it throws with a message about the field being required.
        if (!table.aY(columnInfo.brokerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'brokerId' is required. Either set @Required to field 'brokerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("exchangeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exchangeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exchangeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'exchangeId' in existing Realm file.");
        }
        if (!table.aY(columnInfo.exchangeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'exchangeId' is required. Either set @Required to field 'exchangeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("investorId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'investorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("investorId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'investorId' in existing Realm file.");
        }
        if (!table.aY(columnInfo.investorIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'investorId' is required. Either set @Required to field 'investorId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("instrumentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'instrumentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instrumentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'instrumentId' in existing Realm file.");
        }
        // The primary key gets the same aY test as the other string columns, but with a message
        // specific to primary keys.
        if (!table.aY(columnInfo.instrumentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'instrumentId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // instrumentId must also pass bk on the column index that gQ finds for its name, or the
        // table is rejected.
        if (!table.bk(table.gQ("instrumentId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'instrumentId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("hedgeFlag")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hedgeFlag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hedgeFlag") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hedgeFlag' in existing Realm file.");
        }
        if (!table.aY(columnInfo.hedgeFlagIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hedgeFlag' is required. Either set @Required to field 'hedgeFlag' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longMarginRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longMarginRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longMarginRate") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'longMarginRate' in existing Realm file.");
        }
        // For the double fields the test is reversed: aY returning true throws, so these columns
        // must report false.
        if (table.aY(columnInfo.longMarginRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longMarginRate' does support null values in the existing Realm file. Use corresponding boxed type for field 'longMarginRate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longMarginAmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longMarginAmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longMarginAmt") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'longMarginAmt' in existing Realm file.");
        }
        if (table.aY(columnInfo.longMarginAmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longMarginAmt' does support null values in the existing Realm file. Use corresponding boxed type for field 'longMarginAmt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shortMarginRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shortMarginRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shortMarginRate") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'shortMarginRate' in existing Realm file.");
        }
        if (table.aY(columnInfo.shortMarginRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shortMarginRate' does support null values in the existing Realm file. Use corresponding boxed type for field 'shortMarginRate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shortMarginAmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shortMarginAmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shortMarginAmt") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'shortMarginAmt' in existing Realm file.");
        }
        if (table.aY(columnInfo.shortMarginAmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shortMarginAmt' does support null values in the existing Realm file. Use corresponding boxed type for field 'shortMarginAmt' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check above passed; callers use the returned indices for all row
        // access.
        return columnInfo;
    }

    /**
     * Must match the name validateTable looks up, including the "class_" prefix.
     */
    public static String getTableName() {
        return "class_InvestorMarginModel";
    }

    /**
     * Returns the same shared unmodifiable list on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update true it first tries to
     * reuse the row whose instrumentId matches; otherwise, or when no row matches, it creates one
     * with that key. Only keys present in the JSON are written, so absent keys leave the row's
     * current value.
     */
    @SuppressWarnings("cast")
    public static InvestorMarginModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when creating from JSON; the same empty list is passed to
        // createObjectInternal below.
        final List<String> excludeFields = Collections.<String> emptyList();
        InvestorMarginModel obj = null;
        // Lookup only happens in update mode; with update false a new object is always created,
        // whatever rows already exist.
        if (update) {
            Table table = realm.getTable(InvestorMarginModel.class);
            long pkColumnIndex = table.Oy();
            long rowIndex = -1L;
            // JSONObject.isNull is also true when the key is missing, so an update with no
            // instrumentId key searches for the row whose key is null.
            if (json.isNull("instrumentId")) {
                rowIndex = table.bz(pkColumnIndex);
            } else {
                rowIndex = table.g(pkColumnIndex, json.getString("instrumentId"));
            }
            // -1 means no row matched; obj then stays null and the create branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is set just long enough for the proxy constructor to pick up the row
                // and column info, then cleared in finally even if construction throws.
                try {
                    objectContext.set(realm, table.aR(rowIndex), realm.schema.getColumnInfo(InvestorMarginModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.InvestorMarginModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // For example, update true with no instrumentId key and no null-keyed row reaches here and
        // throws IllegalArgumentException, because creation needs the key.
        if (obj == null) {
            if (json.has("instrumentId")) {
                if (json.isNull("instrumentId")) {
                    // A JSON null key creates an object whose primary key is null.
                    obj = (io.realm.InvestorMarginModelRealmProxy) realm.createObjectInternal(InvestorMarginModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.InvestorMarginModelRealmProxy) realm.createObjectInternal(InvestorMarginModel.class, json.getString("instrumentId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
            }
        }
        // String fields accept JSON null and store null; the instrumentId key is not written here
        // because its setter throws once the object exists.
        if (json.has("brokerId")) {
            if (json.isNull("brokerId")) {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$brokerId(null);
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$brokerId((String) json.getString("brokerId"));
            }
        }
        if (json.has("exchangeId")) {
            if (json.isNull("exchangeId")) {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$exchangeId(null);
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$exchangeId((String) json.getString("exchangeId"));
            }
        }
        if (json.has("investorId")) {
            if (json.isNull("investorId")) {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$investorId(null);
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$investorId((String) json.getString("investorId"));
            }
        }
        if (json.has("hedgeFlag")) {
            if (json.isNull("hedgeFlag")) {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$hedgeFlag(null);
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$hedgeFlag((String) json.getString("hedgeFlag"));
            }
        }
        // Double fields reject JSON null with IllegalArgumentException; by then the object may
        // already be created and its string fields written.
        if (json.has("longMarginRate")) {
            if (json.isNull("longMarginRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longMarginRate' to null.");
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$longMarginRate((double) json.getDouble("longMarginRate"));
            }
        }
        if (json.has("longMarginAmt")) {
            if (json.isNull("longMarginAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longMarginAmt' to null.");
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$longMarginAmt((double) json.getDouble("longMarginAmt"));
            }
        }
        if (json.has("shortMarginRate")) {
            if (json.isNull("shortMarginRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortMarginRate' to null.");
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$shortMarginRate((double) json.getDouble("shortMarginRate"));
            }
        }
        if (json.has("shortMarginAmt")) {
            if (json.isNull("shortMarginAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortMarginAmt' to null.");
            } else {
                ((InvestorMarginModelRealmProxyInterface) obj).realmSet$shortMarginAmt((double) json.getDouble("shortMarginAmt"));
            }
        }
        // For a newly created object this is the proxy from createObjectInternal; for an update it
        // is the proxy built on the matched row.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged InvestorMarginModel, then hands it to
     * realm.copyToRealm; the stream must include an instrumentId name, and any unknown names are
     * skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static InvestorMarginModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain instance, not a proxy, so the setters below run on the model class rather than
        // on a database row.
        final InvestorMarginModel obj = new InvestorMarginModel();
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("brokerId")) {
                // A JSON null is consumed with skipValue before the field is set to null, so the
                // reader is positioned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$brokerId(null);
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$brokerId((String) reader.nextString());
                }
            } else if (name.equals("exchangeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$exchangeId(null);
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$exchangeId((String) reader.nextString());
                }
            } else if (name.equals("investorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$investorId(null);
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$investorId((String) reader.nextString());
                }
            } else if (name.equals("instrumentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$instrumentId(null);
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$instrumentId((String) reader.nextString());
                }
                // Set true whenever the name appears, even with a null value, so {"instrumentId":
                // null} passes the key check below.
                hasPrimaryKey = true;
            } else if (name.equals("hedgeFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$hedgeFlag(null);
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$hedgeFlag((String) reader.nextString());
                }
            } else if (name.equals("longMarginRate")) {
                // The null value is skipped before throwing, so the reader has consumed it but the
                // object is never saved.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longMarginRate' to null.");
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$longMarginRate((double) reader.nextDouble());
                }
            } else if (name.equals("longMarginAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longMarginAmt' to null.");
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$longMarginAmt((double) reader.nextDouble());
                }
            } else if (name.equals("shortMarginRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shortMarginRate' to null.");
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$shortMarginRate((double) reader.nextDouble());
                }
            } else if (name.equals("shortMarginAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shortMarginAmt' to null.");
                } else {
                    ((InvestorMarginModelRealmProxyInterface) obj).realmSet$shortMarginAmt((double) reader.nextDouble());
                }
            } else {
                // Names that match no field are skipped whole, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing key is reported even if other
        // fields parsed.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
        }
        // The object is written to the realm only after every field was read and the key presence
        // checked.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one: the same object if it already belongs to this
     * realm's path, a cached result if this source was handled before, the matched existing row
     * updated in place when update is true and the key exists, or a new copy otherwise.
     */
    public static InvestorMarginModel copyOrUpdate(Realm realm, InvestorMarginModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.getProxyState().getRealm() != null) {
                // Objects from a realm on another thread are refused; this test comes before the
                // same-path test, so such an object throws even when both realms share a path.
                if (proxy.getProxyState().getRealm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.getProxyState().getRealm() != null) {
                // An object already managed by a realm with the same path is returned unchanged,
                // with no copy and no cache entry.
                if (proxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed results produced so far in this operation,
        // so one source is turned into at most one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InvestorMarginModel) cachedRealmObject;
        } else {
            InvestorMarginModel realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as the caller's update flag and is cleared when no row holds the
            // key, which sends the object to copy.
            if (canUpdate) {
                Table table = realm.getTable(InvestorMarginModel.class);
                final long pkColumnIndex = table.Oy();
                final String value = ((InvestorMarginModelRealmProxyInterface) object).realmGet$instrumentId();
                long rowIndex = -1L;
                // A null key searches for the row whose primary key is null, using bz, instead of
                // a string match.
                if (value == null) {
                    rowIndex = table.bz(pkColumnIndex);
                } else {
                    rowIndex = table.g(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.aR(rowIndex), realm.schema.getColumnInfo(InvestorMarginModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.InvestorMarginModelRealmProxy();
                        // Cached before update runs so the pairing is recorded even while its
                        // fields are being written.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // For example, update true and key "X" already stored: the matched row is rewritten.
            // Update true and key "X" absent: a new row is created by copy.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row with newObject's primary key and copies the eight other fields
     * onto it, unless the cache already holds a result for newObject.
     */
    public static InvestorMarginModel copy(Realm realm, InvestorMarginModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InvestorMarginModel) cachedRealmObject;
        } else {
            // The primary key is supplied at creation because its setter cannot change it
            // afterwards.
            InvestorMarginModel realmObject = (InvestorMarginModel) realm.createObjectInternal(InvestorMarginModel.class, ((InvestorMarginModelRealmProxyInterface) newObject).realmGet$instrumentId(), false, Collections.<String>emptyList());
            // The new object is cached before its fields are copied, so a later lookup for the
            // same source during this operation returns it.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$brokerId(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$brokerId());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$exchangeId(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$exchangeId());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$investorId(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$investorId());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$hedgeFlag(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$hedgeFlag());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$longMarginRate(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$longMarginRate());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$longMarginAmt(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$longMarginAmt());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$shortMarginRate(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$shortMarginRate());
            ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$shortMarginAmt(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$shortMarginAmt());
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the table through native calls without creating a proxy and
     * returns the row index; an object already managed by this realm's path just returns its
     * current row index.
     */
    public static long insert(Realm realm, InvestorMarginModel object, Map<RealmModel,Long> cache) {
        // Same-path managed objects are not re-written and are not added to the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(InvestorMarginModel.class);
        // The table's native pointer is read once here and passed to every native find and set
        // call below.
        long tableNativePtr = table.Ov();
        InvestorMarginModelColumnInfo columnInfo = (InvestorMarginModelColumnInfo) realm.schema.getColumnInfo(InvestorMarginModel.class);
        long pkColumnIndex = table.Oy();
        long rowIndex = -1L;
        Object primaryKeyValue = ((InvestorMarginModelRealmProxyInterface) object).realmGet$instrumentId();
        // Looks up the row by key; a null key matches the row whose primary key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // -1 means no row holds the key, so a new row is created with it through table.f; when a
        // row is found, the key is passed to Table.bN before continuing.
        if (rowIndex == -1L) {
            rowIndex = table.f((String)primaryKeyValue, false);
        } else {
            Table.bN((String)primaryKeyValue);
        }
        // The object-to-row entry is recorded before any field is written.
        cache.put(object, rowIndex);
        String realmGet$brokerId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$brokerId();
        // A null string is not written at all, so the cell keeps whatever the row already held;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$brokerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
        }

        String realmGet$exchangeId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$exchangeId();
        if (realmGet$exchangeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
        }

        String realmGet$investorId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$investorId();
        if (realmGet$investorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
        }

        String realmGet$hedgeFlag = ((InvestorMarginModelRealmProxyInterface)object).realmGet$hedgeFlag();
        if (realmGet$hedgeFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hedgeFlagIndex, rowIndex, realmGet$hedgeFlag, false);
        }

        // Doubles cannot be null, so all four are written on every insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginAmt(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginAmt(), false);
        return rowIndex;
    }

    /**
     * Same steps as insert for each object in the iterator, with the table, native pointer and
     * column info fetched once before the loop.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InvestorMarginModel.class);
        long tableNativePtr = table.Ov();
        InvestorMarginModelColumnInfo columnInfo = (InvestorMarginModelColumnInfo) realm.schema.getColumnInfo(InvestorMarginModel.class);
        long pkColumnIndex = table.Oy();
        InvestorMarginModel object = null;
        while (objects.hasNext()) {
            object = (InvestorMarginModel) objects.next();
            // Objects already in the cache, including repeats within this iterator, are skipped,
            // so each source is written at most once.
            if(!cache.containsKey(object)) {
                // Objects already managed by this realm's path are only recorded with their
                // current row index; none of their fields are written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                } else {
                    long rowIndex = -1L;
                    Object primaryKeyValue = ((InvestorMarginModelRealmProxyInterface) object).realmGet$instrumentId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                    }
                    if (rowIndex == -1L) {
                        rowIndex = table.f((String)primaryKeyValue, false);
                    } else {
                        Table.bN((String)primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$brokerId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$brokerId();
                    if (realmGet$brokerId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
                    }
                    String realmGet$exchangeId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$exchangeId();
                    if (realmGet$exchangeId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
                    }
                    String realmGet$investorId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$investorId();
                    if (realmGet$investorId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
                    }
                    String realmGet$hedgeFlag = ((InvestorMarginModelRealmProxyInterface)object).realmGet$hedgeFlag();
                    if (realmGet$hedgeFlag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.hedgeFlagIndex, rowIndex, realmGet$hedgeFlag, false);
                    }
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginRate(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginAmt(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginRate(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginAmt(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row already holding the key is reused, and every string field is written
     * on each call, null included.
     */
    public static long insertOrUpdate(Realm realm, InvestorMarginModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(InvestorMarginModel.class);
        long tableNativePtr = table.Ov();
        InvestorMarginModelColumnInfo columnInfo = (InvestorMarginModelColumnInfo) realm.schema.getColumnInfo(InvestorMarginModel.class);
        long pkColumnIndex = table.Oy();
        long rowIndex = -1L;
        Object primaryKeyValue = ((InvestorMarginModelRealmProxyInterface) object).realmGet$instrumentId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Unlike insert, a found row is used directly with no further call.
        if (rowIndex == -1L) {
            rowIndex = table.f((String)primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$brokerId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$brokerId();
        if (realmGet$brokerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, false);
        }
        String realmGet$exchangeId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$exchangeId();
        if (realmGet$exchangeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, false);
        }
        String realmGet$investorId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$investorId();
        if (realmGet$investorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.investorIdIndex, rowIndex, false);
        }
        String realmGet$hedgeFlag = ((InvestorMarginModelRealmProxyInterface)object).realmGet$hedgeFlag();
        if (realmGet$hedgeFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hedgeFlagIndex, rowIndex, realmGet$hedgeFlag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hedgeFlagIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginAmt(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginAmt(), false);
        return rowIndex;
    }

    /**
     * Same steps as insertOrUpdate for each object in the iterator, with shared lookups done once
     * before the loop and cached or same-path objects handled as in insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InvestorMarginModel.class);
        long tableNativePtr = table.Ov();
        InvestorMarginModelColumnInfo columnInfo = (InvestorMarginModelColumnInfo) realm.schema.getColumnInfo(InvestorMarginModel.class);
        long pkColumnIndex = table.Oy();
        InvestorMarginModel object = null;
        while (objects.hasNext()) {
            object = (InvestorMarginModel) objects.next();
            // An object seen earlier in this call or a previous call sharing the cache is skipped,
            // even if its fields changed since.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                } else {
                    long rowIndex = -1L;
                    Object primaryKeyValue = ((InvestorMarginModelRealmProxyInterface) object).realmGet$instrumentId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                    }
                    if (rowIndex == -1L) {
                        rowIndex = table.f((String)primaryKeyValue, false);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$brokerId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$brokerId();
                    if (realmGet$brokerId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, false);
                    }
                    String realmGet$exchangeId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$exchangeId();
                    if (realmGet$exchangeId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, false);
                    }
                    String realmGet$investorId = ((InvestorMarginModelRealmProxyInterface)object).realmGet$investorId();
                    if (realmGet$investorId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.investorIdIndex, rowIndex, false);
                    }
                    String realmGet$hedgeFlag = ((InvestorMarginModelRealmProxyInterface)object).realmGet$hedgeFlag();
                    if (realmGet$hedgeFlag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.hedgeFlagIndex, rowIndex, realmGet$hedgeFlag, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.hedgeFlagIndex, rowIndex, false);
                    }
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginRate(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$longMarginAmt(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginRateIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginRate(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.shortMarginAmtIndex, rowIndex, ((InvestorMarginModelRealmProxyInterface)object).realmGet$shortMarginAmt(), false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain InvestorMarginModel, instrumentId included, reusing
     * cached copies so a source maps to a single detached object.
     */
    public static InvestorMarginModel createDetachedCopy(InvestorMarginModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, currentDepth 1 with maxDepth 0 returns null, as does a null input at any
        // depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InvestorMarginModel standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (InvestorMarginModel)cachedObject.object;
            }
            // The existing detached object is refilled in place, so references to it stay valid.
            standaloneObject = (InvestorMarginModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // Cached before the fields are copied, recording the depth at which this object was
            // first reached.
            standaloneObject = new InvestorMarginModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$brokerId(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$brokerId());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$exchangeId(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$exchangeId());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$investorId(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$investorId());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$instrumentId(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$instrumentId());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$hedgeFlag(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$hedgeFlag());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$longMarginRate(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$longMarginRate());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$longMarginAmt(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$longMarginAmt());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$shortMarginRate(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$shortMarginRate());
        ((InvestorMarginModelRealmProxyInterface) standaloneObject).realmSet$shortMarginAmt(((InvestorMarginModelRealmProxyInterface) realmObject).realmGet$shortMarginAmt());
        // All nine fields are copied each time this point is reached, including a refill of a
        // cached copy.
        return standaloneObject;
    }

    /**
     * Copies the eight non-key fields from newObject onto the managed realmObject; instrumentId is
     * left alone because the row was found by that key and its setter throws after construction.
     */
    static InvestorMarginModel update(Realm realm, InvestorMarginModel realmObject, InvestorMarginModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$brokerId(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$brokerId());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$exchangeId(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$exchangeId());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$investorId(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$investorId());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$hedgeFlag(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$hedgeFlag());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$longMarginRate(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$longMarginRate());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$longMarginAmt(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$longMarginAmt());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$shortMarginRate(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$shortMarginRate());
        ((InvestorMarginModelRealmProxyInterface) realmObject).realmSet$shortMarginAmt(((InvestorMarginModelRealmProxyInterface) newObject).realmGet$shortMarginAmt());
        return realmObject;
    }

    /**
     * Returns null if injectContext has not yet run on this proxy.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

}
