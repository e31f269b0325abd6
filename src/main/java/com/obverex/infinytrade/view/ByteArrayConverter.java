package com.obverex.infinytrade.view;

/**
 * Converts between <code>byte[]</code> and <code>Byte[]</code> arrays.
 */
public class ByteArrayConverter {

    /**
     * Converts from <code>Byte[]</code> to <code>byte[]</code>
     * @param objectArray array to convert
     * @return Byte[] as byte[]
     */
    public static byte[] unbox(Byte[] objectArray) {
        // One null element aborts the whole conversion. A null array fails on its length.
        final byte[] primitiveArray = new byte[objectArray.length];
        for (int i = 0; i < objectArray.length; i++) {
            final Byte b = objectArray[i];
            if (b == null) {
                throw new IllegalArgumentException("Byte arrays cannot contain null values.");
            } else {
                primitiveArray[i] = b;
            }
        }
        return primitiveArray;
    }

    /**
     * Converts from <code>byte[]</code> to <code>Byte[]</code>
     * @param primitiveArray array to convert
     * @return byte[] as Byte[]
     */
    public static Byte[] box(byte[] primitiveArray) {
        // Every element is boxed, so the result never holds null.
        final Byte[] objectArray = new Byte[primitiveArray.length];
        for (int i = 0; i < primitiveArray.length; i++) {
            objectArray[i] = primitiveArray[i];
        }
        return objectArray;
    }
}
