package com.obverex.infinytrade.view;

import android.util.Pair;
import android.view.View;

/**
 * Places a popup next to its anchor: below it when the content fits under the anchor on screen,
 * above it otherwise.
 */
public class PopupPositionHelper {

    /**
     * first: whether the popup goes above the anchor; second: the {x, y} on screen of its top-left
     * corner, x aligned with the anchor and kept on screen.
     */
    public static Pair<Boolean, int[]> computePosition(View anchor, View contentView) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchor.getHeight();
        int screenWidth = DensityUtil.getScreenWidth(anchor.getContext());
        int screenHeight = DensityUtil.getScreenHeight(anchor.getContext());

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();

        boolean above = screenHeight - anchorLocation[1] - anchorHeight < contentHeight;
        int[] position = new int[2];
        position[0] = Math.max(0, Math.min(anchorLocation[0], screenWidth - contentWidth));
        position[1] = above ? anchorLocation[1] - contentHeight : anchorLocation[1] + anchorHeight;
        return new Pair<>(above, position);
    }
}
