/*
 * Builds a labelled input row that shows either a free-text EditText or a SpinnerView picker,
 * inflated from a layout and configured from XML attributes. initView reads the styled attributes,
 * applies the label, colors, padding, password handling and spinner choices, then calls
 * showInputMode last to reveal the chosen child. Because the color setters route by which child is
 * visible, during initView they act on the layout's initial visibility. getText reads from the
 * child that inputMode selects, and most setters treat a zero or null argument as "leave
 * unchanged".
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevan.app.R;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.widget.spinnerview.SpinnerView;

import java.util.ArrayList;
import java.util.List;

public class InputView extends RelativeLayout {

    public View contentView;
    public TextView leftTextView;
    public SpinnerView spinnerView;
    public String hint;
    public EditText editText;
    public boolean enabled;
    public String text;
    /**
     * 1 selects the EditText and 2 the SpinnerView. Any other value shows neither child through
     * showInputMode and makes getText return null.
     */
    public int inputMode = 1;
    /**
     * A value of 0 means the label keeps its layout ems, because the setters skip 0.
     */
    public int leftTextMinEms;
    public int leftTextMaxEms;
    public boolean passwordMode;
    /**
     * Holds choices from the data attribute or setData, and stays null when neither supplied any.
     */
    public ArrayList<String> spinnerData;

    public InputView(Context context) {
        // Builds the child views with the default attribute values.
        super(context);
        initView(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {

        // With attachToRoot true, inflate returns this view itself, so child 0 is the layout's top
        // view, which every padding setter adjusts as contentView.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_input_view, this, true);
        this.contentView = root.getChildAt(0);
        this.leftTextView = root.findViewById(R.id.tv_widget_input_view);
        this.editText = root.findViewById(R.id.et_widget_input_view);
        this.spinnerView = root.findViewById(R.id.sv_widget_input_view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        this.hint = typedArray.getString(R.styleable.InputView_hint);
        this.text = typedArray.getString(R.styleable.InputView_leftTitle);
        // When viewType is absent, the field's initial value of 1 (text mode) is kept.
        this.inputMode = typedArray.getInt(R.styleable.InputView_viewType, this.inputMode);
        this.enabled = typedArray.getBoolean(R.styleable.InputView_isEnabled, true);
        this.leftTextMinEms = typedArray.getInt(R.styleable.InputView_minEms, 0);
        this.leftTextMaxEms = typedArray.getInt(R.styleable.InputView_maxEms, 0);
        this.passwordMode = typedArray.getBoolean(R.styleable.InputView_ispassword, false);

        Drawable leftImage = typedArray.getDrawable(R.styleable.InputView_leftImage);
        // When underLineDrawable is absent, the default layer is used, so the row always gets a
        // background unless the attribute resolves to 0.
        int underlineDrawable = typedArray.getResourceId(R.styleable.InputView_underLineDrawable, R.drawable.layer_input_line_bg);
        int contentPadding = typedArray.getDimensionPixelSize(R.styleable.InputView_contentSpace, 0);
        // dp
        int defaultContentPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        // Each side space defaults to 0, which the setters below treat as "not set".
        int contentBottomSpace = typedArray.getDimensionPixelSize(R.styleable.InputView_bottomSpace, 0);
        int ContentTopSpace = typedArray.getDimensionPixelSize(R.styleable.InputView_topSpace, 0);
        int ContentLeftSpace = typedArray.getDimensionPixelSize(R.styleable.InputView_leftSpace, 0);
        int contentRightSpace = typedArray.getDimensionPixelSize(R.styleable.InputView_rightSpace, 0);
        int leftTextRightMargin = typedArray.getDimensionPixelSize(R.styleable.InputView_leftTextRightMargin, 0);
        // Because the color setters return early on 0, an attribute that resolves to fully
        // transparent 0 leaves the widget's own color in place instead of applying it.
        int hintColor = typedArray.getColor(R.styleable.InputView_textColorHint, Color.parseColor("#B9B9B9"));
        int textColor = typedArray.getColor(R.styleable.InputView_contextColor, Color.parseColor("#FFFFFF"));

        this.editText.setEnabled(this.enabled);
        // In password mode the watcher stays registered, but it never clears anything, because the
        // password input type differs from plain TYPE_CLASS_NUMBER.
        addZeroClearWatcher();
        setLeftTextMinEms(this.leftTextMinEms);
        setLeftTextMaxEms(this.leftTextMaxEms);
        if (this.passwordMode) {
            applyPasswordMode();
        }

        // The array is null when the attribute is absent, and then spinnerData stays null.
        CharSequence[] spinnerData = typedArray.getTextArray(R.styleable.InputView_data);
        if (spinnerData != null) {
            this.spinnerData = new ArrayList<>();
            for (int i = 0; i < spinnerData.length; i++)
                this.spinnerData.add(spinnerData[i].toString());
        }
        //左边标题
        leftTextView.setText(text);
        //右边的三角形
        int spinnerImage = typedArray.getResourceId(R.styleable.InputView_rightSpinnerViewImage, 0);
        // When the attribute is absent, 0 is passed straight to the spinner.
        spinnerView.setImage(spinnerImage);

        //提示的颜色
        setHintTextColor(hintColor);
        //输入文字的颜色
        setContextTextColor(textColor);
        // 左边的图标
        setLeftImage(leftImage);
        //底部的背景
        setUnderLineDrawable(underlineDrawable);
        //设置左内间距
        setContentLeftSpace(ContentLeftSpace);
        //设置右内间距
        setContentRightSpace(contentRightSpace);
        //设置底部内间距
        setContentBottomSpace(contentBottomSpace);
        //设置顶部内间距
        setContentTopSpace(ContentTopSpace);
        // Explicit side spaces take precedence, and contentSpace is used only when all four are 0.
        // For example, contentSpace 16px gives padding 16 left, 0 top, 16 right and 10dp bottom. A
        // contentSpace of 0 leaves the layout's padding untouched.
        if (ContentLeftSpace == 0 && contentRightSpace == 0
                && ContentTopSpace == 0 && contentBottomSpace == 0) {
            setContentPadding(contentPadding, defaultContentPaddingBottom);
        }

        setLeftTextRightMargin(leftTextRightMargin);
        // This must come after the color setters only in the sense that those setters saw the
        // pre-reveal visibility. The hint and spinner data are applied here when the child goes
        // from GONE to visible.
        showInputMode(inputMode);
        // Recycling must wait until every attribute has been read, including the late reads of
        // data and rightSpinnerViewImage.
        typedArray.recycle();
    }

    //数字输入时，单独输入的0会被清空
    public final void addZeroClearWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses exact equality, so TYPE_CLASS_NUMBER with any extra variation flags skips
                // this watcher. The password type set by applyPasswordMode also skips it.
                if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                    String baseText = editable.toString();
                    int length = editable.toString().length();
                    // Only a lone "0" is cleared, while "05" or "10" stay as typed. The clear
                    // fires this callback again with empty text, which is a no-op.
                    if (length == 1 && baseText.equals("0")) {
                        editable.clear();
                    }
                }
            }
        });
    }

    /**
     * The top padding is forced to 0, overwriting any top space set before.
     */
    public void setContentPadding(int padding, int bottomPadding) {
        if (padding == 0) {
            return;
        }
        this.contentView.setPadding(padding, 0, padding, bottomPadding);
    }

    /**
     * Masks input and blocks the long-press and selection menu. Returning false from
     * onCreateActionMode stops the copy/paste action mode from starting.
     */
    public final void applyPasswordMode() {
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.editText.setLongClickable(false);
        this.editText.setTextIsSelectable(false);
        // This replaces any existing IME options with only the no-extract flag, so the full-screen
        // landscape editor is not used.
        this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * The result depends on inputMode, not on which child is visible, so a caller that only called
     * showInputMode(2) still reads the EditText while inputMode is 1.
     */
    public String getText() {
        if (this.inputMode == 1) {
            return this.editText.getText().toString();
        }
        if (this.inputMode == 2) {
            return this.spinnerView.getText();
        }
        return null;
    }

    /**
     * Each side setter changes only its own side and keeps the other three. Passing 0 is ignored,
     * so these setters cannot reset a side to zero.
     */
    public void setContentBottomSpace(int bottomSpace) {
        if (bottomSpace == 0) {
            return;
        }
        this.contentView.setPadding(this.contentView.getPaddingLeft(), this.contentView.getPaddingTop(), this.contentView.getPaddingRight(), bottomSpace);
    }

    public void setContentLeftSpace(int leftSpace) {
        if (leftSpace == 0) {
            return;
        }
        this.contentView.setPadding(leftSpace, this.contentView.getPaddingTop(), this.contentView.getPaddingRight(), this.contentView.getPaddingBottom());
    }

    public void setContentRightSpace(int rightSpace) {
        if (rightSpace == 0) {
            return;
        }
        this.contentView.setPadding(this.contentView.getPaddingLeft(), this.contentView.getPaddingTop(), rightSpace, this.contentView.getPaddingBottom());
    }

    public void setContentTopSpace(int topSpace) {
        if (topSpace == 0) {
            return;
        }
        this.contentView.setPadding(this.contentView.getPaddingLeft(), topSpace, this.contentView.getPaddingRight(), this.contentView.getPaddingBottom());
    }

    /**
     * The EditText wins when it is visible, otherwise a visible spinner is used. If neither child
     * is visible, the color is dropped.
     */
    public void setContextTextColor(int color) {
        if (color == 0) {
            return;
        }
        if ((this.editText != null) && (this.editText.getVisibility() == View.VISIBLE)) {
            this.editText.setTextColor(color);
        } else if ((this.spinnerView != null) && (this.spinnerView.getVisibility() == View.VISIBLE)) {
            this.spinnerView.setTextColor(color);
        }
    }

    public void setContextTextColor(ColorStateList color) {
        if (color == null) {
            return;
        }
        if (this.editText != null && this.editText.getVisibility() == View.VISIBLE) {
            this.editText.setTextColor(color);
        } else if (this.spinnerView != null && this.spinnerView.getVisibility() == View.VISIBLE) {
            this.spinnerView.setTextColor(color);
        }
    }

    /**
     * A copy of the list is stored even when it is not applied. The spinner only receives a
     * non-empty list while it is visible. showInputMode(2) passes the stored list on later.
     */
    public void setData(List<String> dataList) {
        // A copy of the list is stored even when it is not applied. The spinner only receives a non-empty
        // list while it is visible. showInputMode(2) passes the stored list on later.
        spinnerData = dataList == null ? null : new ArrayList<>(dataList);
        if ((this.spinnerView != null) && (this.spinnerView.getVisibility() == View.VISIBLE)) {
            if ((this.spinnerData != null) && (this.spinnerData.size() != 0))
                this.spinnerView.setMyData(this.spinnerData);
        }
    }

    /**
     * Unlike the text color setter, the else branch targets the spinner whenever the EditText is
     * not visible, without checking the spinner's visibility or nullness.
     */
    private void setHintTextColor(int color) {
        if (color == 0) {
            return;
        }
        if ((this.editText != null) && (this.editText.getVisibility() == View.VISIBLE)) {
            this.editText.setHintTextColor(color);
        } else {
            this.spinnerView.setTextHintColor(color);
        }
    }

    public void setLeftImage(Drawable leftImage) {
        if (leftImage == null) {
            return;
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first or the icon may not appear.
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(), leftImage.getMinimumHeight());
        this.leftTextView.setCompoundDrawables(leftImage, null, null, null);
    }

    public void setLeftTextMaxEms(int ems) {
        if (ems == 0) {
            return;
        }
        this.leftTextView.setMaxEms(ems);
    }

    public void setLeftTextMinEms(int ems) {
        if (ems == 0) {
            return;
        }
        this.leftTextView.setMinEms(ems);
    }

    public void setLeftTextRightMargin(int rightMargin) {
        if (rightMargin == 0) {
            return;
        }
        // The cast requires the label's parent to supply RelativeLayout.LayoutParams. Re-setting
        // the params triggers a new layout with the margin.
        LayoutParams params = (LayoutParams) this.leftTextView.getLayoutParams();
        params.rightMargin = rightMargin;
        this.leftTextView.setLayoutParams(params);
    }

    /**
     * Writes both children whatever the mode, so switching modes later shows the same content.
     */
    public void setText(String content) {
        this.editText.setText(content);
        this.spinnerView.setText(content);
    }

    /**
     * Only ever reveals a child and never hides the other. The hint and data are applied only on a
     * GONE-to-visible change, so a repeated call does nothing. Values other than 1 and 2 are
     * ignored.
     */
    public final void showInputMode(int inputMode) {
        switch (inputMode) {
            case 1:
                if (this.editText.getVisibility() == View.GONE) {
                    this.editText.setVisibility(VISIBLE);
                    this.editText.setHint(this.hint);
                }
                return;
            case 2:
                if (this.spinnerView.getVisibility() == View.GONE) {
                    this.spinnerView.setVisibility(VISIBLE);
                    this.spinnerView.setHint(this.hint);
                    // Runs after the spinner becomes visible, because setData only forwards to a
                    // visible spinner.
                    setData(this.spinnerData);
                }
                return;
        }
    }

    public void setUnderLineDrawable(int drawable) {
        if (drawable == 0) {
            return;
        }
        setBackgroundResource(drawable);
    }

    public EditText getmEditText() {
        return this.editText;
    }

    public SpinnerView getmSpinnerView() {
        return this.spinnerView;
    }

}
