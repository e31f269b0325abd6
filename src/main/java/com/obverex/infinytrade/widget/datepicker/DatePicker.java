package com.obverex.infinytrade.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.LinearLayout;

import com.obverex.infinytrade.view.ValueTickListener;

import java.util.Calendar;

/**
 * Date picker made of three wheels side by side: year, month and day. It starts on today, and the
 * day wheel follows the length of the chosen month.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public static final int YEARS_BACK = 20;

    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearPicker = addPicker(year - YEARS_BACK, year, year);
        monthPicker = addPicker(1, 12, today.get(Calendar.MONTH) + 1);
        dayPicker = addPicker(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public final NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min).setMaxValue(max).setValue(value).setValueChangeListener(this);
        picker.setTickListener(new ValueTickListener() {
            @Override
            public void onTick() {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * A new year or month sets the day wheel to that month's length, keeping the day where it fits.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == dayPicker) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getCurrentNumber(), monthPicker.getCurrentNumber() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getCurrentNumber(), days);
        dayPicker.setMaxValue(days).setValue(day);
    }

    /**
     * Turns the wheels' tick sound on or off.
     */
    @Override
    public void setSoundEffectsEnabled(boolean enabled) {
        super.setSoundEffectsEnabled(enabled);
        yearPicker.setSoundEffectsEnabled(enabled);
        monthPicker.setSoundEffectsEnabled(enabled);
        dayPicker.setSoundEffectsEnabled(enabled);
    }

    /**
     * Background of the wheels.
     */
    public void setBlockColor(int color) {
        yearPicker.setPickerBackground(color);
        monthPicker.setPickerBackground(color);
        dayPicker.setPickerBackground(color);
    }

    public void setTextColor(int color) {
        yearPicker.setTextColor(color);
        monthPicker.setTextColor(color);
        dayPicker.setTextColor(color);
    }

    /**
     * The chosen day at 00:00 local time.
     */
    public long getTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getCurrentNumber(), monthPicker.getCurrentNumber() - 1, dayPicker.getCurrentNumber());
        return calendar.getTimeInMillis();
    }
}
