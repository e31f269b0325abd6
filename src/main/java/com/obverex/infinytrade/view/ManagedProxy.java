package com.obverex.infinytrade.view;

/**
 * Marks a Realm-generated proxy subclass of a stored model (Realm's RealmObjectProxy). The models
 * ask their proxy to take its object context before any field is set. The in-memory Realm used
 * here stores plain model instances, so no proxy subclass is ever built.
 */
public interface ManagedProxy {
    void injectObjectContext();
}
