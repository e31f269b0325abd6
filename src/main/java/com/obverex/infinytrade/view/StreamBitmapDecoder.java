/*
 * Decodes an InputStream into a Bitmap. It hands the stream, the target width and height, a
 * reusable bitmap pool and a decode format to a BitmapDownsampler, then wraps the result as a
 * pooled resource. The convenience constructors all chain to the three-argument one and fill in
 * the pool from ImageLoader, BitmapDecodeFormat.DEFAULT and BitmapDownsampler.DEFAULT where
 * omitted. getId builds a key from the downsampler and format and caches it.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;

public class StreamBitmapDecoder implements DataDecoder<InputStream,Bitmap> {

    public static final String ID = "StreamBitmapDecoder.com.bumptech.glide.load.resource.bitmap";

    public final BitmapDownsampler downsampler;
    public BitmapReusePool bitmapPool;
    public BitmapDecodeFormat decodeFormat;
    /**
     * Cached key; it stays null until getId is first called.
     */
    public String id;

    public StreamBitmapDecoder(Context context) {
        this(ImageLoader.get(context).getBitmapPool());
    }

    public StreamBitmapDecoder(BitmapReusePool bitmapPool) {
        this(bitmapPool, BitmapDecodeFormat.DEFAULT);
    }

    public StreamBitmapDecoder(Context context, BitmapDecodeFormat decodeFormat) {
        this(ImageLoader.get(context).getBitmapPool(), decodeFormat);
    }

    public StreamBitmapDecoder(BitmapReusePool bitmapPool, BitmapDecodeFormat decodeFormat) {
        this(BitmapDownsampler.DEFAULT, bitmapPool, decodeFormat);
    }


    public StreamBitmapDecoder(BitmapDownsampler downsampler, BitmapReusePool bitmapPool, BitmapDecodeFormat decodeFormat) {
        this.downsampler = downsampler;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }
    @Override
    public DecodedResource<Bitmap> decode(InputStream source, int width, int height) {
        // The same pool is given to both the downsampler and the resource wrapper, so the decoded
        // bitmap and the pool the resource is tied to are the same.
        return PooledBitmapResource.obtain(downsampler.decode(source,bitmapPool,width,height,decodeFormat),bitmapPool);
    }

    @Override
    public String getId() {
        // The key is built once from ID, downsampler.getId() and decodeFormat.name(), then reused.
        // Later changes to the public decodeFormat field do not alter the returned value.
        if (id == null) {
            id = ID + downsampler.getId() + decodeFormat.name();
        }
        return id;
    }
}
