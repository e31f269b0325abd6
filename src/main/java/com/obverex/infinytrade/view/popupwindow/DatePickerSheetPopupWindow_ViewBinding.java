/*
 * Wires the date sheet's views and clicks in the Butter Knife binding style. The constructor finds
 * each required view in the content view, casts it into the popup's package-private field, and
 * routes cancel, done and reset to the popup's single onViewClicked through debouncing listeners.
 * unbind reverses this: it clears the popup's fields, detaches the click listeners, and then
 * defers to the base binding. A second unbind throws IllegalStateException.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BasePopupWindow_ViewBinding;
import com.obverex.infinytrade.widget.datepicker.DatePicker;

public class DatePickerSheetPopupWindow_ViewBinding extends BasePopupWindow_ViewBinding {
    public DatePickerSheetPopupWindow target;

    /**
     * These view references are kept only so unbind can detach their click listeners later.
     */
    public View cancelView;
    public View doneView;
    public View resetView;

    @Keep
    public DatePickerSheetPopupWindow_ViewBinding(final DatePickerSheetPopupWindow target, View contentView) {
        super(target, contentView);
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The quoted description is
        // used in that error message.
        view = Utils.findRequiredView(contentView, R.id.action_sheet_cancel, "field 'actionSheetCancel' and method 'onViewClicked'");
        target.actionSheetCancel = Utils.castView(view, R.id.action_sheet_cancel, "field 'actionSheetCancel'", Button.class);
        cancelView = view;
        // The debouncing listener collapses rapid repeat taps, so the popup is not dismissed and
        // notified twice for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(contentView, R.id.action_sheet_done, "field 'actionSheetDone' and method 'onViewClicked'");
        target.actionSheetDone = Utils.castView(view, R.id.action_sheet_done, "field 'actionSheetDone'", Button.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(contentView, R.id.action_sheet_reset, "field 'actionReset' and method 'onViewClicked'");
        target.actionReset = Utils.castView(view, R.id.action_sheet_reset, "field 'actionReset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The picker only gets bound into its field. It receives no click handler.
        target.datepicker = Utils.findRequiredViewAsType(contentView, R.id.datepicker, "field 'datepicker'", DatePicker.class);
    }

    @Override
    public void unbind() {
        DatePickerSheetPopupWindow target = this.target;
        // Guards against unbinding twice. target is nulled right after, so a second call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionSheetCancel = null;
        target.actionSheetDone = null;
        target.actionReset = null;
        target.datepicker = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the popup.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        resetView.setOnClickListener(null);
        resetView = null;

        // The base binding is unbound last, after this class's own fields.
        super.unbind();
    }
}
