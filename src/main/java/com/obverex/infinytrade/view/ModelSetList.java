/*
 * Presents a Realm set's entries as DynamicRecord objects of one named table.
 */
package com.obverex.infinytrade.view;

import io.realm.internal.OsSet;

public class ModelSetList extends RealmSetOperator<DynamicRecord> {
    public final String tableName;

    public ModelSetList(OsSet osSet, io.realm.a aVar, String str) {
        super(osSet, aVar);
        this.tableName = str;
    }

    @Override
    public DynamicRecord get(int i) {
        // The table name given at construction and the set's value at position i are passed to the
        // realm lookup.
        return realm.I0(DynamicRecord.class, this.tableName, this.osSet.J(i));
    }
}
