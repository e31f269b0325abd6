/*
 * Adapts a bitmap transformation to resources of another type by transforming the bitmap their
 * value returns from i(), wrapped together with the pool. The wrapped transformation's key string
 * is reused as this one's.
 */
package com.obverex.infinytrade.view;

import android.graphics.Bitmap;

public class GifBitmapTransformation implements ve3<xs0> {
    public final ve3<Bitmap> bitmapTransformation;
    public final qd bitmapPool;

    public GifBitmapTransformation(ve3<Bitmap> transformation, qd bitmapPool) {
        this.bitmapTransformation = transformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public String a() {
        return bitmapTransformation.a();
    }

    @Override
    public bq2<xs0> b(bq2<xs0> resource, int outWidth, int outHeight) {
        xs0 gifDrawable = resource.get();
        Bitmap firstFrameBitmap = resource.get().i();
        vd firstFrame = new vd(firstFrameBitmap, bitmapPool);

        Bitmap transformedBitmap = bitmapTransformation.b(firstFrame, outWidth, outHeight).get();
        // If the transformation handed back a different bitmap, a new value is built from the old
        // one, the new bitmap and the transformation; otherwise the original resource is returned
        // unchanged.
        if (!transformedBitmap.equals(firstFrameBitmap)) {
            return new at0(new xs0(gifDrawable, transformedBitmap, bitmapTransformation));
        }
        return resource;
    }
}
