/*
 * Placeholder layout for an empty list. Every constructor ends in the three-argument one, which
 * inflates view_empty into this LinearLayout and keeps its tip text view; callers then set the
 * text and, if they want, an image.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonlibrary.app.R;
import androidx.annotation.Nullable;

/**
 * @Description: 空视图
 */
public class EmptyView extends LinearLayout {
    public ImageView imageView;
    public TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * View.inflate attaches the layout to this view, so textView is set once construction
     * finishes.
     */
    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.view_empty, this);
        textView = (TextView) view.findViewById(R.id.tv_tip);
    }


    public void setEmptyText(int resId) {
        textView.setText(resId);
    }

    public void setEmptyText(CharSequence textString){
        textView.setText(textString);
    }

    /**
     * imageView is looked up on the first call only. A positive id shows that image; 0 or a
     * negative value hides the image with GONE, so it takes no space.
     */
    public void setImageRes(int resId) {
        if (imageView == null) {
            imageView = (ImageView) findViewById(R.id.iv_tip);
        }
        if (resId > 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }
}
