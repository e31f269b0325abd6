/*
 * Holds a byte array with a string tag in public, mutable fields.
 */
package com.obverex.infinytrade.view;

public class RawPayload {
    public byte[] data;
    public String tag;

    public final void setTag(String value) {
        this.tag = value;
    }

    // 属性读取操作
    public final byte[] getData() {
        return this.data;
    }
}
