/*
 * Set of Double values in which every operation forwards to the native osSet held by
 * RealmSetOperator. Single-element calls pass the value directly. Bulk calls first convert the
 * Java collection with NativeRealmAnyCollection, then make the same osSet call and differ only by
 * the operation constant they pass, such as ADD_ALL, RETAIN_ALL, CONTAINS_ALL or REMOVE_ALL.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import io.realm.internal.OsSet;
import io.realm.internal.core.NativeRealmAnyCollection;

import java.util.Collection;

public class RealmDoubleSet extends RealmSetOperator<Double> {
    public RealmDoubleSet(io.realm.a realm, OsSet osSet, Class<Double> clazz) {
        super(realm, osSet, clazz);
    }

    @Override
    public boolean add(@Nullable Double element) {
        return osSet.c(element);
    }

    @Override
    public boolean addAll(Collection<? extends Double> collection) {
        // The incoming collection is converted before the native call. The boolean result comes
        // directly from osSet.
        NativeRealmAnyCollection collection1 = NativeRealmAnyCollection.g(collection);
        return osSet.r(collection1, OsSet.b.ADD_ALL);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // The raw Collection cast lets a wildcard collection be passed to the converter; the same
        // pattern is used by containsAll and removeAll.
        NativeRealmAnyCollection collection1 = NativeRealmAnyCollection.g((Collection) collection);
        return osSet.r(collection1, OsSet.b.RETAIN_ALL);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        NativeRealmAnyCollection collection1 = NativeRealmAnyCollection.g((Collection) collection);
        return osSet.r(collection1, OsSet.b.CONTAINS_ALL);
    }

    @Override
    public boolean contains(@Nullable Object element) {
        // The argument must be null or a Double; any other type fails this cast with
        // ClassCastException.
        return osSet.Q((Double) element);
    }

    @Override
    public boolean remove(@Nullable Object o) {
        // The null check keeps null as a valid argument, while any non-Double argument fails the
        // cast.
        Double d = o == null ? null : (Double) o;
        return osSet.t(d);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        NativeRealmAnyCollection collection1 = NativeRealmAnyCollection.g((Collection) collection);
        return osSet.r(collection1, OsSet.b.REMOVE_ALL);
    }
}
