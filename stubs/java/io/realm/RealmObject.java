package io.realm;

/**
 * Stand-in for Realm's RealmObject (the Realm native core cannot load here). A stored object
 * remembers the in-memory {@link Realm} it lives in, so it can remove itself.
 */
public abstract class RealmObject implements RealmModel {

    transient Realm realm;

    /**
     * Removes this stored object from its Realm; must run inside a transaction.
     */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not managed by Realm");
        }
        realm.remove(this);
    }

    public final boolean isManaged() {
        return realm != null;
    }
}
