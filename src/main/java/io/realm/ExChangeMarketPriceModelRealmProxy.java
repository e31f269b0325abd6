/*
 * Backs the ExChangeMarketPriceModel type with rows of the class_ExChangeMarketPriceModel table,
 * which holds seven nullable string columns keyed by exchangeId. A proxy instance reads and writes
 * its row through proxyState, using the column positions held in columnInfo. initContext fills
 * both from a thread-local context, which the static factories set just before constructing a
 * proxy and clear in a finally block. Static helpers build or check the table schema, create or
 * update objects from a JSONObject or a JsonReader stream, copy or merge unmanaged objects into a
 * Realm, bulk-insert by row index, and make detached plain copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.view.ObjectContextHolder;
import com.obverex.infinytrade.view.ExChangeMarketPriceModelRealmProxyInterface;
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
 * Extends the model type so a managed object can stand wherever the model is used. Every accessor
 * override goes to the row, never to the superclass's own fields. The static helpers reach plain
 * models and proxies alike by casting both to ExChangeMarketPriceModelRealmProxyInterface.
 */
public class ExChangeMarketPriceModelRealmProxy extends ExChangeMarketPriceModel
    implements RealmObjectProxy, ExChangeMarketPriceModelRealmProxyInterface {

    /**
     * Holds the column position of each of the seven fields in one opened table, plus a map from
     * name to position. Positions are looked up in the table at run time, so they need not follow
     * the order in which the fields are declared.
     */
    static final class ExChangeMarketPriceModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is a column position in the table passed to the constructor. The getters and
         * setters hand it straight to the row, so a stale value would address the wrong column.
         */
        public long exchangeIdIndex;
        public long exchangeCnNameIndex;
        public long exchangeEnNameIndex;
        public long fakSupportIndex;
        public long fokSupportIndex;
        public long gfdSupportIndex;
        public long marketOrderIndex;

        /**
         * Both copy and clone go through cloneColumnInfo, which calls the superclass copy rather
         * than this final override, so neither one recurses.
         */
        @Override
        public final ColumnInfo copy() {
            return cloneColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return cloneColumnInfo();
        }

        /**
         * Looks each field up by name in the given table and stores the position twice, in its own
         * field and in a map sized for the seven entries. The path and the class name go to
         * getValidColumnIndex along with each field name.
         */
        ExChangeMarketPriceModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.exchangeIdIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "exchangeId");
            indicesMap.put("exchangeId", this.exchangeIdIndex);

            this.exchangeCnNameIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "exchangeCnName");
            indicesMap.put("exchangeCnName", this.exchangeCnNameIndex);

            this.exchangeEnNameIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "exchangeEnName");
            indicesMap.put("exchangeEnName", this.exchangeEnNameIndex);

            this.fakSupportIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "fakSupport");
            indicesMap.put("fakSupport", this.fakSupportIndex);

            this.fokSupportIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "fokSupport");
            indicesMap.put("fokSupport", this.fokSupportIndex);

            this.gfdSupportIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "gfdSupport");
            indicesMap.put("gfdSupport", this.gfdSupportIndex);

            this.marketOrderIndex = getValidColumnIndex(path, table, "ExChangeMarketPriceModel", "marketOrder");
            indicesMap.put("marketOrder", this.marketOrderIndex);

            // The map is handed to the base class only after all seven lookups have run.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all seven positions and the name map with those of another instance. other
         * must be an ExChangeMarketPriceModelColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final ExChangeMarketPriceModelColumnInfo src = (ExChangeMarketPriceModelColumnInfo) other;
            this.exchangeIdIndex = src.exchangeIdIndex;
            this.exchangeCnNameIndex = src.exchangeCnNameIndex;
            this.exchangeEnNameIndex = src.exchangeEnNameIndex;
            this.fakSupportIndex = src.fakSupportIndex;
            this.fokSupportIndex = src.fokSupportIndex;
            this.gfdSupportIndex = src.gfdSupportIndex;
            this.marketOrderIndex = src.marketOrderIndex;

            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Returns the base-class copy cast to this type, so callers get the typed index fields
         * without a cast of their own.
         */
        public final ExChangeMarketPriceModelColumnInfo cloneColumnInfo() {
            return (ExChangeMarketPriceModelColumnInfo) super.copy();
        }

    }
    /**
     * Both fields stay null until initContext runs. Every accessor dereferences them, so a proxy
     * used before initContext fails with NullPointerException.
     */
    private ExChangeMarketPriceModelColumnInfo columnInfo;
    private ProxyState<ExChangeMarketPriceModel> proxyState;
    /**
     * Field names in declaration order, wrapped as unmodifiable so callers of getFieldNames cannot
     * change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("exchangeId");
        fieldNames.add("exchangeCnName");
        fieldNames.add("exchangeEnName");
        fieldNames.add("fakSupport");
        fieldNames.add("fokSupport");
        fieldNames.add("gfdSupport");
        fieldNames.add("marketOrder");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be non-null here, set by initContext, or this line throws
     * NullPointerException. Once construction is marked finished, the setters take their normal
     * write path and the primary-key setter starts throwing.
     */
    ExChangeMarketPriceModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState is already set, so repeated calls keep the first context.
     * Otherwise it reads the thread-local context, which the caller must have filled with
     * objectContext.set beforehand. createOrUpdateFromJson and copyOrUpdate both do this just
     * before calling the constructor.
     */
    @Override
    public void initContext() {
        if (this.proxyState != null) {
            return;
        }
        final ObjectContextHolder.ObjectContext context = (ObjectContextHolder.ObjectContext) ObjectContextHolder.contextThreadLocal.get();
        this.columnInfo = (ExChangeMarketPriceModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ExChangeMarketPriceModel>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write to the row.
        // Both factories in this class pass false, so such writes are skipped.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$exchangeId() {
        // Every read and write in this class runs the realm check before it touches the row.
        proxyState.getRealm().checkIfValid();
        // Reads the value from the row on each call. Nothing is cached in the proxy, so the result
        // follows later writes to the row.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.exchangeIdIndex);
    }

    /**
     * The key can only be given when the row is created. During construction the call is ignored,
     * and afterwards every call throws RealmException, even when value equals the stored key.
     */
    @Override
    public void realmSet$exchangeId(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created, so nothing is written here.
            return;
        }

        proxyState.getRealm().checkIfValid();
        throw new RealmException("Primary key field 'exchangeId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$exchangeCnName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.exchangeCnNameIndex);
    }

    /**
     * All six non-key setters follow this pattern. During construction they write only when
     * acceptDefaultValue is set, and then through the table by row index with the trailing flag
     * true. After construction they check the realm and write the row directly. Null clears the
     * column in both branches.
     */
    @Override
    public void realmSet$exchangeCnName(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as set by createOrUpdateFromJson and copyOrUpdate, a
            // value assigned while constructing is dropped and does not overwrite the stored row.
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Null takes its own call because setString is given a string value. The column is
            // nullable, which validateTable checks.
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeCnNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.exchangeCnNameIndex, row.getIndex(), value, true);
            return;
        }
        // After construction the realm check comes before the write, matching the getters.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.exchangeCnNameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.exchangeCnNameIndex, value);
    }

    /**
     * Reads exchangeEnName from the row at call time, after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$exchangeEnName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.exchangeEnNameIndex);
    }

    /**
     * Same steps as realmSet$exchangeCnName, applied to exchangeEnNameIndex.
     */
    @Override
    public void realmSet$exchangeEnName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped during construction unless acceptDefaultValue is set.
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeEnNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.exchangeEnNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.exchangeEnNameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.exchangeEnNameIndex, value);
    }

    /**
     * Reads fakSupport from its column position in the row each time it is called.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fakSupport() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.fakSupportIndex);
    }

    /**
     * Same construction and null handling as the other non-key setters, on fakSupportIndex.
     */
    @Override
    public void realmSet$fakSupport(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.fakSupportIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fakSupportIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.fakSupportIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.fakSupportIndex, value);
    }

    /**
     * Reads fokSupport from the row, so a null stored column gives this getter its value straight
     * from the table.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fokSupport() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.fokSupportIndex);
    }

    /**
     * Same construction and null handling as the other non-key setters, on fokSupportIndex.
     */
    @Override
    public void realmSet$fokSupport(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.fokSupportIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fokSupportIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.fokSupportIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.fokSupportIndex, value);
    }

    /**
     * Reads gfdSupport through columnInfo.gfdSupportIndex after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gfdSupport() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.gfdSupportIndex);
    }

    /**
     * Same construction and null handling as the other non-key setters, on gfdSupportIndex.
     */
    @Override
    public void realmSet$gfdSupport(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.gfdSupportIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gfdSupportIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.gfdSupportIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.gfdSupportIndex, value);
    }

    /**
     * Reads marketOrder through columnInfo.marketOrderIndex after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$marketOrder() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.marketOrderIndex);
    }

    /**
     * Same construction and null handling as the other non-key setters, on marketOrderIndex.
     */
    @Override
    public void realmSet$marketOrder(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketOrderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.marketOrderIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.marketOrderIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.marketOrderIndex, value);
    }

    /**
     * Registers the class in the given schema only once. If the name is already present, the
     * existing entry is returned untouched, so columns are neither added again nor checked here.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("ExChangeMarketPriceModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("ExChangeMarketPriceModel");
            // All seven columns are strings. exchangeId differs from the other six only in the two
            // flags after the type, matching the primary key and search index that validateTable
            // requires of it.
            realmObjectSchema.addColumn("exchangeId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.addColumn("exchangeCnName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addColumn("exchangeEnName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addColumn("fakSupport", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addColumn("fokSupport", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addColumn("gfdSupport", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addColumn("marketOrder", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("ExChangeMarketPriceModel");
    }

    /**
     * Checks the table in an existing file against this class and returns the column positions the
     * proxies use. Every mismatch throws RealmMigrationNeededException carrying the file path. The
     * checks run in a fixed order, so only the first problem found is reported.
     */
    public static ExChangeMarketPriceModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ExChangeMarketPriceModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ExChangeMarketPriceModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ExChangeMarketPriceModel");
        final long columnCount = table.getColumnCount();
        // Column count example: 6 columns always throws. 8 columns logs a warning when
        // allowExtraColumns is true and throws otherwise. Exactly 7 skips this block.
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.warn("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // Maps the name of every column, extra ones included, to its type. Presence and type are
        // then tested by name below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Positions are resolved before the field checks, because the primary-key and nullability
        // tests below need them.
        final ExChangeMarketPriceModelColumnInfo columnInfo = new ExChangeMarketPriceModelColumnInfo(sharedRealm.getPath(), table);

        // The key checks come before the per-field checks, so a table with no key, or one keyed on
        // another column, fails even when every field exists.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'exchangeId' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.getPrimaryKey() != columnInfo.exchangeIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field exchangeId");
        }
        if (!columnTypes.containsKey("exchangeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exchangeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Each field must be present, be of type STRING, and be nullable. A non-nullable column
        // fails even though its type matches.
        if (columnTypes.get("exchangeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'exchangeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.exchangeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'exchangeId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // exchangeId must also carry a search index. This check finds the column by name rather
        // than through columnInfo.
        if (!table.hasSearchIndex(table.getColumnIndex("exchangeId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'exchangeId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("exchangeCnName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exchangeCnName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exchangeCnName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'exchangeCnName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.exchangeCnNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'exchangeCnName' is required. Either set @Required to field 'exchangeCnName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("exchangeEnName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exchangeEnName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exchangeEnName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'exchangeEnName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.exchangeEnNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'exchangeEnName' is required. Either set @Required to field 'exchangeEnName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fakSupport")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fakSupport' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fakSupport") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fakSupport' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fakSupportIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fakSupport' is required. Either set @Required to field 'fakSupport' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fokSupport")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fokSupport' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fokSupport") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fokSupport' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fokSupportIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fokSupport' is required. Either set @Required to field 'fokSupport' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gfdSupport")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gfdSupport' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gfdSupport") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gfdSupport' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gfdSupportIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gfdSupport' is required. Either set @Required to field 'gfdSupport' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("marketOrder")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'marketOrder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("marketOrder") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'marketOrder' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.marketOrderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'marketOrder' is required. Either set @Required to field 'marketOrder' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check above has passed.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The stored table name is the class name with the class_ prefix, the same string
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_ExChangeMarketPriceModel";
    }

    /**
     * With update true, an existing row whose key equals the JSON exchangeId is reused; otherwise
     * a new row is created with that key. Each of the six other fields is then written only if its
     * name is present in the JSON. Absent names leave stored values as they are, and explicit
     * nulls clear them.
     */
    @SuppressWarnings("cast")
    public static ExChangeMarketPriceModel createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        ExChangeMarketPriceModel obj = null;
        if (update) {
            Table table = realm.getTable(ExChangeMarketPriceModel.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NOT_FOUND;
            // JSONObject.isNull is also true when the name is missing. So with update true and no
            // exchangeId, the lookup searches for a row with a null key; if one exists it is
            // updated, and the missing-key check below is never reached.
            if (json.isNull("exchangeId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("exchangeId"));
            }
            if (rowIndex != Table.NOT_FOUND) {
                final ObjectContextHolder.ObjectContext objectContext = (ObjectContextHolder.ObjectContext) ObjectContextHolder.contextThreadLocal.get();
                try {
                    // Fills the thread-local context for the constructor with acceptDefaultValue
                    // false. The finally block clears it even if construction throws, so a later
                    // construction on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ExChangeMarketPriceModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ExChangeMarketPriceModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no matching row was found. The key must then be
            // present, though it may be null: for example, {"exchangeCnName":"x"} throws
            // IllegalArgumentException.
            if (!json.has("exchangeId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'exchangeId'.");
            }
            if (json.isNull("exchangeId")) {
                // With update false this branch always runs, so even a key that already exists is
                // passed to realm.get as a new row.
                obj = (io.realm.ExChangeMarketPriceModelRealmProxy) realm.get(ExChangeMarketPriceModel.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ExChangeMarketPriceModelRealmProxy) realm.get(ExChangeMarketPriceModel.class, json.getString("exchangeId"), true, excludeFields);
            }
        }

        // Example: {"exchangeId":"A","exchangeCnName":null} clears exchangeCnName and leaves the
        // other five fields untouched, while leaving out exchangeCnName keeps its stored value.
        if (json.has("exchangeCnName")) {
            if (json.isNull("exchangeCnName")) {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeCnName(null);
            } else {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeCnName((String) json.getString("exchangeCnName"));
            }
        }
        if (json.has("exchangeEnName")) {
            if (json.isNull("exchangeEnName")) {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeEnName(null);
            } else {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeEnName((String) json.getString("exchangeEnName"));
            }
        }
        if (json.has("fakSupport")) {
            if (json.isNull("fakSupport")) {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fakSupport(null);
            } else {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fakSupport((String) json.getString("fakSupport"));
            }
        }
        if (json.has("fokSupport")) {
            if (json.isNull("fokSupport")) {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fokSupport(null);
            } else {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fokSupport((String) json.getString("fokSupport"));
            }
        }
        if (json.has("gfdSupport")) {
            if (json.isNull("gfdSupport")) {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$gfdSupport(null);
            } else {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$gfdSupport((String) json.getString("gfdSupport"));
            }
        }
        if (json.has("marketOrder")) {
            if (json.isNull("marketOrder")) {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$marketOrder(null);
            } else {
                ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$marketOrder((String) json.getString("marketOrder"));
            }
        }
        // Returns the proxy, whether it was reused or newly created.
        return obj;
    }

    /**
     * Reads one JSON object into a plain, unmanaged model and only then copies it into the realm,
     * so nothing is written unless the whole object parses and carries exchangeId. Unlike
     * createOrUpdateFromJson, it never looks up an existing row.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static ExChangeMarketPriceModel createFromJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ExChangeMarketPriceModel obj = new ExChangeMarketPriceModel();
        // Set whenever the exchangeId name is seen, even with a null value, since a null key is
        // allowed.
        boolean hasExchangeId = false;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("exchangeId")) {
                // nextString throws IllegalStateException on a null token, so null is consumed
                // with skipValue and the field is set to null separately.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeId(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeId((String) reader.nextString());
                }
                hasExchangeId = true;
            } else if (name.equals("exchangeCnName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeCnName(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeCnName((String) reader.nextString());
                }
            } else if (name.equals("exchangeEnName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeEnName(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$exchangeEnName((String) reader.nextString());
                }
            } else if (name.equals("fakSupport")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fakSupport(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fakSupport((String) reader.nextString());
                }
            } else if (name.equals("fokSupport")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fokSupport(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$fokSupport((String) reader.nextString());
                }
            } else if (name.equals("gfdSupport")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$gfdSupport(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$gfdSupport((String) reader.nextString());
                }
            } else if (name.equals("marketOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$marketOrder(null);
                } else {
                    ((ExChangeMarketPriceModelRealmProxyInterface) obj).realmSet$marketOrder((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, so extra keys do not fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check runs after the whole object has been consumed, so the reader already stands
        // past the object even when it throws.
        if (!hasExchangeId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'exchangeId'.");
        }
        // All fields were gathered on the plain object first, so the order of names in the stream
        // does not matter to the copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. That is the object itself if it already belongs
     * to this realm's file, the cached result if it was seen earlier in this call chain, an
     * existing row updated when update is true and the key matches, or a fresh copy otherwise.
     */
    public static ExChangeMarketPriceModel copyOrUpdate(Realm realm, ExChangeMarketPriceModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // isImported is true for any proxy. The two checks below also require the proxy's realm to
        // be non-null.
        boolean isImported = object instanceof RealmObjectProxy;
        // Managed objects from another thread's Realm are rejected before the path check, so one
        // opened on the same file still fails here.
        if (isImported && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching file path means the object is already stored here. It is returned without
        // touching the cache or its fields.
        if (isImported && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final ObjectContextHolder.ObjectContext objectContext = (ObjectContextHolder.ObjectContext) ObjectContextHolder.contextThreadLocal.get();
        // The cache maps source objects to their managed results, so a source met twice during one
        // copy yields a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExChangeMarketPriceModel) cachedRealmObject;
        } else {
            ExChangeMarketPriceModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ExChangeMarketPriceModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NOT_FOUND;
                String value = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeId();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NOT_FOUND) {
                    // No row has this key, so the call falls through to copy, which creates one.
                    // update is still passed on unchanged.
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled only around the constructor and cleared in
                        // finally. The proxy keeps what initContext read from it.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ExChangeMarketPriceModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ExChangeMarketPriceModelRealmProxy();
                        // Cached before update runs, so the mapping already exists while its
                        // fields are written.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's exchangeId and copies the six other fields across
     * through the interface setters, unless newObject is already in cache.
     */
    public static ExChangeMarketPriceModel copy(Realm realm, ExChangeMarketPriceModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExChangeMarketPriceModel) cachedRealmObject;
        } else {
            // The key goes in at creation, because realmSet$exchangeId throws once a proxy has
            // finished construction.
            ExChangeMarketPriceModel realmObject = (ExChangeMarketPriceModel) realm.get(ExChangeMarketPriceModel.class, ((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$exchangeId(), false, Collections.<String>emptyList());
            // Cached before the fields are set, keyed by the source object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$exchangeCnName(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$exchangeCnName());
            ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$exchangeEnName(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$exchangeEnName());
            ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$fakSupport(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$fakSupport());
            ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$fokSupport(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$fokSupport());
            ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$gfdSupport(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$gfdSupport());
            ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$marketOrder(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$marketOrder());
            return realmObject;
        }
    }

    /**
     * Writes a plain object as a new row through native table calls and returns its row index,
     * without creating a proxy. An object already managed by this realm's file just yields its
     * current row index, and it is not added to cache.
     */
    public static long insert(Realm realm, ExChangeMarketPriceModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(ExChangeMarketPriceModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        ExChangeMarketPriceModelColumnInfo columnInfo = (ExChangeMarketPriceModelColumnInfo) realm.schema.getColumnInfo(ExChangeMarketPriceModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NOT_FOUND;
        String primaryKeyValue = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeId();
        // Null and non-null keys use separate lookups. Either one gives Table.NOT_FOUND when no
        // row has the key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NOT_FOUND) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // An existing row with the same key makes insert throw through
            // throwDuplicatePrimaryKeyException instead of overwriting it; insertOrUpdate reuses
            // the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields are written.
        cache.put(object, rowIndex);
        String realmGet$exchangeCnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeCnName();
        // Null fields are skipped, not written, so the new row's column stays as it was created.
        if (realmGet$exchangeCnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeCnNameIndex, rowIndex, realmGet$exchangeCnName, false);
        }
        String realmGet$exchangeEnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeEnName();
        if (realmGet$exchangeEnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeEnNameIndex, rowIndex, realmGet$exchangeEnName, false);
        }
        String realmGet$fakSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fakSupport();
        if (realmGet$fakSupport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fakSupportIndex, rowIndex, realmGet$fakSupport, false);
        }
        String realmGet$fokSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fokSupport();
        if (realmGet$fokSupport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fokSupportIndex, rowIndex, realmGet$fokSupport, false);
        }
        String realmGet$gfdSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$gfdSupport();
        if (realmGet$gfdSupport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfdSupportIndex, rowIndex, realmGet$gfdSupport, false);
        }
        String realmGet$marketOrder = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$marketOrder();
        if (realmGet$marketOrder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketOrderIndex, rowIndex, realmGet$marketOrder, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that resolves the table, native pointer, column positions and key
     * column once for all objects. Objects already in cache are skipped, and objects managed by
     * this file only have their row index recorded.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ExChangeMarketPriceModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        ExChangeMarketPriceModelColumnInfo columnInfo = (ExChangeMarketPriceModelColumnInfo) realm.schema.getColumnInfo(ExChangeMarketPriceModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        ExChangeMarketPriceModel object = null;
        while (objects.hasNext()) {
            object = (ExChangeMarketPriceModel) objects.next();
            // cache also covers the same object appearing twice in the iterator: for [a, a] the
            // second a is skipped and not reported as a duplicate key.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                continue;
            }
            long rowIndex = Table.NOT_FOUND;
            String primaryKeyValue = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NOT_FOUND) {
                rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
            } else {
            	// Two distinct objects with the same key, for example both with exchangeId "A",
            	// make the second one throw here.
            	Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$exchangeCnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeCnName();
            if (realmGet$exchangeCnName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeCnNameIndex, rowIndex, realmGet$exchangeCnName, false);
            }
            String realmGet$exchangeEnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeEnName();
            if (realmGet$exchangeEnName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeEnNameIndex, rowIndex, realmGet$exchangeEnName, false);
            }
            String realmGet$fakSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fakSupport();
            if (realmGet$fakSupport != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fakSupportIndex, rowIndex, realmGet$fakSupport, false);
            }
            String realmGet$fokSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fokSupport();
            if (realmGet$fokSupport != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fokSupportIndex, rowIndex, realmGet$fokSupport, false);
            }
            String realmGet$gfdSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$gfdSupport();
            if (realmGet$gfdSupport != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gfdSupportIndex, rowIndex, realmGet$gfdSupport, false);
            }
            String realmGet$marketOrder = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$marketOrder();
            if (realmGet$marketOrder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketOrderIndex, rowIndex, realmGet$marketOrder, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused, and every non-key column is
     * written with nulls cleared, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, ExChangeMarketPriceModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(ExChangeMarketPriceModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        ExChangeMarketPriceModelColumnInfo columnInfo = (ExChangeMarketPriceModelColumnInfo) realm.schema.getColumnInfo(ExChangeMarketPriceModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NOT_FOUND;
        String primaryKeyValue = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A row that is found gets overwritten in place.
        if (rowIndex == Table.NOT_FOUND) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$exchangeCnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeCnName();
        if (realmGet$exchangeCnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeCnNameIndex, rowIndex, realmGet$exchangeCnName, false);
        } else {
            // Unlike insert, null is written here, which clears an earlier value. Example: a
            // stored row "A" with exchangeCnName "X", written from an object with key "A" and a
            // null exchangeCnName, is left with that column null.
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeCnNameIndex, rowIndex, false);
        }
        String realmGet$exchangeEnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeEnName();
        if (realmGet$exchangeEnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeEnNameIndex, rowIndex, realmGet$exchangeEnName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeEnNameIndex, rowIndex, false);
        }
        String realmGet$fakSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fakSupport();
        if (realmGet$fakSupport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fakSupportIndex, rowIndex, realmGet$fakSupport, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fakSupportIndex, rowIndex, false);
        }
        String realmGet$fokSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fokSupport();
        if (realmGet$fokSupport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fokSupportIndex, rowIndex, realmGet$fokSupport, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fokSupportIndex, rowIndex, false);
        }
        String realmGet$gfdSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$gfdSupport();
        if (realmGet$gfdSupport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfdSupportIndex, rowIndex, realmGet$gfdSupport, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gfdSupportIndex, rowIndex, false);
        }
        String realmGet$marketOrder = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$marketOrder();
        if (realmGet$marketOrder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketOrderIndex, rowIndex, realmGet$marketOrder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.marketOrderIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache checks. Since existing rows are reused, two
     * distinct objects with the same key both write to one row, and the later object's values
     * remain.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ExChangeMarketPriceModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        ExChangeMarketPriceModelColumnInfo columnInfo = (ExChangeMarketPriceModelColumnInfo) realm.schema.getColumnInfo(ExChangeMarketPriceModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        ExChangeMarketPriceModel object = null;
        while (objects.hasNext()) {
            object = (ExChangeMarketPriceModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                continue;
            }
            long rowIndex = Table.NOT_FOUND;
            String primaryKeyValue = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NOT_FOUND) {
                // A row is created only when the key is absent; otherwise the found row is
                // overwritten below.
                rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
            }
            cache.put(object, rowIndex);
            String realmGet$exchangeCnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeCnName();
            if (realmGet$exchangeCnName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeCnNameIndex, rowIndex, realmGet$exchangeCnName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exchangeCnNameIndex, rowIndex, false);
            }
            String realmGet$exchangeEnName = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$exchangeEnName();
            if (realmGet$exchangeEnName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeEnNameIndex, rowIndex, realmGet$exchangeEnName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exchangeEnNameIndex, rowIndex, false);
            }
            String realmGet$fakSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fakSupport();
            if (realmGet$fakSupport != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fakSupportIndex, rowIndex, realmGet$fakSupport, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fakSupportIndex, rowIndex, false);
            }
            String realmGet$fokSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$fokSupport();
            if (realmGet$fokSupport != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fokSupportIndex, rowIndex, realmGet$fokSupport, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fokSupportIndex, rowIndex, false);
            }
            String realmGet$gfdSupport = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$gfdSupport();
            if (realmGet$gfdSupport != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gfdSupportIndex, rowIndex, realmGet$gfdSupport, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.gfdSupportIndex, rowIndex, false);
            }
            String realmGet$marketOrder = ((ExChangeMarketPriceModelRealmProxyInterface) object).realmGet$marketOrder();
            if (realmGet$marketOrder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketOrderIndex, rowIndex, realmGet$marketOrder, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketOrderIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new plain model, all seven fields including exchangeId.
     * Returns null for a null input or when currentDepth exceeds maxDepth.
     */
    public static ExChangeMarketPriceModel createDetachedCopy(ExChangeMarketPriceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, currentDepth 0 still copies, while currentDepth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExChangeMarketPriceModel standaloneObject;
        if (cachedObject != null) {
            // Return the cached copy if it was made at this depth or shallower; otherwise refill it at the new depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ExChangeMarketPriceModel)cachedObject.object;
            }
            standaloneObject = (ExChangeMarketPriceModel)cachedObject.object;
            // Example: a copy first made at depth 2 and requested again at depth 1 has its fields
            // copied again and its minDepth lowered to 1. Requested at depth 3, it is returned as
            // is.
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new ExChangeMarketPriceModel();
            // A new copy is cached under the managed source object, together with the depth it was
            // made at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$exchangeId(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$exchangeId());
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$exchangeCnName(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$exchangeCnName());
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$exchangeEnName(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$exchangeEnName());
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$fakSupport(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$fakSupport());
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$fokSupport(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$fokSupport());
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$gfdSupport(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$gfdSupport());
        ((ExChangeMarketPriceModelRealmProxyInterface) standaloneObject).realmSet$marketOrder(((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmGet$marketOrder());
        // Returns the filled plain copy, which is either new or the cached one refilled at a
        // shallower depth.
        return standaloneObject;
    }

    /**
     * Copies the six non-key fields from newObject onto an existing managed object and returns
     * that object. exchangeId is left alone: copyOrUpdate only gets here after matching the row by
     * key, and realmSet$exchangeId would throw on a constructed proxy.
     */
    static ExChangeMarketPriceModel update(Realm realm, ExChangeMarketPriceModel realmObject, ExChangeMarketPriceModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$exchangeCnName(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$exchangeCnName());
        ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$exchangeEnName(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$exchangeEnName());
        ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$fakSupport(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$fakSupport());
        ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$fokSupport(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$fokSupport());
        ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$gfdSupport(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$gfdSupport());
        ((ExChangeMarketPriceModelRealmProxyInterface) realmObject).realmSet$marketOrder(((ExChangeMarketPriceModelRealmProxyInterface) newObject).realmGet$marketOrder());
        return realmObject;
    }

    /**
     * Returns null until initContext has run. copyOrUpdate, insert and the other helpers call it
     * through RealmObjectProxy to find an object's realm and row.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

}
