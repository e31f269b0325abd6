/*
 * Shows a line of text with an optional arrow that, once it has data, opens a dialog listing
 * string items and reports the chosen one. Each constructor calls initAttributes, which inflates
 * the layout, reads the SpinnerView XML attributes and, when entries are given, passes them to
 * setMyData. setMyData builds the adapter and makes taps on the root layout call showPopup.
 * showPopup builds a new dialog each time and registers this view as the list's click listener and
 * the layout's change listener. onItemClick may write the item into the text view, closes the
 * dialog and notifies any ItemCheckListener with the old text, the new value and the index.
 */
package com.obverex.infinytrade.widget.spinnerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.SpinnerAdapter;

import java.util.ArrayList;

public class SpinnerView extends RelativeLayout implements View.OnLayoutChangeListener, AdapterView.OnItemClickListener {
	public Context context;
	public ArrayList<String> data = new ArrayList<String>();
	public RelativeLayout rootLayout;
	public LinearLayout popupLayout;
	public ListView popupList;
	public TextView textView;
	public ImageView arrowView;
	public Dialog popupDialog;
	public SpinnerAdapter adapter;
	public String hint;
	/**
	 * When true, onItemClick writes the chosen item into textView. It is changed through
	 * setIsShow.
	 */
	public boolean replaceOnSelect = true;

	public ItemCheckListener itemCheckListener;

	/**
	 * initAttributes is called with no attributes, so the child views use default values.
	 */
	public SpinnerView(Context context) {
		super(context);
		this.context = context;
		initAttributes(null);
	}

	public SpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	public SpinnerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}

	/**
	 * Every setter relies on textView, rootLayout and arrowView, which are only bound here after
	 * the layout is inflated into this view. Defaults for missing attributes are white text, a
	 * gray hint colour, 15dp converted to pixels for both sizes, and image id 0, which hides the
	 * arrow.
	 */
	public final void initAttributes(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_spinnerview, this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerView);

		int textColor = a.getColor(R.styleable.SpinnerView_mytextColor, Color.WHITE);
		int textHintColor = a.getColor(R.styleable.SpinnerView_mytextHintColor, 0xffb9b9b9);
		int textSize = a.getDimensionPixelSize(R.styleable.SpinnerView_mytextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
		int textHintSize = a.getDimensionPixelSize(R.styleable.SpinnerView_mytextHintSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
		int image_id = a.getResourceId(R.styleable.SpinnerView_myimage_id, 0);

		// 提示语
		hint = a.getString(R.styleable.SpinnerView_myhint);
		rootLayout = (RelativeLayout) findViewById(R.id.widget_rl_root);
		textView = (TextView) findViewById(R.id.widget_tv_hint);
		textView.setHint(hint);
		setTextColor(textColor);
		setTextSize(textSize);
		setTextHintColor(textHintColor);
		// setTextHintSize sets the same text size as setTextSize, so this later call decides the
		// size in use.
		setTextHintSize(textHintSize);
		arrowView = (ImageView) findViewById(R.id.widget_iv_dropdown);
		setImage(image_id);
		// 以下代码主要用于xml调用
		CharSequence[] entries = a.getTextArray(R.styleable.SpinnerView_myentries);
		if (entries != null) {
			ArrayList<String> items = new ArrayList<String>();
			for (int i = 0; i < entries.length; i++) {
				items.add(entries[i].toString());
			}
			// Without XML entries no click listener is set, so tapping does nothing until
			// setMyData is called from code.
			setMyData(items); // 传值
		}
		a.recycle();
	}

	/**
	 * @param image_id 图片资源
	 */
	public void setImage(int image_id) {
		// Only a positive id loads an image. With 0 the arrow is hidden. Any other value leaves
		// the current image and keeps the arrow visible.
		if (image_id > 0)
			arrowView.setImageResource(image_id);
		arrowView.setVisibility(image_id == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * @param image Drawable图片
	 */
	public void setImage(Drawable image) {
		arrowView.setImageDrawable(image);
	}

	/**
	 * @param color ColorStateList类
	 */
	public void setTextColor(ColorStateList color) {
		textView.setTextColor(color);
	}

	/**
	 * 设置文本颜色
	 *
	 * @param color int类
	 */
	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * 设置提示文本颜色
	 *
	 * @param color int类
	 */
	public void setTextHintColor(int color) {
		textView.setHintTextColor(color);
	}

	/**
	 * @param textSize 提示文本大小
	 */
	public void setTextHintSize(int textSize) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void setTextSize(int textSize) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * @return 文本内容
	 */
	public String getText() {
		return textView.getText().toString();
	}

	/**
	 * @param text 文本内容
	 */
	public void setText(String text) {
		// Null or empty text is ignored, so this cannot clear the text already shown.
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		}
	}

	public void setHint(String hint) {
		if (!TextUtils.isEmpty(hint)) {
			this.hint = hint;
			textView.setHint(hint);
		}
	}

	/**
	 * @param items 下拉内容集合
	 */
	public void setMyData(ArrayList<String> items) {
		// The list is held by reference. onItemClick later indexes this same list with the clicked
		// position.
		this.data = items;
		this.adapter = new SpinnerAdapter(context, data, R.layout.widget_spinner_item);
		rootLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(v);
			}
		});
	}

	/**
	 * @param replaceOnSelect true,则替换在当前textView上替换文字
	 */
	public void setIsShow(boolean replaceOnSelect) {
		this.replaceOnSelect = replaceOnSelect;
	}

	/**
	 * 弹出下拉选项对话框
	 *
	 * @param view 被点击的视图
	 */
	public final void showPopup(View view) {
		// Each call inflates a new layout and dialog and overwrites the previous fields.
		popupLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_spinner_pop, null);
		popupList = (ListView) popupLayout.findViewById(R.id.widget_spinner_pop_lv);
		popupList.setAdapter(adapter);
		popupLayout.addOnLayoutChangeListener(this);
		popupDialog = new Dialog(context, R.style.dialog_popup);
		popupDialog.setContentView(popupLayout);
		popupDialog.show();
		// 自定义Dialog宽度
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = popupDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The width is set after show(). For example, a display 1080 pixels wide gives a dialog
		// width of 864.
		p.width = (int) (d.getWidth() * 0.80); // 宽度设置为屏幕的0.8
		popupDialog.getWindow().setAttributes(p);

		popupList.setOnItemClickListener(this);

	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//获取以前的值
		String oldText = textView.getText().toString();

		if (this.replaceOnSelect) {
			textView.setText(data.get(position));
		}

		if (popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		if (itemCheckListener != null) {
			itemCheckListener.onItemChecked(oldText, data.get(position), position);
		}

	}

	/**
	 * Caps the popup layout at 500 pixels. For example, content measured at 700 high gets new
	 * params of full width by 500 high, which triggers another layout pass where the height check
	 * no longer matches.
	 */
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (v.getHeight() > 500) {
			v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500));
		}
	}

	/**
	 * 选择选项回调
	 */
	@SuppressWarnings("unused")
	public interface ItemCheckListener {
		/**
		 * @param oldValue 选中之前的值
		 * @param value    选中的值
		 * @param position 索引值
		 */
		void onItemChecked(String oldValue, String value, int position);
	}

	/**
	 * Holds a single listener, so a new one replaces the old. Passing null stops the callbacks.
	 */
	public void setOnItemCheckListener(ItemCheckListener listener) {
		itemCheckListener = listener;
	}
}
