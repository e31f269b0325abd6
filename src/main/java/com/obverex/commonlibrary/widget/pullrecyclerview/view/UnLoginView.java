/*
 * Not-logged-in placeholder that inflates view_unlogin into itself and passes taps on its login
 * button to an OnLoginClickListener. Both construction paths run initView before
 * bindClickListener, since the button reference exists only after inflation.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.commonlibrary.app.R;
import androidx.annotation.Nullable;

/**
 * @Description: 未登录视图
 */
public class UnLoginView extends LinearLayout implements View.OnClickListener {
    public View contentView;
    public View loginButton;
    public OnLoginClickListener loginClickListener;

    public UnLoginView(Context context) {
        super(context);
        initView(context);
        bindClickListener();
    }

    public UnLoginView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindClickListener();
    }

    public final void initView(Context context) {
        contentView = View.inflate(context, R.layout.view_unlogin, this);
        // contentView is this view itself, because View.inflate returns the root it attaches to;
        // only btn_login, not the whole area, receives the click.
        loginButton = contentView.findViewById(R.id.btn_login);
    }

    public final void bindClickListener() {
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is registered do nothing.
        if (loginClickListener != null) {
            loginClickListener.onLoginClick();
        }
    }

    public interface OnLoginClickListener {
        void onLoginClick();
    }

    public void setOnLoginClickListener(OnLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }
}
