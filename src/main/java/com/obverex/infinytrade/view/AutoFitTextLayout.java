/*
 * A FrameLayout that gives each added child an AutoFitHelper built from the layout's own styled
 * attributes. Every constructor ends in initAttributes, which sets sizeToFit, minTextSize and
 * precision. addView then reads those fields for each child and stores the helper in the helpers
 * map, keyed by that child, where getHelperAt and getHelper look it up.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivevan.app.R;
import com.obverex.infinytrade.widget.autofit.AutoFitHelper;

import java.util.WeakHashMap;

/**
 * 可以批量实现文字自适应长度的布局
 */

public class AutoFitTextLayout extends FrameLayout {

    //控制是否开启字体自适应
    public boolean sizeToFit;
    //最小字号
    public float minTextSize;
    //精度
    public float precision;

    //存放每个控件的辅助类
    public WeakHashMap<View, AutoFitHelper> helpers = new WeakHashMap<>();

    public AutoFitTextLayout(Context context) {
        this(context, null);
    }

    public AutoFitTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Without attrs, or for an attribute not set in XML, sizeToFit is true and the two sizes are
     * -1. addView treats -1 as leaving the helper's own value, because it only applies values
     * above zero.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取自定义属性
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AutoFitTextView,
                    defStyleAttr, 0);
            sizeToFit = arr.getBoolean(R.styleable.AutoFitTextView_sizeToFit, true);
            minTextSize = arr.getDimensionPixelSize(R.styleable.AutoFitTextView_minTextSize, -1);
            precision = arr.getFloat(R.styleable.AutoFitTextView_precision, -1);
            arr.recycle();
        } else {
            sizeToFit = true;
            minTextSize = -1;
            precision = -1;
        }
    }

    /**
     * 获取其中的文本控件的辅助类
     *
     * @param index 控件索引
     * @return 辅助类
     */
    public AutoFitHelper getHelperAt(int index) {
        // getChildAt returns null for an index out of range, and WeakHashMap.get(null) then
        // returns null.
        View textView = getChildAt(index);
        return helpers.get(textView);
    }

    /**
     * 获取其中的文本控件的辅助类
     *
     * @param view 控件对象
     * @return 辅助类
     */
    public AutoFitHelper getHelper(TextView view) {
        return helpers.get(view);
    }

    /**
     * FrameLayout在添加控件时，会调用此方法。
     * view是需要添加进来的控件。
     * 我们在这里统一为每个TextView绑定一个辅助类来实现自适应
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TextView. Any other view makes this cast throw ClassCastException
        // after super.addView has already added it.
        TextView textView = ((TextView) child);
        AutoFitHelper helper = AutoFitHelper.create(textView)
                .setEnabled(sizeToFit);
        if (precision > 0) helper.setPrecision(precision);
        if (minTextSize > 0) helper.setMinTextSize(0, minTextSize);
        helpers.put(textView, helper);
    }
}
