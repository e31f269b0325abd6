/*
 * Binds the StopLossLineModel type to a Realm table named class_StopLossLineModel with six
 * columns: a String primary key exchangeId, a nullable String productId and four nullable Double
 * limits. A managed instance reads and writes its row through proxyState and the column indexes in
 * columnInfo. injectObjectContext fills both from the thread-local BaseRealm.objectContext, which
 * callers set just before constructing a proxy and clear afterwards. Static methods build or
 * validate the schema, create or update rows from a JSONObject or a JsonReader stream, copy plain
 * objects into the Realm, bulk-write rows through native table calls, and make detached copies.
 * The primary key can only be given when a row is created; after that its setter throws.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.obverex.infinytrade.model.StopLossLineModel;
import com.obverex.infinytrade.view.BaseRealm;
import com.obverex.infinytrade.view.ProxyState;
import com.obverex.infinytrade.view.Realm;
import com.obverex.infinytrade.view.RealmModel;
import com.obverex.infinytrade.view.RealmObjectSchema;
import com.obverex.infinytrade.view.RealmSchema;
import com.obverex.infinytrade.view.ColumnInfo;
import com.obverex.infinytrade.view.RealmObjectProxy;
import com.obverex.infinytrade.view.Row;
import com.obverex.infinytrade.view.StopLossLineModelRealmProxyInterface;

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
 * Managed form of StopLossLineModel. Every getter calls checkIfValid on the owning Realm before
 * reading the row. The Double getters turn a null cell into a null Double, so callers must be
 * ready for null from any non-key field.
 */
