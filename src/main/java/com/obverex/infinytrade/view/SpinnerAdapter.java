package com.obverex.infinytrade.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * List adapter for a spinner's drop-down: one text row per entry, inflated from the given layout,
 * whose root is the TextView.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, ArrayList<String> data, int layoutResId) {
        super(context, layoutResId, data);
    }
}
