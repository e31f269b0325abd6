/*
 * Builds an AdaptiveIconDrawable from a background and a foreground drawable by passing both
 * straight to the platform constructor.
 */
package com.obverex.infinytrade.view;

import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

public final class AdaptiveIcons {

    public static AdaptiveIconDrawable newAdaptiveIcon(Drawable background, Drawable foreground){
        return new AdaptiveIconDrawable(background, foreground);
    }
}
