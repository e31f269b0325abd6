/*
 * Reuses the drop-down list popup with an upward-opening layout, and repaints the arrow and list
 * backgrounds when the account mode changes: the day drawables when getAccount() equals "day", the
 * night ones for any other value.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.content.Context;

import com.brivevan.app.R;

/**
 * 向上弹出的下拉列表 
 *
 */
public class DropUpListPopupWindow extends DropDownListPopupWindow {

    public DropUpListPopupWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_drop_up_list;
    }

    @Override
    public void onAccountChanged(String data) {
        if(getAccount().equals("day")){
            // The arrow view may be absent from the layout, so it is null-checked; listView is
            // used without a check.
            if(tvArrowDown!=null)
                tvArrowDown.setBackgroundResource(R.drawable.layer_inverted_triangle_day);
            listView.setBackgroundResource(R.drawable.shape_drop_down_bg_day);
        }
        else{
            if(tvArrowDown!=null)
                tvArrowDown.setBackgroundResource(R.drawable.layer_inverted_triangle_night);
            listView.setBackgroundResource(R.drawable.shape_drop_down_bg_night);
        }

    }
}
