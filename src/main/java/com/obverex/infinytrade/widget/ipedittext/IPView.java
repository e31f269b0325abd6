/*
 * Supplies BaseInputView with the settings for an input split into cells: a "." separator, at most
 * three characters per cell, a fixed child count of nine, the look of each text view, and
 * InputCellView as the cell type.
 */
package com.obverex.infinytrade.widget.ipedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.obverex.infinytrade.view.BaseInputView;
import com.obverex.infinytrade.view.InputCell;
import com.obverex.infinytrade.view.InputCellView;

public class IPView extends BaseInputView {
	public IPView(Context context) {
		super(context);
	}

	public IPView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IPView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public String getSeparatorText() {
		return ".";
	}

	@Override
	public int getCellMaxLength() {
		return 3;
	}

	@Override
	public int getChildCount() {
		return 9;
	}

	@Override
	public void styleTextView(TextView textView) {
		// Bottom padding of 5, fake bold drawing, a white background and centred text are applied
		// to each text view passed in.
		textView.setPadding(0, 0, 0, 5);
		textView.getPaint().setFakeBoldText(true);
		textView.setBackgroundColor(getResources().getColor(android.R.color.white));
		textView.setGravity(Gravity.CENTER);
	}

	@Override
	public void bindCell(InputCell newCell) {

	}

	@Override
	public InputCell createCell(int propertyId) {
		// Each cell gets this view's context and the id chosen by the caller.
		return new InputCellView(getContext(), propertyId);
	}
}
