package com.obverex.infinytrade.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One number field of a segmented input such as an IP address.
 */
public class InputCell extends AppCompatEditText {

    public InputCell(Context context) {
        super(context);
    }
}
