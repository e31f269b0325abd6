package io.realm;

/**
 * Stand-in for Realm's RealmModel (the Realm native core cannot load here): marks a class the
 * in-memory {@link Realm} can store.
 */
public interface RealmModel {
}
