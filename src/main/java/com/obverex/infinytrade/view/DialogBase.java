/*
 * Base for dialogs whose layout comes from the subclass. onCreate inflates getContentView, sets it
 * as content, passes the view to ThemeManager, binds ButterKnife targets on this dialog into
 * mUnbinder, enables back-key and outside-touch cancel, then calls onInit. Subclasses supply the
 * layout id and may override onInit.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.StyleRes;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.brivevan.app.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog常用基类
 */
public abstract class DialogBase extends Dialog {

    public Context mContext;
    public Unbinder mUnbinder;

    public DialogBase(@NonNull Context context) {
        // default dialog theme resource
        this(context, R.style.dialog_popup);
        // The delegated constructor has already stored the context, so this assigns the same value
        // again.
        mContext = context;
    }

    public DialogBase(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DialogBase(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public abstract int getContentView();

    /**
     * Hook for subclasses, called at the end of {@link #onCreate(Bundle)}.
     */
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent means the root element's layout_ attributes have no parent
        // to apply to.
        View view = LayoutInflater.from(mContext).inflate(getContentView(), null);
        setContentView(view);
        ThemeManager.getInstance().applyTheme(view);

        // Binding must follow setContentView, because the annotated views are looked up in the
        // content just set.
        mUnbinder = ButterKnife.bind(this);
        setCancelable(true);// 点击外部&点击back键都可以取消
        setCanceledOnTouchOutside(true);
        // Runs last, so subclass setup sees bound views and the cancel settings already applied.
        onInit(savedInstanceState);
    }
}
