/*
 * A LinearLayout that checks each touch for the flags the platform sets when another window covers
 * this one. On a hit it shows a short error toast. Either way, the event still goes to the default
 * security filter, which decides whether the touch is dispatched.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.AppContext;
import androidx.annotation.Nullable;

/**
 * 显示高危遮盖提示的view
 */
public class MyDetectLinearLayout extends LinearLayout {

    public MyDetectLinearLayout(Context context) {
        super(context);
    }

    public MyDetectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDetectLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        boolean touchIsObscured = (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0; // 检测到恶意软件屏蔽了你的触摸事件
        boolean touchIsPartiallyObscured = false;
        String brand = Build.BRAND;
        // Partial obscuring is not checked when the device brand, lower-cased, equals the value in
        // this comparison. On those devices only the fully obscured flag can raise the toast.
        if (!brand.toLowerCase().equals("huawei")) {
            touchIsPartiallyObscured = (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0; // 你正通过其他应用程序看到屏幕
        }
        // The toast text comes from a shared application-level context, so this works without an
        // activity. It can show on every obscured touch event.
        if (touchIsObscured || touchIsPartiallyObscured) {
            CustomToast.make(AppContext.getContext(), AppContext.getContext().getString(R.string.cover_detect),
                    CustomToast.DURATION_SHORT, CustomToast.ToastType.ERROR).show();
        }
        return super.onFilterTouchEventForSecurity(event);
    }
}
