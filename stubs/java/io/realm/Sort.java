package io.realm;

/**
 * Stand-in for Realm's Sort (the Realm native core cannot load here).
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
