package com.obverex.infinytrade.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevan.app.R;

/**
 * 自定义的toast，显示居中
 */
public class CustomToast {
    /**
     * The constant DURATION_SHORT.
     */
    public static final int DURATION_SHORT = 0;
    /**
     * The constant DURATION_LONG.
     */
    public static final int DURATION_LONG = 1;

    /**
     * The enum Toast type.
     */
    public enum ToastType {
        ERROR,
        TIP;

        /**
         * Get all toast type [].
         *
         * @return the toast type [ ]
         */
        public static ToastType[] getAll() {
            return new ToastType[]{ERROR, TIP};
        }
    }

    /**
     * One Toast and TextView are shared by all instances. Each new message replaces the content of
     * the one showing.
     */
    public static TextView textView;
    public static Toast toast;

    public CustomToast(Context context, CharSequence msg, int duration, ToastType type) {
        if (toast == null) {
            // Built only once, from the application context. The layout root must be a
            // TextView.
            Context appContext = context.getApplicationContext();
            textView = (TextView) LayoutInflater.from(appContext).inflate(R.layout.toast, null);
            toast = new Toast(appContext);
            toast.setView(textView);
        }
        textView.setText(msg);

        // Any type other than TIP, including null, gets the error icon.
        if (type == ToastType.TIP) {
            Drawable top = context.getResources().getDrawable(R.drawable.ic_toast_tip);
            // setCompoundDrawables draws nothing without bounds.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            textView.setCompoundDrawables(null, top, null, null);
        } else {
            Drawable top = context.getResources().getDrawable(R.drawable.ic_common_error);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            textView.setCompoundDrawables(null, top, null, null);
        }

        // DURATION_SHORT and DURATION_LONG are 0 and 1, the same values as Toast.LENGTH_SHORT and
        // LENGTH_LONG.
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 错误信息的自定义toast
     */
    public static CustomToast makeError(Context context, CharSequence msg, int duration) {
        return CustomToast.make(context, msg, duration, ToastType.ERROR);
    }

    /**
     * Make toast custom toast.
     *
     * @param context  the context
     * @param msg      the msg
     * @param duration the duration
     * @param type     the type
     * @return the custom toast
     */
    public static CustomToast make(Context context, CharSequence msg, int duration, ToastType type) {
        return new CustomToast(context, msg, duration, type);
    }

    /**
     * Show.
     */
    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}
