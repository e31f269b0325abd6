/*
 * Maps InvestorFeeModel onto a stored table of ten columns, keyed by instrumentId, and moves its
 * data between objects, rows and JSON. The nested column-info class resolves each column's
 * position by name once. Every getter and setter then uses those positions to read or write the
 * row held in proxyState. Proxies are built in a fixed order: fill the shared object context with
 * realm, row and column info, call the constructor (realm$injectObjectContext picks the context
 * up), then clear the context in a finally block. The static methods check a stored schema, create
 * or match rows by instrumentId, copy values in or out, and make unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.view.ObjectContextHolder;
import com.obverex.infinytrade.view.RealmAccessors;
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
 * Overrides every realmGet$ and realmSet$ accessor of the model so that reads and writes go to the
 * row bound in proxyState instead of plain object state. Instances are made only inside this
 * package, after an object context has been prepared.
 */
public class InvestorFeeModelRealmProxy extends InvestorFeeModel
        implements RealmAccessors, RealmObjectProxy {

    /**
     * Holds the column position of each of the ten fields for one table, found by field name.
     * Getters, setters and the native insert paths all index rows with these positions, so an
     * instance is only correct for the table it was built from or copied from.
     */
    static final class InvestorFeeModelColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each of these fields is a column position in the table, not a stored value. All ten are
         * set in the constructor and replaced together in copyColumnInfoFrom, so they never come
         * from two different tables at once.
         */
        public long brokerIdIndex;
        public long exchangeIdIndex;
        public long investorIdIndex;
        public long instrumentIdIndex;
        public long openFeeRateIndex;
        public long openFeeAmtIndex;
        public long offsetFeeRateIndex;
        public long offsetFeeAmtIndex;
        public long oTFeeRateIndex;
        public long oTFeeAmtIndex;

        /**
         * Both copy and clone go through typedCopy, so a clone is an instance of this same
         * subtype, and in practice the declared CloneNotSupportedException is not thrown from
         * here.
         */
        @Override
        public ColumnInfo copy() {
            return typedCopy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return typedCopy();
        }

        /**
         * Resolves each column with getValidColumnIndex, passing the path, the table and the class
         * name that appears in any error it raises. It records the same name-to-position pairs in
         * a map sized for ten entries. If any lookup fails, the constructor stops there and
         * setIndicesMap is never reached.
         */
        InvestorFeeModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(10);
            this.brokerIdIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "brokerId");
            indicesMap.put("brokerId", this.brokerIdIndex);
            this.exchangeIdIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "exchangeId");
            indicesMap.put("exchangeId", this.exchangeIdIndex);
            this.investorIdIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "investorId");
            indicesMap.put("investorId", this.investorIdIndex);
            this.instrumentIdIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "instrumentId");
            indicesMap.put("instrumentId", this.instrumentIdIndex);
            this.openFeeRateIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "openFeeRate");
            indicesMap.put("openFeeRate", this.openFeeRateIndex);
            this.openFeeAmtIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "openFeeAmt");
            indicesMap.put("openFeeAmt", this.openFeeAmtIndex);
            this.offsetFeeRateIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "offsetFeeRate");
            indicesMap.put("offsetFeeRate", this.offsetFeeRateIndex);
            this.offsetFeeAmtIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "offsetFeeAmt");
            indicesMap.put("offsetFeeAmt", this.offsetFeeAmtIndex);
            this.oTFeeRateIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "oTFeeRate");
            indicesMap.put("oTFeeRate", this.oTFeeRateIndex);
            this.oTFeeAmtIndex = getValidColumnIndex(path, table, "InvestorFeeModel", "oTFeeAmt");
            indicesMap.put("oTFeeAmt", this.oTFeeAmtIndex);

            // Runs only after all ten positions are resolved, so the published map is never
            // partial and always agrees with the typed fields above.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all ten positions and the name map from another instance. The argument must
         * really be an InvestorFeeModelColumnInfo; any other ColumnInfo makes the cast throw
         * ClassCastException before anything is changed.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final InvestorFeeModelColumnInfo otherInfo = (InvestorFeeModelColumnInfo) other;
            this.brokerIdIndex = otherInfo.brokerIdIndex;
            this.exchangeIdIndex = otherInfo.exchangeIdIndex;
            this.investorIdIndex = otherInfo.investorIdIndex;
            this.instrumentIdIndex = otherInfo.instrumentIdIndex;
            this.openFeeRateIndex = otherInfo.openFeeRateIndex;
            this.openFeeAmtIndex = otherInfo.openFeeAmtIndex;
            this.offsetFeeRateIndex = otherInfo.offsetFeeRateIndex;
            this.offsetFeeAmtIndex = otherInfo.offsetFeeAmtIndex;
            this.oTFeeRateIndex = otherInfo.oTFeeRateIndex;
            this.oTFeeAmtIndex = otherInfo.oTFeeAmtIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * The cast succeeds only if the base copy returns an instance of this class. Callers of
         * copy and clone therefore get the subtype with the ten typed positions.
         */
        public final InvestorFeeModelColumnInfo typedCopy() {
            return (InvestorFeeModelColumnInfo) super.copy();
        }

    }
    /**
     * Column positions taken from the object context in realm$injectObjectContext and read by
     * every accessor. A proxy built with column info from another table would read the wrong
     * columns.
     */
    private InvestorFeeModelColumnInfo columnInfo;
    /**
     * Holds the realm, the bound row and the construction-time flags. It is null until
     * realm$injectObjectContext runs, and every accessor, and the constructor body, dereferences
     * it without a check.
     */
    private ProxyState<InvestorFeeModel> proxyState;
    /**
     * Field names in the same order as the fields added in createRealmObjectSchema. The list is
     * wrapped unmodifiable, so a caller of getFieldNames that tries to add or remove names gets
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("brokerId");
        fieldNames.add("exchangeId");
        fieldNames.add("investorId");
        fieldNames.add("instrumentId");
        fieldNames.add("openFeeRate");
        fieldNames.add("openFeeAmt");
        fieldNames.add("offsetFeeRate");
        fieldNames.add("offsetFeeAmt");
        fieldNames.add("oTFeeRate");
        fieldNames.add("oTFeeAmt");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Dereferences proxyState, so proxyState must already be non-null when this body runs, and
     * realm$injectObjectContext is the only method here that assigns it. The setters below branch
     * on isUnderConstruction, and this call ends that phase for the new proxy.
     */
    InvestorFeeModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the context
     * currently held in ObjectContextHolder.objectContext. The early return keeps a proxy bound to
     * its first row if this is called a second time. The static methods set that context just
     * before new and clear it in finally, so the context only carries meaning during construction.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final ObjectContextHolder.RealmObjectContext context = ObjectContextHolder.objectContext.get();
        this.columnInfo = (InvestorFeeModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter calls checkIfValid on the realm before touching the row, so a read on an
     * unusable realm is stopped before any column is read. A null stored in the column comes back
     * as null, since this column is nullable.
     */
    @Override
    public String realmGet$brokerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brokerIdIndex);
    }

    /**
     * A string setter has two paths. During construction, the value is written only if
     * acceptDefaultValue is set, and it goes through the row's table with the row index, using a
     * separate call form for null. Afterwards the realm is checked and the row is written directly
     * with setNull or setString.
     */
    @Override
    public void realmSet$brokerId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, a value assigned while the proxy is being
            // constructed is dropped, and the column keeps whatever the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.brokerIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.brokerIdIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction, the validity check comes before the write, so no column is changed on
        // an unusable realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brokerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brokerIdIndex, (String) value);
    }

    /**
     * Same pattern as brokerId, but reading the column at exchangeIdIndex; nulls pass through
     * unchanged.
     */
    @Override
    public String realmGet$exchangeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeIdIndex);
    }

    /**
     * Mirrors realmSet$brokerId for the exchangeId column: writes during construction are gated by
     * acceptDefaultValue, and later writes use setNull or setString on the live row.
     */
    @Override
    public void realmSet$exchangeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null case needs its own call form here because there is no string to pass.
            // Outside construction, setNull plays the same role.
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
        proxyState.getRow$realm().setString(columnInfo.exchangeIdIndex, (String) value);
    }

    /**
     * Reads investorId from the bound row after the realm check; a stored null is returned as
     * null.
     */
    @Override
    public String realmGet$investorId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.investorIdIndex);
    }

    /**
     * Mirrors the other string setters for investorId. A null value clears the column instead of
     * writing an empty string.
     */
    @Override
    public void realmSet$investorId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().a(columnInfo.investorIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.investorIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.investorIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.investorIdIndex, (String) value);
    }

    /**
     * The key column is read like any other string column. The schema marks it as the primary key
     * and indexed, and the static methods use it to match rows.
     */
    @Override
    public String realmGet$instrumentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.instrumentIdIndex);
    }

    /**
     * Only construction-time calls return quietly. Any later call throws RealmException after the
     * realm check, even when the value equals the current key. A key is set only when the static
     * methods pass it in as the row is made.
     */
    @Override
    public void realmSet$instrumentId(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is fixed when the row is created, so it is not written here
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'instrumentId' cannot be changed after object was created.");
    }

    /**
     * The double columns are required in the schema, so there is no null case and the stored
     * double is returned as read.
     */
    @Override
    public double realmGet$openFeeRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.openFeeRateIndex);
    }

    /**
     * Unlike the string setters, there is no null branch, because a primitive double cannot be
     * null. The construction-time path still depends on acceptDefaultValue.
     */
    @Override
    public void realmSet$openFeeRate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true is the same final argument used by every construction-time table
            // write in this class.
            row.getTable().a(columnInfo.openFeeRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.openFeeRateIndex, (double) value);
    }

    /**
     * Reads openFeeAmt as a plain double after the realm check.
     */
    @Override
    public double realmGet$openFeeAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.openFeeAmtIndex);
    }

    /**
     * Same two-phase write as openFeeRate, aimed at openFeeAmtIndex.
     */
    @Override
    public void realmSet$openFeeAmt(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.openFeeAmtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.openFeeAmtIndex, (double) value);
    }

    /**
     * Reads offsetFeeRate after the realm check; required column, so never null.
     */
    @Override
    public double realmGet$offsetFeeRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.offsetFeeRateIndex);
    }

    /**
     * Construction-time writes honour acceptDefaultValue; later writes call setDouble on the live
     * row after checkIfValid.
     */
    @Override
    public void realmSet$offsetFeeRate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.offsetFeeRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.offsetFeeRateIndex, (double) value);
    }

    /**
     * Reads offsetFeeAmt after the realm check.
     */
    @Override
    public double realmGet$offsetFeeAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.offsetFeeAmtIndex);
    }

    /**
     * Same two-phase double write, aimed at offsetFeeAmtIndex.
     */
    @Override
    public void realmSet$offsetFeeAmt(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.offsetFeeAmtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.offsetFeeAmtIndex, (double) value);
    }

    /**
     * Reads oTFeeRate after the realm check; the name is used exactly as stored in the schema.
     */
    @Override
    public double realmGet$oTFeeRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.oTFeeRateIndex);
    }

    /**
     * Same two-phase double write, aimed at oTFeeRateIndex.
     */
    @Override
    public void realmSet$oTFeeRate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.oTFeeRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.oTFeeRateIndex, (double) value);
    }

    /**
     * Reads oTFeeAmt after the realm check.
     */
    @Override
    public double realmGet$oTFeeAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.oTFeeAmtIndex);
    }

    /**
     * Same two-phase double write, aimed at oTFeeAmtIndex, the last of the ten columns.
     */
    @Override
    public void realmSet$oTFeeAmt(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().a(columnInfo.oTFeeAmtIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.oTFeeAmtIndex, (double) value);
    }

    /**
     * Returns the existing schema entry when the class is already present, so calling this twice
     * adds nothing. Otherwise it adds all ten fields in FIELD_NAMES order: strings that may be
     * null, instrumentId as the indexed primary key, and doubles marked required to match their
     * primitive type.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("InvestorFeeModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("InvestorFeeModel");
            // flags: primary key, indexed, required
            realmObjectSchema.addField("brokerId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("exchangeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("investorId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("instrumentId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.addField("openFeeRate", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("openFeeAmt", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("offsetFeeRate", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("offsetFeeAmt", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("oTFeeRate", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("oTFeeAmt", RealmFieldType.DOUBLE, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("InvestorFeeModel");
    }

    /**
     * Checks an opened file against what this proxy expects and returns the column positions to
     * use. The checks run in this order: class present, column count, a name-to-type map, column
     * info, primary key, then presence, type and nullability for each field. Any mismatch throws
     * RealmMigrationNeededException carrying the file path.
     */
    public static InvestorFeeModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.gV("class_InvestorFeeModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'InvestorFeeModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.gn("class_InvestorFeeModel");
        final long columnCount = table.NX();
        // Only an exact count of 10 skips this block. For example, a count of 9 always throws, a
        // count of 12 with allowExtraColumns true only logs and continues, and a count of 12 with
        // it false throws.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.h("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Built from every column, extras included, so the checks below find each field by name
        // regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.aF(i), table.aG(i));
        }

        // Must be built before the key checks, because the comparison below needs
        // instrumentIdIndex. Building it also fails early if a named column cannot be resolved.
        final InvestorFeeModelColumnInfo columnInfo = new InvestorFeeModelColumnInfo(sharedRealm.getPath(), table);

        if (!table.MG()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'instrumentId' in existing Realm file. @PrimaryKey was added.");
        }
        // The key column must be the one resolved for instrumentId. Otherwise the message names
        // the column that currently holds the key.
        if (table.Oy() != columnInfo.instrumentIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.aF(table.Oy()) + " to field instrumentId");
        }


        // Each string field must exist and be of type STRING, and the aY check on its column must
        // pass, or the file is rejected with a message naming the field.
        if (!columnTypes.containsKey("brokerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'brokerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brokerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'brokerId' in existing Realm file.");
        }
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
        // The key field goes through the same presence and type checks as the other strings. It
        // then has two further checks, each with its own message.
        if (!columnTypes.containsKey("instrumentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'instrumentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instrumentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'instrumentId' in existing Realm file.");
        }
        if (!table.aY(columnInfo.instrumentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'instrumentId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The position passed to bk comes from gQ on the field name rather than from columnInfo.
        // The two are expected to name the same column.
        if (!table.bk(table.gQ("instrumentId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'instrumentId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The six double fields repeat one pattern: they must be present, of type DOUBLE, and the
        // aY result must be false, the reverse of the string fields. The messages treat a true
        // result as the column accepting nulls, which a primitive double cannot hold.
        if (!columnTypes.containsKey("openFeeRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'openFeeRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("openFeeRate") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'openFeeRate' in existing Realm file.");
        }
        if (table.aY(columnInfo.openFeeRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'openFeeRate' does support null values in the existing Realm file. Use corresponding boxed type for field 'openFeeRate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("openFeeAmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'openFeeAmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("openFeeAmt") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'openFeeAmt' in existing Realm file.");
        }
        if (table.aY(columnInfo.openFeeAmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'openFeeAmt' does support null values in the existing Realm file. Use corresponding boxed type for field 'openFeeAmt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("offsetFeeRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'offsetFeeRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("offsetFeeRate") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'offsetFeeRate' in existing Realm file.");
        }
        if (table.aY(columnInfo.offsetFeeRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'offsetFeeRate' does support null values in the existing Realm file. Use corresponding boxed type for field 'offsetFeeRate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("offsetFeeAmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'offsetFeeAmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("offsetFeeAmt") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'offsetFeeAmt' in existing Realm file.");
        }
        if (table.aY(columnInfo.offsetFeeAmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'offsetFeeAmt' does support null values in the existing Realm file. Use corresponding boxed type for field 'offsetFeeAmt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("oTFeeRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'oTFeeRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("oTFeeRate") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'oTFeeRate' in existing Realm file.");
        }
        if (table.aY(columnInfo.oTFeeRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'oTFeeRate' does support null values in the existing Realm file. Use corresponding boxed type for field 'oTFeeRate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("oTFeeAmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'oTFeeAmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("oTFeeAmt") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'oTFeeAmt' in existing Realm file.");
        }
        if (table.aY(columnInfo.oTFeeAmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'oTFeeAmt' does support null values in the existing Realm file. Use corresponding boxed type for field 'oTFeeAmt' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only if every check passed. The caller gets positions that the accessors can
        // index with directly.
        return columnInfo;
    }

    /**
     * Returns the same unmodifiable list instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * This is the same name that validateTable looks up: the model name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_InvestorFeeModel";
    }

    /**
     * Builds or updates a managed object from a parsed JSONObject. It first fixes the row, then
     * applies only the keys present in the JSON, in a fixed field order. It returns a proxy bound
     * to the row.
     */
    public static InvestorFeeModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        InvestorFeeModel obj = null;
        // With update, the key is looked up first. org.json's isNull is true both for an explicit
        // null and for a missing key. So a JSON with no instrumentId searches for the null-key
        // row, and if none is found, the has check below throws.
        if (update) {
            Table table = realm.getTable(InvestorFeeModel.class);
            long pkColumnIndex = table.Oy();
            long rowIndex = -1L;
            if (json.isNull("instrumentId")) {
                rowIndex = table.bz(pkColumnIndex);
            } else {
                rowIndex = table.g(pkColumnIndex, json.getString("instrumentId"));
            }
            // A result of -1 means no row matched. On a match, the proxy is built inside the
            // context with acceptDefaultValue false, and the context is cleared in finally even if
            // construction throws.
            if (rowIndex != -1L) {
                final ObjectContextHolder.RealmObjectContext objectContext = ObjectContextHolder.objectContext.get();
                try {
                    objectContext.set(realm, table.aR(rowIndex), realm.schema.getColumnInfo(InvestorFeeModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.InvestorFeeModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A present key, even a JSON null, is
        // passed to createObjectInternal. An absent key throws before any row is made.
        if (obj == null) {
            if (json.has("instrumentId")) {
                if (json.isNull("instrumentId")) {
                    obj = (io.realm.InvestorFeeModelRealmProxy) realm.createObjectInternal(InvestorFeeModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.InvestorFeeModelRealmProxy) realm.createObjectInternal(InvestorFeeModel.class, json.getString("instrumentId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
            }
        }
        // Fields absent from the JSON are left untouched, so on update they keep their stored
        // values. Present-but-null strings are stored as null.
        if (json.has("brokerId")) {
            if (json.isNull("brokerId")) {
                ((RealmAccessors) obj).realmSet$brokerId(null);
            } else {
                ((RealmAccessors) obj).realmSet$brokerId((String) json.getString("brokerId"));
            }
        }
        if (json.has("exchangeId")) {
            if (json.isNull("exchangeId")) {
                ((RealmAccessors) obj).realmSet$exchangeId(null);
            } else {
                ((RealmAccessors) obj).realmSet$exchangeId((String) json.getString("exchangeId"));
            }
        }
        if (json.has("investorId")) {
            if (json.isNull("investorId")) {
                ((RealmAccessors) obj).realmSet$investorId(null);
            } else {
                ((RealmAccessors) obj).realmSet$investorId((String) json.getString("investorId"));
            }
        }
        // A JSON null for any double field throws IllegalArgumentException. By then the row has
        // already been created or matched, and the earlier fields in this order have been written.
        if (json.has("openFeeRate")) {
            if (json.isNull("openFeeRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'openFeeRate' to null.");
            } else {
                ((RealmAccessors) obj).realmSet$openFeeRate((double) json.getDouble("openFeeRate"));
            }
        }
        if (json.has("openFeeAmt")) {
            if (json.isNull("openFeeAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'openFeeAmt' to null.");
            } else {
                ((RealmAccessors) obj).realmSet$openFeeAmt((double) json.getDouble("openFeeAmt"));
            }
        }
        if (json.has("offsetFeeRate")) {
            if (json.isNull("offsetFeeRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offsetFeeRate' to null.");
            } else {
                ((RealmAccessors) obj).realmSet$offsetFeeRate((double) json.getDouble("offsetFeeRate"));
            }
        }
        if (json.has("offsetFeeAmt")) {
            if (json.isNull("offsetFeeAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offsetFeeAmt' to null.");
            } else {
                ((RealmAccessors) obj).realmSet$offsetFeeAmt((double) json.getDouble("offsetFeeAmt"));
            }
        }
        if (json.has("oTFeeRate")) {
            if (json.isNull("oTFeeRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'oTFeeRate' to null.");
            } else {
                ((RealmAccessors) obj).realmSet$oTFeeRate((double) json.getDouble("oTFeeRate"));
            }
        }
        if (json.has("oTFeeAmt")) {
            if (json.isNull("oTFeeAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'oTFeeAmt' to null.");
            } else {
                ((RealmAccessors) obj).realmSet$oTFeeAmt((double) json.getDouble("oTFeeAmt"));
            }
        }
        // The returned object is a managed proxy in both paths, so later setter calls write to the
        // row.
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged InvestorFeeModel and then hands it to
     * copyToRealm. No row is matched by key here, unlike the update path of
     * createOrUpdateUsingJsonObject. Keys are handled in document order, and a key that appears
     * twice calls its setter twice.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static InvestorFeeModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        InvestorFeeModel obj = new InvestorFeeModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("brokerId")) {
                // Peeks before reading, because JsonReader's nextString fails on a NULL token. A
                // null is consumed with skipValue and stored as null instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmAccessors) obj).realmSet$brokerId(null);
                } else {
                    ((RealmAccessors) obj).realmSet$brokerId((String) reader.nextString());
                }
            } else if (name.equals("exchangeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmAccessors) obj).realmSet$exchangeId(null);
                } else {
                    ((RealmAccessors) obj).realmSet$exchangeId((String) reader.nextString());
                }
            } else if (name.equals("investorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmAccessors) obj).realmSet$investorId(null);
                } else {
                    ((RealmAccessors) obj).realmSet$investorId((String) reader.nextString());
                }
            } else if (name.equals("instrumentId")) {
                // The flag is set before the value is read, so an explicit null key still counts
                // as present and gets past the check at the end.
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmAccessors) obj).realmSet$instrumentId(null);
                } else {
                    ((RealmAccessors) obj).realmSet$instrumentId((String) reader.nextString());
                }
            } else if (name.equals("openFeeRate")) {
                // skipValue consumes the null before the throw. The exception still ends parsing,
                // and nothing is copied into the realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'openFeeRate' to null.");
                } else {
                    ((RealmAccessors) obj).realmSet$openFeeRate((double) reader.nextDouble());
                }
            } else if (name.equals("openFeeAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'openFeeAmt' to null.");
                } else {
                    ((RealmAccessors) obj).realmSet$openFeeAmt((double) reader.nextDouble());
                }
            } else if (name.equals("offsetFeeRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offsetFeeRate' to null.");
                } else {
                    ((RealmAccessors) obj).realmSet$offsetFeeRate((double) reader.nextDouble());
                }
            } else if (name.equals("offsetFeeAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offsetFeeAmt' to null.");
                } else {
                    ((RealmAccessors) obj).realmSet$offsetFeeAmt((double) reader.nextDouble());
                }
            } else if (name.equals("oTFeeRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'oTFeeRate' to null.");
                } else {
                    ((RealmAccessors) obj).realmSet$oTFeeRate((double) reader.nextDouble());
                }
            } else if (name.equals("oTFeeAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'oTFeeAmt' to null.");
                } else {
                    ((RealmAccessors) obj).realmSet$oTFeeAmt((double) reader.nextDouble());
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // extra JSON keys never fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so a missing key is reported after
        // every other field has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
        }
        // The unmanaged object becomes managed only here. Any failure before this line leaves the
        // realm untouched.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one, reusing a matched row when update is set and a
     * row with the same instrumentId exists, and otherwise copying. The cache maps source objects
     * to the proxies made during one pass.
     */
    public static InvestorFeeModel copyOrUpdate(Realm realm, InvestorFeeModel object, boolean update, Map<RealmModel,
            RealmObjectProxy> cache) {
        // A managed object whose realm has a different threadId is rejected before anything else
        // is checked.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object already in a realm with the same path is returned unchanged, without
        // copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final ObjectContextHolder.RealmObjectContext objectContext = ObjectContextHolder.objectContext.get();
        // The same source object seen twice in one pass yields the same proxy instead of a second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InvestorFeeModel) cachedRealmObject;
        }
        InvestorFeeModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(InvestorFeeModel.class);
            long pkColumnIndex = table.Oy();
            String value = ((RealmAccessors) object).realmGet$instrumentId();
            long rowIndex = -1L;
            // A null key is searched with bz, and a non-null key with g. Either way, -1 means no
            // row has that key.
            if (value == null) {
                rowIndex = table.bz(pkColumnIndex);
            } else {
                rowIndex = table.g(pkColumnIndex, value);
            }
            // No match turns the update into a copy, which creates a new row with this key.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.aR(rowIndex), realm.schema.getColumnInfo(InvestorFeeModel.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.InvestorFeeModelRealmProxy();
                    // The cache is filled before update runs, so a later lookup of the same source
                    // object in this pass returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // copy receives the caller's update flag, not canUpdate.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row using newObject's instrumentId, records it in the cache before any field is
     * copied, then copies the nine other fields through the proxy setters. instrumentId is not
     * copied again because it was given at creation.
     */
    public static InvestorFeeModel copy(Realm realm, InvestorFeeModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InvestorFeeModel) cachedRealmObject;
        }
        InvestorFeeModel realmObject = realm.createObjectInternal(InvestorFeeModel.class, ((RealmAccessors) newObject).realmGet$instrumentId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((RealmAccessors) realmObject).realmSet$brokerId(((RealmAccessors) newObject).realmGet$brokerId());
        ((RealmAccessors) realmObject).realmSet$exchangeId(((RealmAccessors) newObject).realmGet$exchangeId());
        ((RealmAccessors) realmObject).realmSet$investorId(((RealmAccessors) newObject).realmGet$investorId());
        ((RealmAccessors) realmObject).realmSet$openFeeRate(((RealmAccessors) newObject).realmGet$openFeeRate());
        ((RealmAccessors) realmObject).realmSet$openFeeAmt(((RealmAccessors) newObject).realmGet$openFeeAmt());
        ((RealmAccessors) realmObject).realmSet$offsetFeeRate(((RealmAccessors) newObject).realmGet$offsetFeeRate());
        ((RealmAccessors) realmObject).realmSet$offsetFeeAmt(((RealmAccessors) newObject).realmGet$offsetFeeAmt());
        ((RealmAccessors) realmObject).realmSet$oTFeeRate(((RealmAccessors) newObject).realmGet$oTFeeRate());
        ((RealmAccessors) realmObject).realmSet$oTFeeAmt(((RealmAccessors) newObject).realmGet$oTFeeAmt());
        return realmObject;
    }

    /**
     * Writes directly to the table with static native calls, bypassing proxies, and returns the
     * row index. A managed object from the same path just returns its own row index. Otherwise the
     * row is matched by instrumentId: with no match, table.f is called with the key and its result
     * is used as the row; with a match, Table.bN is called with the key.
     */
    public static long insert(Realm realm, InvestorFeeModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InvestorFeeModel.class);
        long tableNativePtr = table.Ov();
        InvestorFeeModelColumnInfo columnInfo = (InvestorFeeModelColumnInfo) realm.schema.getColumnInfo(InvestorFeeModel.class);
        long pkColumnIndex = table.Oy();
        String value = ((RealmAccessors) object).realmGet$instrumentId();
        long rowIndex = -1L;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == -1L) {
            rowIndex = table.f(value, false);
        } else {
            Table.bN(value);
        }
        // Recorded before the field writes, so the caller can map each source object to its row
        // index.
        cache.put(object, rowIndex);
        // A null string is skipped rather than written, so the column keeps whatever the row
        // already holds. insertOrUpdate writes null instead.
        String realmGet$brokerId = ((RealmAccessors) object).realmGet$brokerId();
        if (realmGet$brokerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
        }
        String realmGet$exchangeId = ((RealmAccessors) object).realmGet$exchangeId();
        if (realmGet$exchangeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
        }
        String realmGet$investorId = ((RealmAccessors) object).realmGet$investorId();
        if (realmGet$investorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
        }
        // Every double is written unconditionally, because a primitive cannot be null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeAmt(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeAmt(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeAmt(), false);
        return rowIndex;
    }

    /**
     * Runs the same per-object steps as insert. The table, column info and key column are fetched
     * once for the whole iterator. Objects already in the cache are skipped, so an instance that
     * appears twice is written once. Managed objects from the same path are only recorded with
     * their own row index.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InvestorFeeModel.class);
        long tableNativePtr = table.Ov();
        InvestorFeeModelColumnInfo columnInfo = (InvestorFeeModelColumnInfo) realm.schema.getColumnInfo(InvestorFeeModel.class);
        long pkColumnIndex = table.Oy();
        InvestorFeeModel object = null;
        while (objects.hasNext()) {
            object = (InvestorFeeModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((RealmAccessors) object).realmGet$instrumentId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // As in insert, this is the only branch that uses table.f; a matched key goes
                    // to Table.bN instead.
                    rowIndex = table.f(primaryKeyValue, false);
                } else {
                    Table.bN(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$brokerId = ((RealmAccessors) object).realmGet$brokerId();
                if (realmGet$brokerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
                }
                String realmGet$exchangeId = ((RealmAccessors) object).realmGet$exchangeId();
                if (realmGet$exchangeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
                }
                String realmGet$investorId = ((RealmAccessors) object).realmGet$investorId();
                if (realmGet$investorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeAmt(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeAmt(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeAmt(), false);
            }
        }
    }

    /**
     * Like insert, except that a matched row is reused without calling Table.bN, and a null string
     * is written as null. After this call, every non-key column of the row equals the source
     * object.
     */
    public static long insertOrUpdate(Realm realm, InvestorFeeModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InvestorFeeModel.class);
        long tableNativePtr = table.Ov();
        InvestorFeeModelColumnInfo columnInfo = (InvestorFeeModelColumnInfo) realm.schema.getColumnInfo(InvestorFeeModel.class);
        long pkColumnIndex = table.Oy();
        String value = ((RealmAccessors) object).realmGet$instrumentId();
        long rowIndex = -1L;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == -1L) {
            // With no match a row is made from the key. With a match nothing extra happens, which
            // is what lets this method update existing rows.
            rowIndex = table.f(value, false);
        }
        cache.put(object, rowIndex);
        String realmGet$brokerId = ((RealmAccessors) object).realmGet$brokerId();
        if (realmGet$brokerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
        } else {
            // Explicit nulls make an update clear the column rather than keep the old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, false);
        }
        String realmGet$exchangeId = ((RealmAccessors) object).realmGet$exchangeId();
        if (realmGet$exchangeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, false);
        }
        String realmGet$investorId = ((RealmAccessors) object).realmGet$investorId();
        if (realmGet$investorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.investorIdIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeAmt(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeAmt(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeAmt(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with table, column info and key column fetched once. The cache
     * skip and the same-path shortcut work exactly as in insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InvestorFeeModel.class);
        long tableNativePtr = table.Ov();
        InvestorFeeModelColumnInfo columnInfo = (InvestorFeeModelColumnInfo) realm.schema.getColumnInfo(InvestorFeeModel.class);
        long pkColumnIndex = table.Oy();
        InvestorFeeModel object = null;
        while (objects.hasNext()) {
            object = (InvestorFeeModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((RealmAccessors) object).realmGet$instrumentId();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.f(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$brokerId = ((RealmAccessors) object).realmGet$brokerId();
                if (realmGet$brokerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, realmGet$brokerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brokerIdIndex, rowIndex, false);
                }
                String realmGet$exchangeId = ((RealmAccessors) object).realmGet$exchangeId();
                if (realmGet$exchangeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, realmGet$exchangeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exchangeIdIndex, rowIndex, false);
                }
                String realmGet$investorId = ((RealmAccessors) object).realmGet$investorId();
                if (realmGet$investorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.investorIdIndex, rowIndex, realmGet$investorId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.investorIdIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.openFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$openFeeAmt(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.offsetFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$offsetFeeAmt(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeRateIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.oTFeeAmtIndex, rowIndex, ((RealmAccessors) object).realmGet$oTFeeAmt(), false);
            }
        }
    }

    /**
     * Returns an unmanaged copy holding all ten fields, instrumentId included, or null when
     * currentDepth exceeds maxDepth or the object is null. The cache keeps each copy with the
     * lowest depth it was made at. Example: first seen at depth 3, then at depth 1; since 1 < 3,
     * the same copy is refilled and minDepth becomes 1. Seen again at depth 2, 2 >= 1, so the copy
     * is returned as is.
     */
    public static InvestorFeeModel createDetachedCopy(InvestorFeeModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InvestorFeeModel unmanagedObject;
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth already holds everything a deeper visit
            // could add, so it is reused without rewriting.
            if (currentDepth >= cachedObject.minDepth) {
                return (InvestorFeeModel) cachedObject.object;
            }
            unmanagedObject = (InvestorFeeModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new InvestorFeeModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmAccessors) unmanagedObject).realmSet$brokerId(((RealmAccessors) realmObject).realmGet$brokerId());
        ((RealmAccessors) unmanagedObject).realmSet$exchangeId(((RealmAccessors) realmObject).realmGet$exchangeId());
        ((RealmAccessors) unmanagedObject).realmSet$investorId(((RealmAccessors) realmObject).realmGet$investorId());
        ((RealmAccessors) unmanagedObject).realmSet$instrumentId(((RealmAccessors) realmObject).realmGet$instrumentId());
        ((RealmAccessors) unmanagedObject).realmSet$openFeeRate(((RealmAccessors) realmObject).realmGet$openFeeRate());
        ((RealmAccessors) unmanagedObject).realmSet$openFeeAmt(((RealmAccessors) realmObject).realmGet$openFeeAmt());
        ((RealmAccessors) unmanagedObject).realmSet$offsetFeeRate(((RealmAccessors) realmObject).realmGet$offsetFeeRate());
        ((RealmAccessors) unmanagedObject).realmSet$offsetFeeAmt(((RealmAccessors) realmObject).realmGet$offsetFeeAmt());
        ((RealmAccessors) unmanagedObject).realmSet$oTFeeRate(((RealmAccessors) realmObject).realmGet$oTFeeRate());
        ((RealmAccessors) unmanagedObject).realmSet$oTFeeAmt(((RealmAccessors) realmObject).realmGet$oTFeeAmt());
        // The unmanaged setters are the model's own, so the key is copied here without the
        // RealmException a finished proxy would raise.
        return unmanagedObject;
    }

    /**
     * Overwrites the nine non-key fields of a managed row from newObject and returns the same
     * managed object. instrumentId is skipped because the row was matched by it, and its proxy
     * setter throws outside construction.
     */
    static InvestorFeeModel update(Realm realm, InvestorFeeModel realmObject, InvestorFeeModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmAccessors) realmObject).realmSet$brokerId(((RealmAccessors) newObject).realmGet$brokerId());
        ((RealmAccessors) realmObject).realmSet$exchangeId(((RealmAccessors) newObject).realmGet$exchangeId());
        ((RealmAccessors) realmObject).realmSet$investorId(((RealmAccessors) newObject).realmGet$investorId());
        ((RealmAccessors) realmObject).realmSet$openFeeRate(((RealmAccessors) newObject).realmGet$openFeeRate());
        ((RealmAccessors) realmObject).realmSet$openFeeAmt(((RealmAccessors) newObject).realmGet$openFeeAmt());
        ((RealmAccessors) realmObject).realmSet$offsetFeeRate(((RealmAccessors) newObject).realmGet$offsetFeeRate());
        ((RealmAccessors) realmObject).realmSet$offsetFeeAmt(((RealmAccessors) newObject).realmGet$offsetFeeAmt());
        ((RealmAccessors) realmObject).realmSet$oTFeeRate(((RealmAccessors) newObject).realmGet$oTFeeRate());
        ((RealmAccessors) realmObject).realmSet$oTFeeAmt(((RealmAccessors) newObject).realmGet$oTFeeAmt());
        return realmObject;
    }

    /**
     * Gives static helpers access to this object's realm and row; copyOrUpdate, insert and the
     * list methods use it for their thread and path checks.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
