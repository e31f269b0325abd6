/*
 * An API 21 subclass that places its content with Gravity.apply, outlines itself as a rounded
 * rectangle, and reads or sets the mipmap hint of the held bitmap when one is present.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.RequiresApi;

import androidx.annotation.NonNull;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

@RequiresApi(21)
public class MipMapRoundedDrawable extends cs2 {

  public MipMapRoundedDrawable(Resources res, Bitmap bitmap) {
    super(res, bitmap);
  }

  @Override
  public void f(int gravity, int w, int h, Rect container, Rect outRect) {
    // A layout direction of 0 makes Gravity resolve start and end as left-to-right.
    Gravity.apply(gravity, w, h, container, outRect, 0);
  }

  @Override
  public void getOutline(@NonNull Outline outline) {
    t();
    outline.setRoundRect(h, c());
  }

  @Override
  public boolean h() {
    // Reports false when no bitmap is held.
    return a != null && a.hasMipMap();
  }

  @Override
  public void o(boolean mipMapped) {
    // With no bitmap nothing changes and no redraw is requested.
    if (a != null) {
      a.setHasMipMap(mipMapped);
      invalidateSelf();
    }
  }
}
