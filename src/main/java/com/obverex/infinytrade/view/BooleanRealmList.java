/*
 * Specialises a managed list for Boolean elements: validateValue accepts null or a Boolean and
 * rejects any other type. The insert, set and get methods cast between Object and Boolean around
 * calls on osList.
 */
package com.obverex.infinytrade.view;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Handles Realm list of booleans.
 */
public final class BooleanRealmList extends ManagedList<Boolean> {

    public BooleanRealmList(io.realm.a realm, OsList osList, Class<Boolean> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void setValueInternal(final Object value) {
        // The cast throws ClassCastException for a value that is not a Boolean.
        osList.b((Boolean) value);
    }

    @Override
    public void validateValue(@Nullable Object value) {
        // Null passes this check; only a non-null value of another type raises
        // IllegalArgumentException, and the message names both class names.
        if (value != null  &&  !(value instanceof Boolean)) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.ENGLISH,
                            "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                            Boolean.class.getName(),
                            value.getClass().getName()));
        }
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insertValue(int pos, Object value) {
        osList.A(pos, (Boolean) value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setValue(int index, Object value) {
        osList.U(index, (Boolean) value);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Boolean getValue(int index) {
        return (Boolean) osList.y(index);
    }
}
