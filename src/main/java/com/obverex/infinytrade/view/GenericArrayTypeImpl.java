/*
 * A reflection GenericArrayType built from a component type. Equality and hash code depend only on
 * that component, so an instance equals any other GenericArrayType, including ones from other
 * implementations, whose component compares equal.
 */
package com.obverex.infinytrade.view;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

@ac0
public final class GenericArrayTypeImpl implements GenericArrayType, ag3 {
    @ss1
    public final Type componentType;

    public GenericArrayTypeImpl(@ss1 Type elementType) {
        i31.p(elementType, "elementType");
        this.componentType = elementType;
    }

    @Override
    public boolean equals(@vv1 Object other) {
        return other instanceof GenericArrayType
                && i31.g(this.getGenericComponentType(), ((GenericArrayType) other).getGenericComponentType());
    }

    @Override
    @ss1
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    @ss1
    public String getTypeName() {
        // The name is the component's type name with one pair of brackets added, so nested arrays
        // add one pair per level.
        return xg3.b(this.componentType) + "[]";
    }

    @Override
    public int hashCode() {
        // Uses only the component type, the same value equals compares, so equal instances share a
        // hash.
        return getGenericComponentType().hashCode();
    }

    @Override
    @ss1
    public String toString() {
        return getTypeName();
    }
}
