/*
 * Bottom action sheet that wraps a date picker with cancel, done and reset controls. The
 * constructor sizes it to the full screen width and one third of the screen height, and setAccount
 * recolours the picker for the "day" theme or for any other value. Every click dismisses the sheet
 * first. Done then hands the picker's time in millis to the listener, reset hands it null, and
 * cancel does nothing further.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.base.BasePopupWindow;
import com.obverex.infinytrade.widget.datepicker.DatePicker;

/**
 * 日期选择ActionSheet
 */
public class DatePickerSheetPopupWindow extends BasePopupWindow {

    @BindView(R.id.action_sheet_cancel)
    Button actionSheetCancel;
    @BindView(R.id.action_sheet_done)
    Button actionSheetDone;
    @BindView(R.id.datepicker)
    DatePicker datepicker;

    @BindView(R.id.action_sheet_reset)
    TextView actionReset;

    /**
     * May stay null. Clicks then only dismiss the sheet. Also settable through
     * setOnDateChooseListener.
     */
    public DateChooseListener dateChooseListener;

    public DatePickerSheetPopupWindow(Context context) {
        super(context);
        setWidth(DensityUtil.getScreenWidth(context));
        // Integer division: a 1920 px tall screen gives a 640 px sheet.
        setHeight(DensityUtil.getScreenHeight(context) / 3);
        setAnimationStyle(R.style.action_sheet_animation);
        // Needs datepicker to be bound once super(context) returns, or this dereference fails.
        datepicker.setSoundEffectsEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_date_picker;
    }

    @Override
    public void setAccount(String account) {
        // account must be non-null. Any value other than "day" gets the night colours.
        if (account.equals("day")) {
            datepicker.setBlockColor(context.getResources().getColor(R.color.color_block_day));
            datepicker.setTextColor(context.getResources().getColor(R.color.color_main_text_day));
        } else {
            datepicker.setBlockColor(context.getResources().getColor(R.color.color_block_night));
            datepicker.setTextColor(context.getResources().getColor(R.color.color_main_text_night));
        }
    }

    public long getSelectedTimeMillis() {
        return datepicker.getTimeMillis();
    }

    public void show() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.action_sheet_cancel, R.id.action_sheet_done, R.id.action_sheet_reset})
    public void onViewClicked(View view) {
        // Dismissing before the switch closes the sheet for all three buttons, cancel included,
        // which has no case of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.action_sheet_done:
                if (dateChooseListener != null) {
                    dateChooseListener.onDateChosen(datepicker.getTimeMillis());
                }
                break;
            case R.id.action_sheet_reset:
                // Reset reports null rather than a time, which is why the callback takes a boxed
                // Long.
                if (dateChooseListener != null) {
                    dateChooseListener.onDateChosen(null);
                }
                break;
        }
    }

    public void setOnDateChooseListener(DateChooseListener listener) {
        this.dateChooseListener = listener;
    }

    public interface DateChooseListener {

        /**
         * Receives the picker's millis on done, or null on reset.
         */
        void onDateChosen(Long dateTimeInMillis);
    }

}
