/*
 * Draws the switch from the checked field alone. onDraw paints a track the full padded size with
 * fully rounded ends, green when on and light grey when off, and a white knob at the right or left
 * end. setChecked is the only place the state changes, so a tap (through toggle) and a call from
 * code both redraw and notify through it. Setting the current state again does nothing. The
 * default size is 52 by 30 dp, within what the parent allows.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it; every change of
 * the checked state, by tap or by setChecked, is told to the listener.
 */
public class SwitchButton extends View implements Checkable {
    public static final int CHECKED_COLOR = 0xFF51D367;
    public static final int UNCHECKED_COLOR = 0xFFDDDDDD;
    public static final int BUTTON_COLOR = 0xFFFFFFFF;

    /**
     * Read by onDraw; change it through setChecked so the view redraws and the listener hears of
     * it.
     */
    public boolean checked;
    public OnCheckedChangeListener onCheckedChangeListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF track = new RectF();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value returns early, so the listener hears only of real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the 52 by 30 dp default unless the parent's spec is exact or smaller;
        // at density 2 that is 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height makes the track ends semicircles and lets the knob fit in one end.
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob centre sits one radius in from the right end when checked and from the left end
        // when not; a track 104 px wide and 60 px high puts it at x 74 or x 30.
        float knobX = checked ? track.right - radius : track.left + radius;
        paint.setColor(BUTTON_COLOR);
        // A radius 2 dp smaller leaves a ring of track colour around the knob.
        canvas.drawCircle(knobX, track.centerY(), radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
