package com.obverex.infinytrade.view;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the Realm of one user: each login name (the "lastLoginName" text, or "baseInfoRealm" for a
 * guest) has its own store. The caller closes the Realm it gets.
 */
public class RealmProvider {

    private static final RealmProvider instance = new RealmProvider();

    public static RealmProvider getInstance() {
        return instance;
    }

    public Realm getRealm(String name) {
        return Realm.getInstance(new RealmConfiguration.Builder().name(name).build());
    }
}
