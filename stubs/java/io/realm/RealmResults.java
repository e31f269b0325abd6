package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (the Realm native core cannot load here): the stored objects
 * a {@link RealmQuery} found, in store order unless sorted.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        if (!sorted.isEmpty()) {
            RealmQuery.sortRows(sorted, Realm.field(sorted.get(0).getClass(), fieldName),
                    sortOrder == Sort.ASCENDING);
        }
        return new RealmResults<>(realm, sorted);
    }

    /**
     * Removes every object of these results from the Realm; must run inside a transaction.
     */
    public boolean deleteAllFromRealm() {
        for (E row : rows) {
            realm.remove(row);
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
