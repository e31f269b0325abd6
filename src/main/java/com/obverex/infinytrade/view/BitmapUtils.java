package com.obverex.infinytrade.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Helper methods for working with {@link Bitmap}.
 */
public final class BitmapUtils {

    /**
     * 位图占用的字节数。
     * @param bitmap Bitmap.
     * @return int.
     */
    public static int getAllocationSize(@NonNull Bitmap bitmap) {
        // Size of the whole allocation, which can exceed the current pixel bytes when the bitmap
        // reuses a larger buffer.
        return bitmap.getAllocationByteCount();
    }


    public static boolean hasMipMap(@NonNull Bitmap bitmap) {
        return bitmap.hasMipMap();
    }

    /**
     * Only a hint that mipmaps should be generated when drawing.
     */
    public static void setHasMipMap(@NonNull Bitmap bitmap, boolean hasMipMap) {
        bitmap.setHasMipMap(hasMipMap);
    }

}
