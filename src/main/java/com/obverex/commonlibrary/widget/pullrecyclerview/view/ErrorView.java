/*
 * Error placeholder that inflates view_error into itself and passes a click anywhere on it to a
 * registered listener. Both construction paths inflate first and then bind the click, since the
 * listener is set on contentView.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.commonlibrary.app.R;
import androidx.annotation.Nullable;

/**
 * @Description: 错误视图
 */
public class ErrorView extends LinearLayout implements View.OnClickListener {
    public View contentView;
    public OnErrorClickListener errorClickListener;

    public ErrorView(Context context) {
        super(context);
        initView(context);
        bindClickListener();
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindClickListener();
    }


    public final void initView(Context context) {
        // With a non-null root, View.inflate attaches the layout and returns that root, so
        // contentView is this ErrorView and its whole area is clickable.
        contentView = View.inflate(context, R.layout.view_error, this);
    }

    public final void bindClickListener() {
        contentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (errorClickListener != null) {
            errorClickListener.onErrorClick();
        }
    }

    public interface OnErrorClickListener {
        void onErrorClick();
    }

    public void setOnErrorClickListener(OnErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }
}
