package com.obverex.infinytrade.view;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Compatibility helpers for {@link PopupMenu}.
 */
public final class PopupMenuCompat {
    @MaybeNull
    public static View.OnTouchListener getDragToOpenListener(@MarkerAnnotation Object popupMenu) {
        // Any argument that is not a PopupMenu throws ClassCastException.
        return ((PopupMenu) popupMenu).getDragToOpenListener();
    }
}
