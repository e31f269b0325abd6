/*
 * Casts the argument to a platform PopupMenu and returns its drag-to-open touch listener; any
 * other type throws ClassCastException.
 */
package com.obverex.infinytrade.view;

import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Compatibility helpers for {@link PopupMenu}.
 */
public final class PopupMenuCompat {
    @Nullable
    public static View.OnTouchListener getDragToOpenListener(@NonNull Object popupMenu) {
        return ((PopupMenu) popupMenu).getDragToOpenListener();
    }
}
