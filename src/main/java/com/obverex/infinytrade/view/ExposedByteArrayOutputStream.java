/*
 * Extends ByteArrayOutputStream so callers can read its internal buffer and byte count directly,
 * without the copy that toByteArray makes.
 */
package com.obverex.infinytrade.view;

import java.io.ByteArrayOutputStream;

public class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream() {
        super();
    }

    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    /**
     * Returns the live backing array, not a copy; only the first getCount() bytes hold written
     * data.
     */
    public byte[] getBuffer() {
        return buf;
    }

    public int getCount() {  return count; }
}
