/*
 * One static map per name holds, for each model class, a list of stored objects that every
 * instance opened under that name shares. A transaction is the presence of a snapshot of those
 * lists, taken by beginTransaction and put back by cancelTransaction. Objects are built and copied
 * by reflection.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm (the Realm native core cannot load here). Each Realm file name is an
 * in-memory store of objects per class, kept for the life of the process. Stored objects are copies
 * of what was written (fields marked {@link Ignore}, static or transient fields are not copied);
 * a class's {@link PrimaryKey} field decides which stored object copyToRealmOrUpdate replaces.
 * Writes must run inside a transaction, as with Realm.
 */
public class Realm {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();

    private final String name;
    private final Map<Class<?>, List<RealmModel>> tables;
    private Map<Class<?>, List<RealmModel>> snapshot;
    private boolean closed;

    private Realm(String name) {
        this.name = name;
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> store = STORES.get(name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(name, store);
            }
            this.tables = store;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * A new instance each call, where Realm hands back a cached, reference-counted one per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm(DEFAULT_REALM_NAME);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.name);
    }

    public String getPath() {
        return name;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Calling this again inside a transaction replaces the snapshot, so a later cancel only rolls
     * back to that point; Realm throws on a nested transaction.
     */
    public void beginTransaction() {
        synchronized (tables) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
    }

    /**
     * Undoes the objects added or removed since beginTransaction (not field changes on stored
     * objects).
     */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (tables) {
            tables.clear();
            tables.putAll(snapshot);
        }
        snapshot = null;
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * A primary key that is already stored gives a second object here, whereas Realm throws a
     * primary-key constraint exception.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (tables) {
            E copy = newCopy(object);
            table(object.getClass()).add(copy);
            return copy;
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        synchronized (tables) {
            if (object instanceof RealmObject && ((RealmObject) object).realm != null
                    && ((RealmObject) object).realm.tables == tables) {
                return object;
            }
            // A class without a primary key falls through to a plain insert, whereas Realm throws
            // IllegalArgumentException.
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object id = read(key, object);
                for (RealmModel stored : table(object.getClass())) {
                    if (Objects.equals(id, read(key, stored))) {
                        copyFields(object, stored);
                        @SuppressWarnings("unchecked")
                        E found = (E) stored;
                        return found;
                    }
                }
            }
            E copy = newCopy(object);
            table(object.getClass()).add(copy);
            return copy;
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyToRealmOrUpdate(object));
        }
        return result;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /**
     * Returns an unmanaged copy of a stored object.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Any object is accepted, managed or not, and its fields are copied shallowly, so lists
        // and linked objects stay shared with the stored one; Realm rejects unmanaged objects and
        // copies what they link to as well.
        synchronized (tables) {
            E copy = newInstance(object.getClass());
            copyFields(object, copy);
            return copy;
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyFromRealm(object));
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (tables) {
            for (RealmModel stored : table(clazz)) {
                detach(stored);
            }
            table(clazz).clear();
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (tables) {
            for (List<RealmModel> list : tables.values()) {
                for (RealmModel stored : list) {
                    detach(stored);
                }
            }
            tables.clear();
        }
    }

    /**
     * Only sets the flag, and every method keeps working afterwards, unlike Realm, which throws on
     * use after close.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- used by RealmQuery, RealmResults and RealmObject ----

    List<RealmModel> rows(Class<?> clazz) {
        synchronized (tables) {
            return new ArrayList<>(table(clazz));
        }
    }

    void remove(RealmModel object) {
        checkInTransaction();
        synchronized (tables) {
            table(object.getClass()).remove(object);
            detach(object);
        }
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> list = tables.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            tables.put(clazz, list);
        }
        return list;
    }

    private void checkInTransaction() {
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private <E extends RealmModel> E newCopy(E object) {
        E copy = newInstance(object.getClass());
        copyFields(object, copy);
        if (copy instanceof RealmObject) {
            ((RealmObject) copy).realm = this;
        }
        return copy;
    }

    private static void detach(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (E) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No default constructor in " + clazz.getName(), e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
