/*
 * Maps the DefaultContNumberModel type onto a Realm table named class_DefaultContNumberModel with
 * two string columns: instrumentId as the primary key, and instrumentNumber. Schema setup runs
 * through createSchema and validateTable, which yields the ColumnInfo column indices that
 * instances and the static copy, insert and JSON helpers use to read and write rows. Managed
 * instances take their realm, row and column info from the thread-local ObjectContextHolder
 * context, which callers fill just before constructing a proxy and clear in a finally block. The
 * copy and insert helpers look rows up by primary key to decide between creating a row, updating
 * it or rejecting a duplicate, and record each handled object in a caller-supplied cache map so a
 * repeated object is processed once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.view.ObjectContextHolder;
import com.obverex.infinytrade.view.ProxyState;
import com.obverex.infinytrade.view.Realm;
import com.obverex.infinytrade.view.RealmColumnInfo;
import com.obverex.infinytrade.view.RealmFieldAccessor;
import com.obverex.infinytrade.view.RealmModel;
import com.obverex.infinytrade.view.RealmObjectHelper;
import com.obverex.infinytrade.view.RealmObjectProxy;
import com.obverex.infinytrade.view.RealmObjectSchema;
import com.obverex.infinytrade.view.RealmSchema;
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

public class DefaultContNumberModelRealmProxy extends DefaultContNumberModel
    implements RealmFieldAccessor, RealmObjectProxy {

    /**
     * Holds the table column index of each of the two fields, looked up by name, so the code still
     * works when the columns sit in a different order in the file.
     */
    static final class ColumnInfo extends RealmColumnInfo
            implements Cloneable {

        public long instrumentIdIndex;
        public long instrumentNumberIndex;

        @Override
        public final void copyFrom(RealmColumnInfo other) {
            // The cast means other must be a ColumnInfo of this class or a ClassCastException
            // follows; both indices and the name-to-index map are overwritten together so they
            // stay consistent.
            final DefaultContNumberModelRealmProxy.ColumnInfo src = (DefaultContNumberModelRealmProxy.ColumnInfo) other;
            this.instrumentIdIndex = src.instrumentIdIndex;
            this.instrumentNumberIndex = src.instrumentNumberIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final DefaultContNumberModelRealmProxy.ColumnInfo clone() {
            return (DefaultContNumberModelRealmProxy.ColumnInfo) super.clone();
        }

        /**
         * Resolves each field's index through getValidColumnIndex on the given table and stores
         * both in a two-entry map keyed by field name, so the index fields and the map agree once
         * construction finishes.
         */
        ColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.instrumentIdIndex = getValidColumnIndex(path, table, "DefaultContNumberModel", "instrumentId");
            indicesMap.put("instrumentId", this.instrumentIdIndex);
            this.instrumentNumberIndex = getValidColumnIndex(path, table, "DefaultContNumberModel", "instrumentNumber");
            indicesMap.put("instrumentNumber", this.instrumentNumberIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set only by initialize(); these stay null on a freshly constructed proxy until initialize
     * runs.
     */
    private DefaultContNumberModelRealmProxy.ColumnInfo columnInfo;
    private ProxyState<DefaultContNumberModel> proxyState;
    /**
     * Unmodifiable list in declaration order; getFieldNames hands out this same instance, so
     * callers cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("instrumentId");
        fieldNames.add("instrumentNumber");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    DefaultContNumberModelRealmProxy() {
        proxyState.setInitialized();
    }

    @Override
    public void initialize() {
        // Returning early when proxyState is already set means repeated calls keep the first realm
        // and row. Otherwise every value comes from the thread-local object context, which must
        // have been filled by context.set beforehand, as createOrUpdateFromJson and copyOrUpdate
        // do right before constructing a proxy.
        if (proxyState != null) {
            return;
        }
        final ObjectContextHolder.ObjectContext context = ObjectContextHolder.objectContext.get();
        columnInfo = (DefaultContNumberModelRealmProxy.ColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<DefaultContNumberModel>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$instrumentId() {
        // Each getter calls checkIfValid on the realm before touching the row, so the check runs
        // on every access rather than once per object.
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.instrumentIdIndex);
    }

    @Override
    public void realmSet$instrumentId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction any write, even of the same value, ends in a RealmException after
        // the realm check, because the primary key identifies the row.
        proxyState.getRealm().checkIfValid();
        throw new RealmException("Primary key field 'instrumentId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$instrumentNumber() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.instrumentNumberIndex);
    }

    @Override
    public void realmSet$instrumentNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // During construction, a write is dropped unless the proxy reports it is loaded; when
            // loaded, the value goes straight to the table with a trailing true flag, whereas the
            // normal path below writes through the Row.
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            // In both paths a null value clears the column through setNull instead of storing a
            // string.
            if (value == null) {
                row.getTable().setNull(columnInfo.instrumentNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.instrumentNumberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.instrumentNumberIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.instrumentNumberIndex, value);
    }

    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        // If the schema already has DefaultContNumberModel, the existing entry is returned
        // unchanged and no fields are added, so calling this twice never duplicates fields.
        if (!realmSchema.contains("DefaultContNumberModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("DefaultContNumberModel");
            // flags: primary key, indexed, required
            realmObjectSchema.add("instrumentId", RealmFieldType.STRING, true, true, false);
            // instrumentNumber gets all three flags false: not a key, not indexed, not required.
            realmObjectSchema.add("instrumentNumber", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("DefaultContNumberModel");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the file's table and this
     * model, so a caller either receives a complete ColumnInfo or nothing. The column count check
     * comes first: a table with 1 column always fails, while one with 3 columns only logs when
     * allowExtraColumns is true and fails otherwise.
     */
    public static DefaultContNumberModelRealmProxy.ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_DefaultContNumberModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DefaultContNumberModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DefaultContNumberModel");
        final long columnCount = table.getColumnCount();
        if (columnCount != 2) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.h("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        // Collects the name and type of every column, extra columns included, so the field checks
        // below find fields by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // ColumnInfo is built before the primary key checks because they compare the table's
        // primary key column against instrumentIdIndex.
        final DefaultContNumberModelRealmProxy.ColumnInfo columnInfo = new DefaultContNumberModelRealmProxy.ColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'instrumentId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.instrumentIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field instrumentId");
            }
        }
        // For each field the checks run in order presence, type, nullability and then, for the key
        // only, search index; the first failing check is the one reported.
        if (!columnTypes.containsKey("instrumentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'instrumentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instrumentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'instrumentId' in existing Realm file.");
        }
        // Both fields must be nullable columns in the file; a non-nullable column on either one
        // fails validation.
        if (!table.isColumnNullable(columnInfo.instrumentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'instrumentId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("instrumentId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'instrumentId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("instrumentNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'instrumentNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("instrumentNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'instrumentNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.instrumentNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'instrumentNumber' is required. Either set @Required to field 'instrumentNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, first looks for an existing row whose key equals the JSON instrumentId and
     * wraps it in a proxy through the thread-local context. With no match, or with update false, a
     * new row is created using that key.
     */
    @SuppressWarnings("cast")
    public static DefaultContNumberModel createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        DefaultContNumberModel obj = null;
        if (update) {
            Table table = realm.getTable(DefaultContNumberModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key, so in update mode an object with
            // no instrumentId matches a row whose key is null, and it only reaches the exception
            // below when no such row exists.
            if (json.isNull("instrumentId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("instrumentId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final ObjectContextHolder.ObjectContext context = ObjectContextHolder.objectContext.get();
                // The context is cleared in finally so that a failure while building the proxy
                // does not leave this row in the thread-local context for a later constructor.
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DefaultContNumberModel.class), false, Collections.<String> emptyList());
                    obj = new DefaultContNumberModelRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        if (obj == null) {
            // json.has separates an explicit null key, which creates a row with a null primary
            // key, from a missing key, which throws.
            if (json.has("instrumentId")) {
                if (json.isNull("instrumentId")) {
                    obj = (DefaultContNumberModelRealmProxy) realm.createObjectInternal(DefaultContNumberModel.class, null, true, excludeFields);
                } else {
                    obj = (DefaultContNumberModelRealmProxy) realm.createObjectInternal(DefaultContNumberModel.class, json.getString("instrumentId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
            }
        }
        // instrumentNumber is only written when the JSON has it: an absent field leaves an updated
        // row's stored value as it was, while an explicit null clears it. For example,
        // {"instrumentId":"A1"} with update true keeps A1's stored number.
        if (json.has("instrumentNumber")) {
            if (json.isNull("instrumentNumber")) {
                ((RealmFieldAccessor) obj).realmSet$instrumentNumber(null);
            } else {
                ((RealmFieldAccessor) obj).realmSet$instrumentNumber((String) json.getString("instrumentNumber"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static DefaultContNumberModel createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Reads the whole object into an unmanaged instance first and copies it into the realm
        // only at the end, so the key check below runs before anything is written.
        DefaultContNumberModel obj = new DefaultContNumberModel();
        final RealmFieldAccessor objProxy = (RealmFieldAccessor) obj;
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("instrumentId")) {
                // A null token must be consumed with skipValue before storing null; otherwise the
                // reader would stay on that token and nextName would fail on the next pass.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$instrumentId(null);
                } else {
                    objProxy.realmSet$instrumentId((String) reader.nextString());
                }
                foundPrimaryKey = true;
            } else if (name.equals("instrumentNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$instrumentNumber(null);
                } else {
                    objProxy.realmSet$instrumentNumber((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their values, so extra JSON fields are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // foundPrimaryKey is also set for a null key, so {"instrumentId":null} passes this check
        // and only a missing name fails.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'instrumentId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Rejects objects managed by a realm on another thread, and returns objects already managed by
     * a realm at the same path unchanged. Otherwise it consults the cache and, with update true,
     * searches by primary key: a hit wraps the existing row in a proxy and hands off to update,
     * while a miss falls back to copy, which creates a new row.
     */
    public static DefaultContNumberModel copyOrUpdate(Realm realm, DefaultContNumberModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final ObjectContextHolder.ObjectContext objectContext = ObjectContextHolder.objectContext.get();
        // A cache hit returns the proxy made earlier for this same source object, so an object
        // reached twice during one copy maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DefaultContNumberModel) cachedRealmObject;
        } else {
            DefaultContNumberModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(DefaultContNumberModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((RealmFieldAccessor) object).realmGet$instrumentId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DefaultContNumberModel.class), false, Collections.<String> emptyList());
                        realmObject = new DefaultContNumberModelRealmProxy();
                        // The proxy is cached, keyed by the source object, before update runs.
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
     * Creates the row with the source's instrumentId as its primary key value and caches it before
     * copying instrumentNumber, so the cache entry exists even if the field copy throws.
     */
    public static DefaultContNumberModel copy(Realm realm, DefaultContNumberModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DefaultContNumberModel) cachedRealmObject;
        } else {
            DefaultContNumberModel realmObject = realm.createObjectInternal(DefaultContNumberModel.class, ((RealmFieldAccessor) newObject).realmGet$instrumentId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmFieldAccessor realmObjectSource = (RealmFieldAccessor) newObject;
            RealmFieldAccessor realmObjectCopy = (RealmFieldAccessor) realmObject;

            realmObjectCopy.realmSet$instrumentNumber(realmObjectSource.realmGet$instrumentNumber());
            return realmObject;
        }
    }

    /**
     * Writes straight to the table without building proxies and returns the row index. An object
     * already managed by a realm at this path just returns its existing index; otherwise an
     * existing row with the same key, null included, leads to throwDuplicatePrimaryKeyException,
     * and a row is added only when none matched.
     */
    public static long insert(Realm realm, DefaultContNumberModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(DefaultContNumberModel.class);
        // The value from table.Ov() is what the static Table.native* calls below take in place of
        // the Table object.
        long tableNativePtr = table.Ov();
        DefaultContNumberModelRealmProxy.ColumnInfo columnInfo = (DefaultContNumberModelRealmProxy.ColumnInfo) realm.schema.getColumnInfo(DefaultContNumberModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((RealmFieldAccessor) object).realmGet$instrumentId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source object is mapped to its row index before the field is written.
        cache.put(object, rowIndex);
        String realmGet$instrumentNumber = ((RealmFieldAccessor) object).realmGet$instrumentNumber();
        // A null instrumentNumber is not written, so the new row keeps whatever value its column
        // starts with.
        if (realmGet$instrumentNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instrumentNumberIndex, rowIndex, realmGet$instrumentNumber, false);
        }
        return rowIndex;
    }

    /**
     * Fetches the table, column info and key column once for the whole iterator, then applies the
     * single-object insert logic to each element. Objects already in the cache are skipped, so the
     * same instance appearing twice is inserted once instead of raising a duplicate-key error,
     * while two distinct objects with the same key still hit the duplicate check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DefaultContNumberModel.class);
        long tableNativePtr = table.Ov();
        DefaultContNumberModelRealmProxy.ColumnInfo columnInfo = (DefaultContNumberModelRealmProxy.ColumnInfo) realm.schema.getColumnInfo(DefaultContNumberModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        DefaultContNumberModel object = null;
        while (objects.hasNext()) {
            object = (DefaultContNumberModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    // Objects already managed here are recorded with their own row index, so later
                    // cache lookups resolve them without a search.
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((RealmFieldAccessor) object).realmGet$instrumentId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$instrumentNumber = ((RealmFieldAccessor) object).realmGet$instrumentNumber();
                if (realmGet$instrumentNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instrumentNumberIndex, rowIndex, realmGet$instrumentNumber, false);
                }
            }
        }
    }

    /**
     * Same key lookup as insert, but a matching key reuses that row instead of throwing, so the
     * call overwrites rather than fails. Unlike insert, a null instrumentNumber is actively
     * written as null, so updating an existing row with a null number clears its stored value.
     */
    public static long insertOrUpdate(Realm realm, DefaultContNumberModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(DefaultContNumberModel.class);
        long tableNativePtr = table.Ov();
        DefaultContNumberModelRealmProxy.ColumnInfo columnInfo = (DefaultContNumberModelRealmProxy.ColumnInfo) realm.schema.getColumnInfo(DefaultContNumberModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((RealmFieldAccessor) object).realmGet$instrumentId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$instrumentNumber = ((RealmFieldAccessor) object).realmGet$instrumentNumber();
        if (realmGet$instrumentNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instrumentNumberIndex, rowIndex, realmGet$instrumentNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instrumentNumberIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same one-time table setup and cache skip as the batch
     * insert. Two distinct objects sharing a key both land on one row, and the later object's
     * instrumentNumber is the one that remains.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DefaultContNumberModel.class);
        long tableNativePtr = table.Ov();
        DefaultContNumberModelRealmProxy.ColumnInfo columnInfo = (DefaultContNumberModelRealmProxy.ColumnInfo) realm.schema.getColumnInfo(DefaultContNumberModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        DefaultContNumberModel object = null;
        while (objects.hasNext()) {
            object = (DefaultContNumberModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((RealmFieldAccessor) object).realmGet$instrumentId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$instrumentNumber = ((RealmFieldAccessor) object).realmGet$instrumentNumber();
                if (realmGet$instrumentNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instrumentNumberIndex, rowIndex, realmGet$instrumentNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.instrumentNumberIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy, returning null when realmObject is null or currentDepth exceeds
     * maxDepth, for example depth 2 with maxDepth 1. The cache keeps the smallest depth at which
     * each source was copied: a copy made at depth 1 is reused as is for a request at depth 3,
     * while a request at depth 0 refills that same instance and lowers its minDepth to 0.
     */
    public static DefaultContNumberModel createDetachedCopy(DefaultContNumberModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DefaultContNumberModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DefaultContNumberModel) cachedObject.object;
            }
            unmanagedObject = (DefaultContNumberModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new DefaultContNumberModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Copy of realmObject's fields.
        RealmFieldAccessor unmanagedCopy = (RealmFieldAccessor) unmanagedObject;
        RealmFieldAccessor realmSource = (RealmFieldAccessor) realmObject;
        // unmanagedObject is a plain DefaultContNumberModel, not this proxy, so the key setter
        // that throws above is not the one called here.
        unmanagedCopy.realmSet$instrumentId(realmSource.realmGet$instrumentId());
        unmanagedCopy.realmSet$instrumentNumber(realmSource.realmGet$instrumentNumber());
        return unmanagedObject;
    }

    /**
     * Copies only instrumentNumber onto the managed object; the primary key is left alone because
     * the row was found by that key and the proxy setter rejects key changes.
     */
    static DefaultContNumberModel update(Realm realm, DefaultContNumberModel realmObject, DefaultContNumberModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmFieldAccessor realmObjectTarget = (RealmFieldAccessor) realmObject;
        RealmFieldAccessor realmObjectSource = (RealmFieldAccessor) newObject;
        realmObjectTarget.realmSet$instrumentNumber(realmObjectSource.realmGet$instrumentNumber());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields the fixed text without calling any getter.
        if (!RealmObjectHelper.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DefaultContNumberModel = [");
        stringBuilder.append("{instrumentId:");
        // Null fields print as the text null, for example DefaultContNumberModel =
        // [{instrumentId:A1},{instrumentNumber:null}].
        stringBuilder.append(realmGet$instrumentId() != null ? realmGet$instrumentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instrumentNumber:");
        stringBuilder.append(realmGet$instrumentNumber() != null ? realmGet$instrumentNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Matches the name validateTable passes to hasTable and getTable.
     */
    public static String getTableName() {
        return "class_DefaultContNumberModel";
    }

}
