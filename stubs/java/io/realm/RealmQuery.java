package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's RealmQuery (the Realm native core cannot load here): filters the objects
 * of one class in the in-memory {@link Realm}. Conditions are joined with AND.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> equal(String fieldName, final Object value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return Objects.equals(Realm.read(field, row), value);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmResults<E> findAll() {
        List<E> result = new ArrayList<>();
        for (RealmModel row : realm.rows(clazz)) {
            if (matches(row)) {
                result.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, result);
    }

    public E findFirst() {
        for (RealmModel row : realm.rows(clazz)) {
            if (matches(row)) {
                return clazz.cast(row);
            }
        }
        return null;
    }

    public long count() {
        return findAll().size();
    }

    public RealmResults<E> sort(String fieldName) {
        return findAll().sort(fieldName);
    }

    private boolean matches(Object row) {
        for (Condition condition : conditions) {
            if (!condition.matches(row)) {
                return false;
            }
        }
        return true;
    }

    static <E> void sortRows(List<E> rows, final Field field, final boolean ascending) {
        Collections.sort(rows, (a, b) -> {
            @SuppressWarnings("unchecked")
            Comparable<Object> x = (Comparable<Object>) Realm.read(field, a);
            Object y = Realm.read(field, b);
            int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
            return ascending ? c : -c;
        });
    }
}
