/*
 * Builds a search input from an inflated layout holding a search icon, an edit field and a clear
 * icon, configured from XML attributes. The two-argument constructor inflates first, then reads
 * the styled attributes, then looks up each child by id and applies its settings through the
 * public setters. Those setters need the child fields already assigned. Clicking the clear icon
 * empties the field. Callers can later attach text watchers or change the text, hint, colors,
 * size, icons and length limit.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivevan.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchBar extends LinearLayout {

    public ImageView clearIcon;
    public EditText editText;
    public ImageView searchIcon;


    /**
     * Passes null attributes, so every styled value falls back to its default.
     */
    public SearchBar(Context context) {
        this(context, null);
    }


    /**
     * Attaches the children directly to this view; this must run before any findViewById call.
     */
    public final void initViews(Context context) {
        View.inflate(context, R.layout.view_search, this);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setClearRes(int res) {
        clearIcon.setImageResource(res);
    }

    public void setHint(int id) {
        editText.setHint(id);
    }

    public void setSearchRes(int res) {
        searchIcon.setImageResource(res);
    }

    public void setText(int id) {
        editText.setText(id);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setTextHintColor(int color) {
        editText.setHintTextColor(color);
    }


    /**
     * Replaces any existing filters on the field with a character filter followed by a length cap.
     */
    public void setTextMaxLength(int max) {
        InputFilter[] filters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The whole inserted chunk must match, so typing or pasting "ab1" passes
                        // while "a b" or "-" is dropped entirely. Returning null keeps the
                        // insertion as is, and returning an empty string discards it. On deletion
                        // the source is empty, so the empty replacement still lets the delete
                        // happen.
                        Pattern alphanumericPattern = Pattern.compile("^[A-Za-z0-9]+");
                        Matcher alphanumericMatcher = alphanumericPattern.matcher(source);
                        if (!alphanumericMatcher.matches()){
                            return "";
                        }
                        return null; }},
                new InputFilter.LengthFilter(max)};
        editText.setFilters(filters);
    }


    /**
     * Treated as raw pixels, not scaled pixels.
     */
    public void setTextSize(int px) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public SearchBar(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchViewStyle);
        // Attributes are read by index into SearchViewStyle; a missing icon yields resource id 0.
        int searchRes = typedArray.getResourceId(7, 0);
        // The default is 15dp converted for the screen density, for example 45 px at density 3.0.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        String text = typedArray.getString(1);
        int textSize = typedArray.getDimensionPixelSize(6, defaultSize);
        int textColor = typedArray.getColor(2, Color.BLACK);
        // Without this attribute the cap is Integer.MAX_VALUE, which in practice means no limit.
        int maxLength = typedArray.getInt(5, Integer.MAX_VALUE);
        String hint = typedArray.getString(3);
        int hintColor = typedArray.getColor(4, 0xff9b9b9b);
        int clearRes = typedArray.getResourceId(0, 0);
        // All values are copied out before recycling, because the array must not be read
        // afterwards.
        typedArray.recycle();
        // Each child is looked up just before its setter runs, since each setter dereferences its
        // field.
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        setSearchRes(searchRes);
        editText = (EditText) findViewById(R.id.et);
        setText(text);
        setTextColor(textColor);
        setTextSize(textSize);
        setHint(hint);
        setTextHintColor(hintColor);
        // Runs even without the attribute, so the alphanumeric filter is installed on every
        // instance.
        setTextMaxLength(maxLength);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        setClearRes(clearRes);
          clearIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Watchers added through addTextWatcher are notified of this change just as they
                // are for typed edits.
                editText.setText("");
             }
        });
    }

    /**
     * Watchers accumulate; each one added stays attached alongside the earlier ones.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