public class StopLossLineModelRealmProxy extends StopLossLineModel
    implements StopLossLineModelRealmProxyInterface, RealmObjectProxy {

    /**
     * Holds the numeric column index of each of the six fields, so accessors address cells by
     * number instead of by name.
     */
    static final class StopLossLineModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is looked up by name in the constructor, so it follows the table's real
         * column positions rather than the order of FIELD_NAMES.
         */
        public long exchangeIdIndex;
        public long productIdIndex;
        public long maxStopProfitIndex;
        public long maxStopLossIndex;
        public long defaultStopProfitIndex;
        public long defaultStopLossIndex;

        /**
         * Resolves every field's index by name in the given table and records the same
         * name-to-index pairs in the map handed to setIndicesMap. The initial capacity of 6
         * matches the field count; path is only passed through to getValidColumnIndex.
         */
        StopLossLineModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.exchangeIdIndex = getValidColumnIndex(path, table, "StopLossLineModel", "exchangeId");
            indicesMap.put("exchangeId", this.exchangeIdIndex);

            this.productIdIndex = getValidColumnIndex(path, table, "StopLossLineModel", "productId");
            indicesMap.put("productId", this.productIdIndex);

            this.maxStopProfitIndex = getValidColumnIndex(path, table, "StopLossLineModel", "maxStopProfit");
            indicesMap.put("maxStopProfit", this.maxStopProfitIndex);

            this.maxStopLossIndex = getValidColumnIndex(path, table, "StopLossLineModel", "maxStopLoss");
            indicesMap.put("maxStopLoss", this.maxStopLossIndex);

            this.defaultStopProfitIndex = getValidColumnIndex(path, table, "StopLossLineModel", "defaultStopProfit");
            indicesMap.put("defaultStopProfit", this.defaultStopProfitIndex);

            this.defaultStopLossIndex = getValidColumnIndex(path, table, "StopLossLineModel", "defaultStopLoss");
            indicesMap.put("defaultStopLoss", this.defaultStopLossIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast assumes other was built for this same model; any other ColumnInfo subclass
            // throws ClassCastException here.
            final StopLossLineModelColumnInfo otherInfo = (StopLossLineModelColumnInfo) other;
            this.exchangeIdIndex = otherInfo.exchangeIdIndex;
            this.productIdIndex = otherInfo.productIdIndex;
            this.maxStopProfitIndex = otherInfo.maxStopProfitIndex;
            this.maxStopLossIndex = otherInfo.maxStopLossIndex;
            this.defaultStopProfitIndex = otherInfo.defaultStopProfitIndex;
            this.defaultStopLossIndex = otherInfo.defaultStopLossIndex;

            // The indices map is taken from other as well, so lookups by name stay in step with
            // the copied index fields.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final StopLossLineModelColumnInfo clone() {
            return (StopLossLineModelColumnInfo) super.clone();
        }

    }
    /**
     * Column indexes for the Realm this proxy belongs to; null until injectObjectContext runs.
     */
    private StopLossLineModelColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row. injectObjectContext creates it once, and every
     * accessor goes through it.
     */
    private ProxyState<StopLossLineModel> proxyState;
    /**
     * Field names in the same order that createRealmObjectSchema adds columns. The list is wrapped
     * unmodifiable, so callers of getFieldNames cannot change the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("exchangeId");
        fieldNames.add("productId");
        fieldNames.add("maxStopProfit");
        fieldNames.add("maxStopLoss");
        fieldNames.add("defaultStopProfit");
        fieldNames.add("defaultStopLoss");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    StopLossLineModelRealmProxy() {
        proxyState.initialize();
    }

    @Override
    public void injectObjectContext() {
        // Returns early once proxyState exists, so repeated calls keep the first binding rather
        // than rebinding to whatever context is current.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields all come from the
        // thread-local context. The creating code sets that context just before constructing the
        // proxy, as copyOrUpdate and createOrUpdateUsingJsonObject do.
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (StopLossLineModelColumnInfo) realmObjectContext.getColumnInfo();
        this.proxyState = new ProxyState<StopLossLineModel>(this);
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        proxyState.setRow$realm(realmObjectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$exchangeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeIdIndex);
    }

    @Override
    public void realmSet$exchangeId(String value) {
        // While the proxy is being built, any key value assigned by the model's initializers is
        // dropped. createObjectInternal receives the key directly (see
        // createOrUpdateUsingJsonObject and copy), so the row already holds it.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key. Primary key field can be set only during creation.
        proxyState.getRealm$realm().checkIfValid();
        // Once construction is over, every call ends in this exception after the Realm check
        // passes, even when the value equals the stored key.
        throw new io.realm.exceptions.RealmException("Primary key field 'exchangeId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productIdIndex);
    }

    @Override
    public void realmSet$productId(String value) {
        // During construction the value is written only when the context accepted default values.
        // With acceptDefaultValue false, as in copy and in the update branch of copyOrUpdate,
        // initializer values are ignored so they cannot overwrite the data being copied or already
        // stored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In this branch the write goes through the row's table and row index with true as the
            // last argument, instead of through the Row setters that the normal path below uses.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.productIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction the Realm is checked first. A null value stores a null cell, which
        // the schema allows for productId.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.productIdIndex, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$maxStopProfit() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first because getDouble returns a primitive, which cannot express
        // null. Otherwise the double is boxed, e.g. a stored 1.5 returns Double 1.5.
        if (proxyState.getRow$realm().isNull(columnInfo.maxStopProfitIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.maxStopProfitIndex);
    }

    @Override
    public void realmSet$maxStopProfit(Double value) {
        // Same construction rule as realmSet$productId: skipped unless default values are
        // accepted, and otherwise written through the table.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxStopProfitIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.maxStopProfitIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxStopProfitIndex);
        } else {
            // The cast unboxes the Double, which is non-null in this branch, before it is stored
            // as a primitive.
            proxyState.getRow$realm().setDouble(columnInfo.maxStopProfitIndex, (double) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$maxStopLoss() {
        proxyState.getRealm$realm().checkIfValid();
        // Null cell gives a null Double, the same as for the other three Double fields.
        if (proxyState.getRow$realm().isNull(columnInfo.maxStopLossIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.maxStopLossIndex);
    }

    @Override
    public void realmSet$maxStopLoss(Double value) {
        // Same construction-time handling as the other nullable setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxStopLossIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.maxStopLossIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxStopLossIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.maxStopLossIndex, (double) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$defaultStopProfit() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-first read as realmGet$maxStopProfit.
        if (proxyState.getRow$realm().isNull(columnInfo.defaultStopProfitIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.defaultStopProfitIndex);
    }

    @Override
    public void realmSet$defaultStopProfit(Double value) {
        // Same construction-time handling as the other nullable setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultStopProfitIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.defaultStopProfitIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultStopProfitIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.defaultStopProfitIndex, (double) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$defaultStopLoss() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-first read as realmGet$maxStopProfit.
        if (proxyState.getRow$realm().isNull(columnInfo.defaultStopLossIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.defaultStopLossIndex);
    }

    @Override
    public void realmSet$defaultStopLoss(Double value) {
        // Same construction-time handling as the other nullable setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultStopLossIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.defaultStopLossIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultStopLossIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.defaultStopLossIndex, (double) value);
        }
    }

    /**
     * Creates the StopLossLineModel class in the schema on the first call and returns the existing
     * one on later calls, so running it twice adds no columns. exchangeId is added with different
     * flags from the other five fields, matching what validateTable later demands of it: primary
     * key with a search index.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("StopLossLineModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("StopLossLineModel");
            realmObjectSchema.add("exchangeId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("productId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("maxStopProfit", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.add("maxStopLoss", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.add("defaultStopProfit", RealmFieldType.DOUBLE, false, false, false);
            realmObjectSchema.add("defaultStopLoss", RealmFieldType.DOUBLE, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("StopLossLineModel");
    }

    public static StopLossLineModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table is reported as a need for migration, not created here.
        if (!sharedRealm.hasTable("class_StopLossLineModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'StopLossLineModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_StopLossLineModel");
        final long columnCount = table.getColumnCount();
        // Example: 5 columns throws. 7 columns with allowExtraColumns true only logs and carries
        // on, while 7 with it false throws. Extra columns can be tolerated because each field is
        // checked by name further down, not by position.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Maps each existing column name to its type, so the per-field checks below can test
        // presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Index lookup by name happens before the primary key check, because that check compares
        // the table's primary key column with the index found for exchangeId.
        final StopLossLineModelColumnInfo columnInfo = new StopLossLineModelColumnInfo(sharedRealm.getPath(), table);

        // A table with no primary key at all fails here, before the comparison with exchangeId.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'exchangeId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // Example: if the table's primary key is the productId column, the message names
            // productId as the previous key field.
            if (table.getPrimaryKey() != columnInfo.exchangeIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field exchangeId");
            }
        }

        // Each field goes through the same three checks in order: present, right type, nullable.
        // All six must accept null, the primary key included.
        if (!columnTypes.containsKey("exchangeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exchangeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exchangeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'exchangeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.exchangeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'exchangeId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // exchangeId must also carry a search index, looked up here by column name.
        if (!table.hasSearchIndex(table.getColumnIndex("exchangeId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'exchangeId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("productId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.productIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productId' is required. Either set @Required to field 'productId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxStopProfit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxStopProfit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxStopProfit") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'maxStopProfit' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.maxStopProfitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxStopProfit' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxStopProfit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxStopLoss")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxStopLoss' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxStopLoss") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'maxStopLoss' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.maxStopLossIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxStopLoss' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxStopLoss' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("defaultStopProfit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'defaultStopProfit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("defaultStopProfit") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'defaultStopProfit' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.defaultStopProfitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'defaultStopProfit' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'defaultStopProfit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("defaultStopLoss")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'defaultStopLoss' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("defaultStopLoss") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'defaultStopLoss' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.defaultStopLossIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'defaultStopLoss' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'defaultStopLoss' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passes. These are the indexes the accessors later use.
        return columnInfo;
    }

    /**
     * Native table name: the class name behind the class_ prefix that validateTable also looks
     * for.
     */
    public static String getTableName() {
        return "class_StopLossLineModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks up the row whose exchangeId matches the JSON and wraps it in a
     * proxy. Otherwise, or when no row matches, it creates a row with that key. Only fields
     * present in the JSON are then written, so absent keys keep the row's values. Example:
     * {"exchangeId":"A","maxStopLoss":null} against an existing row A leaves productId as stored
     * and sets maxStopLoss to null.
     */
    @SuppressWarnings("cast")
    public static StopLossLineModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        StopLossLineModel obj = null;
        if (update) {
            // The key column comes from the table itself, so the lookup uses whichever column the
            // table marks as primary.
            Table table = realm.getTable(StopLossLineModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing key. A JSON without
            // exchangeId therefore searches for the null-key row here, and the missing key is only
            // rejected further down if no row was found.
            if (json.isNull("exchangeId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("exchangeId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so initializer values in the model do not
                    // overwrite the stored row while the proxy is built. The context is cleared in
                    // finally, so a failure leaves no stale context for the next object on this
                    // thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(StopLossLineModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.StopLossLineModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. Here a missing exchangeId key
            // throws, while an explicit null creates a row with a null key.
            if (json.has("exchangeId")) {
                if (json.isNull("exchangeId")) {
                    // acceptDefaultValue is true here, so field initializers may write their
                    // defaults into the new row; the JSON values below then overwrite any field
                    // the JSON names.
                    obj = (io.realm.StopLossLineModelRealmProxy) realm.createObjectInternal(StopLossLineModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.StopLossLineModelRealmProxy) realm.createObjectInternal(StopLossLineModel.class, json.getString("exchangeId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'exchangeId'.");
            }
        }
        // has tells an absent key, which leaves the field untouched, from a JSON null, which
        // clears it.
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$productId(null);
            } else {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$productId((String) json.getString("productId"));
            }
        }
        // A value that getDouble cannot read as a number throws JSONException. The row has already
        // been created by then, along with any fields written before this one.
        if (json.has("maxStopProfit")) {
            if (json.isNull("maxStopProfit")) {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopProfit(null);
            } else {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopProfit((double) json.getDouble("maxStopProfit"));
            }
        }
        if (json.has("maxStopLoss")) {
            if (json.isNull("maxStopLoss")) {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopLoss(null);
            } else {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopLoss((double) json.getDouble("maxStopLoss"));
            }
        }
        if (json.has("defaultStopProfit")) {
            if (json.isNull("defaultStopProfit")) {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopProfit(null);
            } else {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopProfit((double) json.getDouble("defaultStopProfit"));
            }
        }
        if (json.has("defaultStopLoss")) {
            if (json.isNull("defaultStopLoss")) {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopLoss(null);
            } else {
                ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopLoss((double) json.getDouble("defaultStopLoss"));
            }
        }
        // The result is managed in every path: either the wrapped existing row or the one from
        // createObjectInternal.
        return obj;
    }

    /**
     * Reads one JSON object field by field into a plain StopLossLineModel, then copies it into the
     * Realm with copyToRealm. Unlike createOrUpdateUsingJsonObject, it has no update path. Unknown
     * names are skipped, and the whole object is consumed before the primary key check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static StopLossLineModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance collects the values. Nothing touches the Realm until copyToRealm
        // at the end.
        final StopLossLineModel obj = new StopLossLineModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("exchangeId")) {
                // A JSON null must be consumed with skipValue before the field is set to null;
                // otherwise the next nextName call would meet the null token still pending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$exchangeId(null);
                } else {
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$exchangeId((String) reader.nextString());
                }
                // Set for both a string and a null key, so only a missing exchangeId name fails
                // the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("productId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$productId(null);
                } else {
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$productId((String) reader.nextString());
                }
            } else if (name.equals("maxStopProfit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopProfit(null);
                } else {
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopProfit((double) reader.nextDouble());
                }
            } else if (name.equals("maxStopLoss")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopLoss(null);
                } else {
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$maxStopLoss((double) reader.nextDouble());
                }
            } else if (name.equals("defaultStopProfit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopProfit(null);
                } else {
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopProfit((double) reader.nextDouble());
                }
            } else if (name.equals("defaultStopLoss")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopLoss(null);
                } else {
                    ((StopLossLineModelRealmProxyInterface) obj).realmSet$defaultStopLoss((double) reader.nextDouble());
                }
            } else {
                // Values under any other name are skipped whole, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so the reader is already past this object when that
        // exception is thrown.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'exchangeId'.");
        }
        // The managed object returned by copyToRealm is what the caller gets, not the plain obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Copies a model into this Realm. It rejects objects managed on another thread and returns
     * objects already managed by a Realm at the same path unchanged. It reuses the cached result
     * for objects already handled in this call chain. Otherwise it updates the row with the same
     * exchangeId, when update is true and such a row exists, or creates a new one through copy.
     */
    public static StopLossLineModel copyOrUpdate(Realm realm, StopLossLineModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The check compares the threadId of the two Realm instances and applies only when
                // the object has a Realm at all.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // Because of the same-path test, a managed object from this Realm file is returned as is,
        // without its fields being copied or updated.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for this call chain, so a
        // source reached twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StopLossLineModel) cachedRealmObject;
        } else {
            StopLossLineModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(StopLossLineModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read from the source object. A null key searches for the row whose
                // key is null.
                String value = ((StopLossLineModelRealmProxyInterface) object).realmGet$exchangeId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(StopLossLineModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.StopLossLineModelRealmProxy();
                        // The cache entry is added before update writes the fields.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row holds this key, so the method falls back to copy, which creates one
                    // even though update was requested.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update overwrites the five non-key fields with the source's values, nulls
                // included.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the source's exchangeId and copies the five other fields through the
     * proxy setters. A source that is already cached returns its earlier copy instead.
     */
    public static StopLossLineModel copy(Realm realm, StopLossLineModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StopLossLineModel) cachedRealmObject;
        } else {
            // rejecting default values.
            StopLossLineModel realmObject = realm.createObjectInternal(StopLossLineModel.class, ((StopLossLineModelRealmProxyInterface) newObject).realmGet$exchangeId(), false, Collections.<String>emptyList());
            // The cache entry is stored as soon as the row exists, before the fields are copied.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$productId(((StopLossLineModelRealmProxyInterface) newObject).realmGet$productId());
            ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$maxStopProfit(((StopLossLineModelRealmProxyInterface) newObject).realmGet$maxStopProfit());
            ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$maxStopLoss(((StopLossLineModelRealmProxyInterface) newObject).realmGet$maxStopLoss());
            ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$defaultStopProfit(((StopLossLineModelRealmProxyInterface) newObject).realmGet$defaultStopProfit());
            ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$defaultStopLoss(((StopLossLineModelRealmProxyInterface) newObject).realmGet$defaultStopLoss());
            // Every non-key field has been written, so null values in the source are now null
            // cells.
            return realmObject;
        }
    }

    /**
     * Writes one object straight through native table calls without creating a proxy, and returns
     * the row index. An object already managed by a Realm at the same path just returns its
     * existing row index. A key already in the table ends in throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, StopLossLineModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StopLossLineModel.class);
        // The native pointer is fetched once and reused for every find and set below.
        long tableNativePtr = table.getNativeTablePointer();
        StopLossLineModelColumnInfo columnInfo = (StopLossLineModelColumnInfo) realm.schema.getColumnInfo(StopLossLineModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((StopLossLineModelRealmProxyInterface) object).realmGet$exchangeId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Example: inserting key "A" into a table with no "A" adds a row. If "A" already exists,
        // the duplicate-key path is taken instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache maps the object to its row index for the caller.
        cache.put(object, rowIndex);
        String realmGet$productId = ((StopLossLineModelRealmProxyInterface) object).realmGet$productId();
        // Null values are skipped, so those cells stay as addEmptyRowWithPrimaryKey left them.
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
        }
        Double realmGet$maxStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopProfit();
        if (realmGet$maxStopProfit != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopProfitIndex, rowIndex, realmGet$maxStopProfit, false);
        }
        Double realmGet$maxStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopLoss();
        if (realmGet$maxStopLoss != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopLossIndex, rowIndex, realmGet$maxStopLoss, false);
        }
        Double realmGet$defaultStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopProfit();
        if (realmGet$defaultStopProfit != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopProfitIndex, rowIndex, realmGet$defaultStopProfit, false);
        }
        Double realmGet$defaultStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopLoss();
        if (realmGet$defaultStopLoss != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopLossIndex, rowIndex, realmGet$defaultStopLoss, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insert. Table, pointer, column info and key column are resolved once for
     * the whole batch. Objects already in the cache are skipped, and managed same-path objects are
     * recorded with their current row index instead of being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StopLossLineModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        StopLossLineModelColumnInfo columnInfo = (StopLossLineModelColumnInfo) realm.schema.getColumnInfo(StopLossLineModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        StopLossLineModel object = null;
        while (objects.hasNext()) {
            object = (StopLossLineModel) objects.next();
            // A cached object is skipped entirely, so an object met again later in the iterator is
            // not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((StopLossLineModelRealmProxyInterface) object).realmGet$exchangeId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // Same duplicate-key rule as the single-object insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$productId = ((StopLossLineModelRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
                }
                Double realmGet$maxStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopProfit();
                if (realmGet$maxStopProfit != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopProfitIndex, rowIndex, realmGet$maxStopProfit, false);
                }
                Double realmGet$maxStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopLoss();
                if (realmGet$maxStopLoss != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopLossIndex, rowIndex, realmGet$maxStopLoss, false);
                }
                Double realmGet$defaultStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopProfit();
                if (realmGet$defaultStopProfit != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopProfitIndex, rowIndex, realmGet$defaultStopProfit, false);
                }
                Double realmGet$defaultStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopLoss();
                if (realmGet$defaultStopLoss != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopLossIndex, rowIndex, realmGet$defaultStopLoss, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused instead of rejected,
     * and every non-key field is written, nulls included.
     */
    public static long insertOrUpdate(Realm realm, StopLossLineModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StopLossLineModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        StopLossLineModelColumnInfo columnInfo = (StopLossLineModelColumnInfo) realm.schema.getColumnInfo(StopLossLineModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((StopLossLineModelRealmProxyInterface) object).realmGet$exchangeId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a match is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$productId = ((StopLossLineModelRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
        } else {
            // Null is written explicitly so that a reused row does not keep its previous
            // productId. The same applies to each Double below.
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdIndex, rowIndex, false);
        }
        Double realmGet$maxStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopProfit();
        if (realmGet$maxStopProfit != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopProfitIndex, rowIndex, realmGet$maxStopProfit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxStopProfitIndex, rowIndex, false);
        }
        Double realmGet$maxStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopLoss();
        if (realmGet$maxStopLoss != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopLossIndex, rowIndex, realmGet$maxStopLoss, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxStopLossIndex, rowIndex, false);
        }
        Double realmGet$defaultStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopProfit();
        if (realmGet$defaultStopProfit != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopProfitIndex, rowIndex, realmGet$defaultStopProfit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultStopProfitIndex, rowIndex, false);
        }
        Double realmGet$defaultStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopLoss();
        if (realmGet$defaultStopLoss != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopLossIndex, rowIndex, realmGet$defaultStopLoss, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultStopLossIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate, with the table lookups done once outside the loop. It
     * follows the same cache-skip and same-path rules as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StopLossLineModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        StopLossLineModelColumnInfo columnInfo = (StopLossLineModelColumnInfo) realm.schema.getColumnInfo(StopLossLineModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        StopLossLineModel object = null;
        while (objects.hasNext()) {
            object = (StopLossLineModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((StopLossLineModelRealmProxyInterface) object).realmGet$exchangeId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Example: two distinct objects with key "A" that the cache holds as separate
                // entries both pass the cache check. The first adds the row, and the second finds
                // it here and overwrites its fields.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$productId = ((StopLossLineModelRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productIdIndex, rowIndex, false);
                }
                Double realmGet$maxStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopProfit();
                if (realmGet$maxStopProfit != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopProfitIndex, rowIndex, realmGet$maxStopProfit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxStopProfitIndex, rowIndex, false);
                }
                Double realmGet$maxStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$maxStopLoss();
                if (realmGet$maxStopLoss != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.maxStopLossIndex, rowIndex, realmGet$maxStopLoss, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxStopLossIndex, rowIndex, false);
                }
                Double realmGet$defaultStopProfit = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopProfit();
                if (realmGet$defaultStopProfit != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopProfitIndex, rowIndex, realmGet$defaultStopProfit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultStopProfitIndex, rowIndex, false);
                }
                Double realmGet$defaultStopLoss = ((StopLossLineModelRealmProxyInterface) object).realmGet$defaultStopLoss();
                if (realmGet$defaultStopLoss != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.defaultStopLossIndex, rowIndex, realmGet$defaultStopLoss, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultStopLossIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged StopLossLineModel that holds the managed object's six values, and
     * returns null past maxDepth or for a null input. For each managed object the cache records
     * the copy and the smallest depth at which it was filled. Example: maxDepth 1 with
     * currentDepth 2 returns null. An object first copied at depth 2 and met again at depth 1
     * reuses that copy, lowers minDepth to 1 and refills its fields.
     */
    public static StopLossLineModel createDetachedCopy(StopLossLineModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StopLossLineModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a deeper level, so the existing copy is returned
                // unchanged.
                return (StopLossLineModel)cachedObject.object;
            } else {
                unmanagedObject = (StopLossLineModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new StopLossLineModel();
            // Cached before its fields are set, so the cache already holds the copy while the
            // fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((StopLossLineModelRealmProxyInterface) unmanagedObject).realmSet$exchangeId(((StopLossLineModelRealmProxyInterface) realmObject).realmGet$exchangeId());
        ((StopLossLineModelRealmProxyInterface) unmanagedObject).realmSet$productId(((StopLossLineModelRealmProxyInterface) realmObject).realmGet$productId());
        ((StopLossLineModelRealmProxyInterface) unmanagedObject).realmSet$maxStopProfit(((StopLossLineModelRealmProxyInterface) realmObject).realmGet$maxStopProfit());
        ((StopLossLineModelRealmProxyInterface) unmanagedObject).realmSet$maxStopLoss(((StopLossLineModelRealmProxyInterface) realmObject).realmGet$maxStopLoss());
        ((StopLossLineModelRealmProxyInterface) unmanagedObject).realmSet$defaultStopProfit(((StopLossLineModelRealmProxyInterface) realmObject).realmGet$defaultStopProfit());
        ((StopLossLineModelRealmProxyInterface) unmanagedObject).realmSet$defaultStopLoss(((StopLossLineModelRealmProxyInterface) realmObject).realmGet$defaultStopLoss());
        // All six fields have been copied, the key included. The key goes onto the plain model,
        // not through this proxy's key setter, which throws after construction.
        return unmanagedObject;
    }

    /**
     * Overwrites the five non-key fields of the managed realmObject with newObject's values, nulls
     * included. exchangeId is left alone because both objects already share it and the proxy's key
     * setter would throw.
     */
    static StopLossLineModel update(Realm realm, StopLossLineModel realmObject, StopLossLineModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$productId(((StopLossLineModelRealmProxyInterface) newObject).realmGet$productId());
        ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$maxStopProfit(((StopLossLineModelRealmProxyInterface) newObject).realmGet$maxStopProfit());
        ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$maxStopLoss(((StopLossLineModelRealmProxyInterface) newObject).realmGet$maxStopLoss());
        ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$defaultStopProfit(((StopLossLineModelRealmProxyInterface) newObject).realmGet$defaultStopProfit());
        ((StopLossLineModelRealmProxyInterface) realmObject).realmSet$defaultStopLoss(((StopLossLineModelRealmProxyInterface) newObject).realmGet$defaultStopLoss());
        return realmObject;
    }

    /**
     * Exposes proxyState so the static helpers can reach another object's Realm and row, as in the
     * thread and same-path checks.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
