/*
 * A quantity entry widget: an EditText between plus and minus buttons, stepping by tick and
 * limited to tick's number of decimals. The input filter rejects keystrokes that would break the
 * number format: extra decimals, leading zeros, too many integer digits, or a dot when tick is
 * whole. The text watcher reports each parseable value to textChangeListener, reports 0 for empty
 * input, and reports out-of-range values to overloadListener. increase and decrease do the same
 * range checks before writing a rounded value back into the field. Call setTick before typing
 * starts so the filter and rounding use the right decimal count.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.StringUtils;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class TradeInputView extends LinearLayout {
    public static final int TYPE_LOW = 0;
    //中
    public static final int TYPE_MID = 1;
    //高
    public static final int TYPE_HIGH = 2;

    /**
     * A value of -1 means the integer part has no length limit.
     */
    public int maxIntLength = -1;
    public float tick = 1;
    /**
     * This is derived from tick by setTick. It drives both the filter and the rounding in increase
     * and decrease.
     */
    public int tickDecimals = 0;   //点差小数位
    public double minNumber = 0.0;
    public double maxNumber = Double.MAX_VALUE;

    public String currentText;    //当前数量
    public TextView addButton;
    public TextView minusButton;
    public EditText editText;

    public OnValueChangedListener textChangeListener;
    public OnOverloadListener overloadListener;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty string and a lone "." are skipped because they cannot be parsed. Any other
            // text the filter lets through is reported as a double.
            if (null != textChangeListener && !StringUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                currentText = s.toString();
                textChangeListener.onValueChanged(Double.valueOf(currentText));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                double value = Double.parseDouble(s.toString());
                if (null != overloadListener) {
                    // A value below the minimum reports TYPE_LOW with minNumber, and one above the
                    // maximum reports TYPE_MID with maxNumber. The text itself is left as typed.
                    if (value < minNumber) {
                        overloadListener.onOverload(TYPE_LOW, minNumber);
                    } else {
                        if (value > maxNumber) {
                            overloadListener.onOverload(TYPE_MID, maxNumber);
                        }
                    }
                }
            } else {
                if (null != textChangeListener) {
                    // Clearing the field reports 0, since onTextChanged skips empty text.
                    textChangeListener.onValueChanged(0d);
                }
            }
        }
    };

    public TradeInputView(Context context) {
        this(context, null);
    }

    public TradeInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        // Only the hint attribute is read here. If present, it also becomes currentText.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TradeInputView);
        String attrHint = typedArray.getString(R.styleable.TradeInputView_ed_hint);
        if (!TextUtils.isEmpty(attrHint)) {
            setHint(attrHint);
        }
        typedArray.recycle();
    }

    public TradeInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void addOnTextChangeListener(OnValueChangedListener listener) {
        this.textChangeListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setTick(float tick) {
        if (tick <= 0) return;
        // Whole ticks use 0 decimals. Otherwise the decimals are counted from the float's plain
        // string with trailing zeros stripped. For example, 0.05f gives "0.05", whose dot is at
        // index 1 in a length of 4, so 2 decimals. A tick of 2.0f gives 0.
        if ((int) tick == tick) {
            tickDecimals = 0;
        } else {
            String tickStr = new BigDecimal(String.valueOf(tick)).stripTrailingZeros().toPlainString();
            int index = tickStr.indexOf(".");
            if (index > -1) {
                tickDecimals = tickStr.length() - index - 1;
            }
        }
        this.tick = tick;
    }

    public double getTick() {
        return tick;
    }

    public void setMaxIntLength(int maxIntLength) {
        this.maxIntLength = maxIntLength;
    }


    public void setMaxNumber(double maxNumber) {
        // A 0 maximum is ignored, keeping the previous one, which is Double.MAX_VALUE if none was
        // set.
        if (maxNumber == 0) return;
        this.maxNumber = maxNumber;
    }

    /**
     * 设置最小值
     */
    public void setMinNumber(double minNumber) {
        this.minNumber = minNumber;
    }

    public void setOnOverloadListener(OnOverloadListener listener) {
        this.overloadListener = listener;
    }

    /**
     * editText过滤多余的数字格式
     *
     * @return InputFilter
     */
    public InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String sourceStr = source.toString();
                String destStr = dest.toString();
                // Under the InputFilter contract, returning "" drops the inserted text and
                // returning null at the end accepts it unchanged. Empty sources, such as
                // deletions, are returned as empty.
                if (TextUtils.isEmpty(sourceStr)) {
                    return "";
                }
                // When decimals are allowed, a dot or a 0 typed into an empty field becomes "0.".
                // So with tick 0.01, typing "0" shows "0.".
                if (sourceStr.equals(".") && destStr.length() == 0) {
                    if (tickDecimals > 0) {
                        return "0.";
                    } else {
                        return "";
                    }
                }

                if (tickDecimals > 0 && sourceStr.equals("0") && destStr.length() == 0) {
                    return "0.";
                }

                // With a whole tick, a dot is never accepted.
                if (tickDecimals == 0) {
                    if (sourceStr.equals(".")) {
                        return "";
                    }
                }

                //不允许在数字前面补0
                if (dstart == 0 && sourceStr.equals("0") && destStr.length() != 0 && destStr.charAt(0) != '.') {
                    return "";
                }
                if (destStr.contains(".")) {
                    int i = destStr.indexOf(".");
                    // decimalsAfterDot counts the digits after the dot. indexOfStart >= 0 means the edit
                    // is after the dot. For "1.25" with 2 decimals, typing at the end makes 3,
                    // which is rejected.
                    int decimalsAfterDot = dest.length() - (i + 1);
                    int indexOfStart = dend - (i + 1);
                    if (indexOfStart >= 0) {
                        decimalsAfterDot++;
                        if (decimalsAfterDot > tickDecimals) {
                            return "";
                        }
                    }
                    // For an edit before the dot in text that starts with '0', any position after
                    // the first character is rejected. For example, "0.5" cannot become "03.5".
                    if (indexOfStart < 0 && destStr.length() != 0 && destStr.charAt(0) == '0' && dend > 0) {
                        return "";
                    }
                }

                // With a dot present, an edit at or before the dot may not make the integer part
                // longer than maxIntLength. Without a dot, the whole text may not grow past it
                // unless the insertion contains a dot. For example, with a maximum of 3, "123"
                // rejects "4" but accepts ".".
                if (maxIntLength != -1) {
                    int destLength = dest.toString().length();
                    int index = destStr.indexOf(".");
                    if (destStr.contains(".")) {
                        if (dstart <= index) {
                            if (dest.toString().substring(0, index).length() + source.length() > maxIntLength) {
                                return "";
                            }
                        }
                    } else {
                        if (destLength + source.length() > maxIntLength && sourceStr.indexOf('.') == -1) {
                            return "";
                        }
                    }
                }

                // When the source equals ".", a dot placed where more than tickDecimals characters
                // would follow it is rejected. For example, with 2 decimals, "12345" cannot take a
                // dot at position 2.
                if (source.equals(".") && dest.subSequence(dstart,
                        dest.length()).length() > tickDecimals) {
                    return "";
                }

                return null;
            }
        };
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.view_trade_input, this);
        addButton = findViewById(R.id.tv_add);
        editText = findViewById(R.id.ed);
        // Long press, text selection and the selection action mode are all disabled, and each
        // callback returns false, so no copy or paste menu opens. The no-extract-UI flag keeps the
        // fullscreen keyboard editor off.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        minusButton = findViewById(R.id.tv_minus);
        editText.addTextChangedListener(textWatcher);
        // setFilters replaces the EditText's filter list, so the one numeric filter is the only
        // one active.
        editText.setFilters(new InputFilter[]{getInputFilter()});
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentText = editText.getText().toString().trim();
                increase(currentText);
            }
        });
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentText = editText.getText().toString().trim();
                decrease(currentText);
            }
        });
    }

    public void increase(String currentText) {
        // Empty text or a lone dot counts as 0, so the first plus press shows one tick. The sum is
        // rounded to tickDecimals. For example, 1.2 plus a 0.1 tick gives 1.3.
        double originalNum = !StringUtils.isEmpty(currentText) && !".".equals(currentText) ? Double.parseDouble(currentText) : 0;
        double afterAdd = NumberUtils.add(originalNum, tick);
        double add = NumberUtils.round(afterAdd, tickDecimals);

        // Going over the maximum only notifies the listener. The text stays as it was.
        if (add > maxNumber) {
            if (overloadListener != null) {
                overloadListener.onOverload(TYPE_MID, maxNumber);
            }
            return;
        }
        // A whole result is written without decimals, so 3.0 shows as "3". Other results go
        // through NumberUtils.format.
        int i = (int) add;
        setTextAndCursor(i == add ? String.valueOf(i) : NumberUtils.format(add), true);
    }

    public void setTextAndCursor(String text, boolean moveToEnd) {
        if (!editText.isCursorVisible()) {
            editText.setCursorVisible(true);
        }
        editText.setText(text);
        if (moveToEnd) {
            editText.setSelection(editText.length());
        }
    }

    public void resetWithHint(String hint, boolean isTyping) {
        // The watcher is detached while clearing, so the reset does not send onValueChanged(0) or
        // range checks to the listeners.
        editText.removeTextChangedListener(textWatcher);
        editText.setText("");
        editText.addTextChangedListener(textWatcher);
        currentText = hint;
        editText.setHint(hint);
        editText.setCursorVisible(isTyping);
    }

    public void setHint(String hint) {
        currentText = hint;
        editText.setHint(hint);
        editText.setCursorVisible(true);
    }

    public void setText(String text) {
        if (!editText.isCursorVisible()) {
            editText.setCursorVisible(true);
        }
        editText.setText(text);
    }

    public void decrease(String currentText) {
        // Unlike increase, empty text or a lone dot does nothing here. A result below the minimum
        // only notifies overloadListener with TYPE_LOW.
        if (!StringUtils.isEmpty(currentText) && !".".equals(currentText)) {
            double originalNum = Double.parseDouble(currentText);
            double afterMin = NumberUtils.subtract(originalNum, tick);
            double rounded = NumberUtils.round(afterMin, tickDecimals);

            if (rounded < minNumber) {
                if (overloadListener != null) {
                    overloadListener.onOverload(TYPE_LOW, minNumber);
                }
                return;
            }
            int i = (int) rounded;
            setTextAndCursor(i == rounded ? String.valueOf(i) : NumberUtils.format(rounded), true);
        }

    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public interface OnOverloadListener {
        void onOverload(int overloadType, double risk);
    }

    public interface OnValueChangedListener {
        void onValueChanged(double value);
    }
}
