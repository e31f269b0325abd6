/*
 * Keeps the text on one line by shrinking its size until it fits the view width. A separate
 * TextPaint copy, starting from the original text size, measures each candidate size, stepping
 * down 1 px at a time. Both size changes and text changes trigger a new fit.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动改变字体大小的TextView
 *
 */

public class AutoSizeTextView extends AppCompatTextView {
    public Paint paint;

    public float originalTextSize;
    public float minTextSize = 8;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single line, centered vertically, so smaller text stays centered in the same height.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setLines(1);
        initPaint();
    }

    public static float pxToSp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Divides by scaledDensity because setTextSize(float) takes sp; for example, 30 px at a
        // scaled density of 3.0 gives 10 sp.
        return px / displayMetrics.scaledDensity;
    }

    public final void initPaint() {
        paint = new TextPaint();
        paint.set(getPaint());
        // Captured once, after the attributes are applied; each fit starts from this size so the
        // text can grow back.
        originalTextSize = getTextSize();
    }

    public final void fitText(String text, int viewWidth) {
        if (viewWidth > 0) {
            int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
            float trySize = originalTextSize;
            paint.setTextSize(trySize);

            // Steps down 1 px at a time; once trySize reaches minTextSize (8 px) the loop stops,
            // even if the text is still too wide.
            while ((paint.measureText(text) > availableWidth)) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }
            setTextSize(pxToSp(getContext(), trySize));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitText(getText().toString(), w);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        // getWidth() is 0 before layout, so this call does nothing until then and onSizeChanged
        // performs the first fit.
        fitText(text.toString(), getWidth());
        super.onTextChanged(text, start, before, after);
    }
}
