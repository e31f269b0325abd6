/*
 * Map support over a Realm native map, typed by key and value classes. Keys and values are read
 * the same way: the inherited map field yields a pair, its second element is a native pointer, and
 * that pointer becomes native results wrapped in a typed results collection.
 */
package com.obverex.infinytrade.view;

import io.realm.internal.OsMap;
import io.realm.internal.OsResults;
import io.realm.internal.Table;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RealmMapCollection<K, V> extends jg3<K, V> {

    public final Class<K> keyClass;
    public final Class<V> valueClass;

    public RealmMapCollection(io.realm.a realm, OsMap osMap, Class<K> keyClass, Class<V> valueClass) {
        super(realm, osMap);
        this.keyClass = keyClass;
        this.valueClass = valueClass;
    }

    @Override
    public vl2<V> a(io.realm.a realm) {
        return new vl2<V>(realm, b, valueClass);
    }

    @Override
    public Class<V> d() {
        return valueClass;
    }

    @Override
    public String e() {
        return valueClass.getSimpleName();
    }

    @Override
    public Collection<V> f() {
        // Values pass the negation of a check on the value class as the dynamic flag; keys always
        // pass true.
        boolean add = !oq.e(valueClass);
        return queryResults(a, b.x(), add, valueClass);
    }

    @Override
    public Set<K> g() {
        // Keys are copied into a new HashSet, so the returned set does not follow later changes to
        // the map.
        return new HashSet<>(queryResults(a, b.w(), true, keyClass));
    }

    public final <T> rm2<T> queryResults(io.realm.a realm, d62<Table, Long> pair, boolean dynamic, Class<T> clazz) {
        // Only the pair's second element, the native pointer, is used to build the results.
        long nativePtr = pair.b;
        OsResults results = OsResults.k(realm.e, nativePtr);
        return new rm2<>(realm, results, clazz, dynamic);
    }
}
