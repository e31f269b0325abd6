/*
 * Maps an input fraction to an output by linear interpolation between evenly spaced samples,
 * returning exactly 0 and 1 at or past the ends; values needs at least two entries.
 */
package com.obverex.infinytrade.view;

import android.view.animation.Interpolator;

public abstract class LookupTableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupTableInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With 5 values, input 0.6 gives position 2 and weight 0.4; the min keeps position + 1
        // inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
