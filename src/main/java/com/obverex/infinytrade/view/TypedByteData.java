/*
 * Abstract Payload pairing a reflective Type with a byte array, both public and mutable.
 */
package com.obverex.infinytrade.view;

import java.lang.reflect.Type;

public abstract class TypedByteData implements Payload {

    public Type type;

    public byte[] data;

    public TypedByteData(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

}
