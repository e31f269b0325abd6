/*
 * Popup window that reads its overlap-anchor and background settings from appcompat's PopupWindow
 * style attributes during construction and adjusts the vertical offset of drop-down placement.
 * Each constructor calls the platform constructor first and then initAttributes. Because
 * OVERLAP_ANCHOR_SUPPORTED is false, the overlap setting goes to PopupWindowCompat and the offset
 * overrides pass yoff through unchanged.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.StyleRes;

import androidx.annotation.AttrRes;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.PopupWindowCompat;

public class AnchoredPopupWindow extends PopupWindow {
    /**
     * Switch between two paths: true keeps overlap in overlapAnchor and shifts offsets by hand,
     * false delegates overlap to PopupWindowCompat.
     */
    public static final boolean OVERLAP_ANCHOR_SUPPORTED = false;
    public boolean overlapAnchor;

    public AnchoredPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(
                context, attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);
        // Only an explicitly set attribute changes overlap; otherwise the window keeps its
        // default.
        if (attributes.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            applyOverlapAnchor(attributes.getBoolean(
                    R.styleable.PopupWindow_overlapAnchor, false));
        }
        // The background is set from popupBackground whether or not the attribute is present.
        setBackgroundDrawable(attributes.getDrawable(
                R.styleable.PopupWindow_android_popupBackground));
        // Recycled after the last read, since a recycled typed array must not be read again.
        attributes.recycle();
    }

    public final void applyOverlapAnchor(boolean overlapAnchor) {
        if (OVERLAP_ANCHOR_SUPPORTED) {
            this.overlapAnchor = overlapAnchor;
        } else {
            PopupWindowCompat.setOverlapAnchor(this, overlapAnchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On the manual path, subtracting the anchor height moves the popup up over the anchor:
        // with yoff 10 and a 48-pixel anchor, yoff becomes -38.
        super.showAsDropDown(anchor, xoff, OVERLAP_ANCHOR_SUPPORTED && overlapAnchor
                ? yoff - anchor.getHeight() : yoff);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        // Uses the same offset rule as showAsDropDown, so an update keeps the popup in the same
        // place.
        super.update(anchor, xoff, OVERLAP_ANCHOR_SUPPORTED && overlapAnchor
                ? yoff - anchor.getHeight() : yoff, width, height);
    }

    public AnchoredPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The gravity variant applies the same offset rule.
        super.showAsDropDown(anchor, xoff, OVERLAP_ANCHOR_SUPPORTED && overlapAnchor
                ? yoff - anchor.getHeight() : yoff, gravity);
    }
}
