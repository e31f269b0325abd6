package com.obverex.infinytrade.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

/**
 * Digits-only cell of a segmented input; propertyId is its place among the cells.
 */
public class InputCellView extends InputCell {
    public final int propertyId;

    public InputCellView(Context context, int propertyId) {
        super(context);
        this.propertyId = propertyId;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
