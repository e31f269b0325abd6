package com.obverex.infinytrade.view;

import android.graphics.drawable.BitmapDrawable;

/**
 * Wraps a {@link BitmapDrawable} and hands its bitmap back to a pool when recycled.
 */
public class BitmapDrawableResource extends DrawableHolder<BitmapDrawable> {
  public final BitmapReusePool bitmapPool;

  public BitmapDrawableResource(BitmapDrawable drawable, BitmapReusePool bitmapPool) {
    super(drawable);
    this.bitmapPool = bitmapPool;
  }

  @Override
  public void recycle() {
    // Only the bitmap goes to the pool; the drawable still refers to it afterwards.
    bitmapPool.put(drawable.getBitmap());
  }

  @Override
  public int getSize() {
    // Reports the bitmap's byte size, not that of the drawable wrapper.
    return BitmapUtil.getBitmapByteSize(drawable.getBitmap());
  }
}
