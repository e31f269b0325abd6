/*
 * Presents the keys of a BackingMap as a Set that shares the map's storage. Size, lookup,
 * iteration, removal and clear all delegate to backing, so changes made through either one show in
 * the other. add and addAll throw UnsupportedOperationException, and the bulk removals first call
 * backing.checkMutable before running the inherited logic.
 */
package com.obverex.infinytrade.view;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A set view of the keys contained in the given backing map.
 */
public final class MapKeySet<E> extends AbstractSetBase<E> implements Set<E>, MutableSetMarker {

    public MapKeySet(@SharedAnnotation final BackingMap<E, ?> backing) {
        this.backing = backing;
    }

    @SharedAnnotation
    public final BackingMap<E, ?> backing;

    @Override
    public int getSize() {
        return backing.size();
    }

    @Override
    public boolean add(E o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@SharedAnnotation final Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        backing.clear();
    }

    @Override
    public boolean contains(Object o) {
        return backing.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return backing.isEmpty();
    }

    @SharedAnnotation
    @Override
    public Iterator<E> iterator() {
        return backing.iterator();
    }

    @Override
    public boolean remove(Object o) {
        // The unchecked cast cannot fail at runtime because of erasure, so an object of another
        // type reaches removeKey unchanged.
        @SuppressWarnings("unchecked")
        final E element = (E) o;
        // A negative result from removeKey counts as "not removed" and gives false; any result of
        // zero or more gives true.
        return backing.removeKey(element) >= 0;
    }

    @Override
    public boolean removeAll(
            @SharedAnnotation final Collection<? extends Object> elements) {
        // The check runs before the inherited loop, so a map that is not mutable fails even when
        // no element would match.
        backing.checkMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(
            @SharedAnnotation final Collection<? extends Object> elements) {
        backing.checkMutable();
        return super.retainAll(elements);
    }
}
