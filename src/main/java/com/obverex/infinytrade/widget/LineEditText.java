/*
 * An EditText that draws its own underline, in one colour when focused and another when not, and
 * can show a clear icon in the right compound drawable slot. The constructors that take attributes
 * call initView. initView registers the view as its own focus listener and text watcher, then
 * reads the styled attributes. Focus changes and text changes together decide whether the clear
 * icon is visible. A tap that lands on the right drawable clears the text when clearing is
 * enabled, and it also reports the tap to rightClickListener.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivevan.app.R;
import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class LineEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    public boolean hasFocus;  // 是否获取了焦点
    public boolean showClear;  // 是否显示清除按钮
    public OnRightClickListener rightClickListener;
    public boolean showUnderline;
    public Paint linePaint;
    public Drawable clearIcon;
    public int focusColor;
    public int normalColor;
    /**
     * As an ARGB int, -1 is opaque white. It is the underline colour used whenever a colour
     * attribute is 0, which is also what getColor returns when the attribute is absent.
     */
    public int unsetColor = -1;  // 未设置颜色时使用的默认颜色


    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // 初始化画笔
        linePaint = new Paint();
        // A View holds only one focus listener, so a later external setOnFocusChangeListener call
        // replaces this one and stops the clear icon from reacting to focus.
        this.setOnFocusChangeListener(this);

        // 监听文本改变
        addTextChangedListener(this);

        // 加载自定义属性
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LineEditText);

        // The underline defaults to on and the clear icon to off.
        this.setIsShowUnderline(a.getBoolean(R.styleable.LineEditText_isShowUnderline, true));

        this.setIsShowClear(a.getBoolean(R.styleable.LineEditText_isShowClear, false));
        if (showClear) {
            // Compound drawables come back in left, top, right, bottom order, so index 2 is the
            // right drawable supplied in the layout, if there is one.
            clearIcon = getCompoundDrawables()[2];
            if (clearIcon == null) {
                clearIcon = getResources().getDrawable(R.mipmap.ic_launcher_app);
            }
            // setCompoundDrawables uses the drawable's bounds as they stand, so the bounds must be
            // set to the intrinsic size or the icon would not show.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
            // The icon starts hidden and only appears once the view is focused and holds text.
            setClearIconVisible(false);
        }

        this.setCursor(a.getResourceId(R.styleable.LineEditText_cursor, 0));
        this.setUnderlineSize(a.getDimensionPixelSize(R.styleable.LineEditText_line_size, 0));
        this.setUnderlineHasFocusColor(a.getColor(R.styleable.LineEditText_lineColor_click, 0));
        this.setUnderlineNormalColor(a.getColor(R.styleable.LineEditText_lineColor_unclick, 0));


        a.recycle();
        // Removing the background drops the platform's own EditText underline, so only the line
        // drawn in onDraw is visible.
        setBackground(null);
    }

    public LineEditText(Context context) {
        super(context);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新添加监听者（先移除，避免重复添加）
        this.removeTextChangedListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清除监听者
        this.removeTextChangedListener(this);
    }

    /**
     * 绘制底部的线
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!showUnderline) return;

        // This reads View.hasFocus() rather than the hasFocus field, so the colour follows the
        // real focus state at draw time.
        if (hasFocus()) {
            linePaint.setColor(focusColor);
        } else {
            linePaint.setColor(normalColor);
        }

        // The line is offset by the scroll position so it stays under the visible area when long
        // text scrolls. For example, with scrollX 120 and width 300, it runs from x 0 to 420 at y
        // measuredHeight + scrollY.
        int startX = this.getScrollX();
        int width = this.getMeasuredWidth();
        canvas.drawLine(0, this.getMeasuredHeight() + this.getScrollY(), width + startX,
                this.getMeasuredHeight() + this.getScrollY(),
                linePaint
        );
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获取焦点
        this.hasFocus = hasFocus;
        // 显示清除icon的前提条件：获取焦点，并且有输入
        // 失去焦点，隐藏
        if (this.showClear) {
            if (hasFocus) {
                // Re-entering focus with existing text brings the icon back, while an empty field
                // keeps it hidden.
                setClearIconVisible(this.getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 有焦点，显示清除icon的前提条件：获取焦点，并且有输入
        if (hasFocus && this.showClear) {
            // This runs on each edit, so deleting the last character hides the icon and typing the
            // first shows it.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                int width = getWidth();

                // The hit area lies between the left edge of the right drawable zone and the inner
                // edge of the right padding. For example, with width 300, total right padding 50
                // and right padding 10, only x from 250 to 290 counts.
                boolean isInnerRight = event.getX() > (width - getTotalPaddingRight())
                        && (event.getX() < ((width - getPaddingRight())));

                if (isInnerRight) {
                    // Clearing depends on showClear, but the listener is told about any tap in
                    // that zone whenever a right drawable is present.
                    if (showClear) {
                        this.setText("");
                    }
                    if (rightClickListener != null) {
                        this.rightClickListener.onRightClick(this);
                    }
                }

            }


        }
        // The event still goes to the superclass, so normal cursor placement and focus handling
        // happen even after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 是否显示清除按钮
     */
    public void setIsShowClear(boolean show) {
        this.showClear = show;
    }

    /**
     * 是否显示底部的线
     */
    public void setIsShowUnderline(boolean show) {
        this.showUnderline = show;
    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 设置删除按钮的显示和隐藏
     */
    public void setClearIconVisible(boolean isVisible) {
        Drawable rightDrawable = isVisible ? clearIcon : null;
        // The left, top and bottom drawables are read back and passed through unchanged, so only
        // the right slot is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]
        );
    }

    /**
     * 设置光标样式
     */
    public void setCursor(int id) {
        try {
            // 默认的 cursor
            if (id == 0) {
                id = R.drawable.shape_widget_line_edit_cursor;
            }
            // This writes TextView's private mCursorDrawableRes field through reflection. If the
            // lookup or the write throws, the stack trace is printed and the cursor keeps its
            // previous style.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置底部横线的高度
     */
    public void setUnderlineSize(float size) {
        // A size of 0, which is what getDimensionPixelSize returns for a missing attribute,
        // becomes a 2 px stroke.
        if (size == 0) size = 2;
        linePaint.setStrokeWidth(size);
    }

    /**
     * 底部有焦点时候的颜色
     */
    public void setUnderlineHasFocusColor(int color) {
        // A value of 0, meaning unset or fully transparent, falls back to unsetColor.
        if (color == 0) this.focusColor = unsetColor;
        else this.focusColor = color;
    }

    /**
     * 底部正常状态下的颜色
     */
    public void setUnderlineNormalColor(int color) {
        if (color == 0) this.normalColor = unsetColor;
        else this.normalColor = color;
    }

    public interface OnRightClickListener {
        void onRightClick(LineEditText view);
    }
}
