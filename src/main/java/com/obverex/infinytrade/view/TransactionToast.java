/*
 * Shows a notice as a banner laid over the content view of the activity that AccountManager
 * reports in front. show() posts the work to the main looper, so it can be called from any thread.
 * showNow() builds a vertical bar of white text lines on a dark, translucent background, pinned to
 * the top. A delayed removal fires after 3.5 s for duration 1 and after 2 s for any other value; a
 * tap cancels it, removes the banner at once and calls the OnCloseListener if one is set. With no
 * activity, or one that is finishing, a plain Toast of title and message is shown instead, with no
 * ticket line and no close callback.
 */
package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The in-app banner of an order or trade notice: title, message and ticket text at the top of the
 * screen in front. It goes away after its duration (0 short, 1 long) or when tapped; a tap also
 * runs the OnCloseListener. With no screen in front it falls back to a system toast.
 */
public class TransactionToast {

    public static final long SHORT_DURATION_MS = 2000;
    public static final long LONG_DURATION_MS = 3500;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Used only for the fallback Toast; the banner is built with the activity in front.
     */
    public final Context context;
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence ticketText;
    public final int duration;
    public OnCloseListener onCloseListener;
    /**
     * Bound to the main looper, so both show() and the timed removal run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TransactionToast(Context context, CharSequence title, CharSequence message, CharSequence ticketText, int duration) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.ticketText = ticketText;
        this.duration = duration;
    }

    public static TransactionToast make(Context context, CharSequence title, CharSequence message, CharSequence ticketText, int duration) {
        return new TransactionToast(context, title, message, ticketText, duration);
    }

    public TransactionToast setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
        return this;
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showNow();
            }
        });
    }

    /**
     * Adds views, so it must run on the main thread; show() takes care of that.
     */
    public final void showNow() {
        Activity activity = AccountManager.getInstance().getTopActivity();
        // The views of a finishing activity may no longer be shown, so it is treated the same as
        // no activity.
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(context, title + "\n" + message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        // android.R.id.content is the FrameLayout that holds the activity's layout, which is why
        // FrameLayout params with TOP gravity place the banner over its top edge.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        // 12 dp on every side; at density 3 that is 36 px.
        int padding = DensityUtil.dp2px(activity, 12);
        banner.setPadding(padding, padding, padding, padding);
        // An alpha of 230 out of 255 leaves the dark grey about 90% opaque.
        banner.setBackgroundColor(Color.argb(230, 48, 48, 48));
        addText(banner, title, 16);
        addText(banner, message, 14);
        // The ticket line is left out when ticketText is null or empty, while title and message
        // are always added.
        if (!TextUtils.isEmpty(ticketText)) {
            addText(banner, ticketText, 14);
        }
        final Runnable remove = new Runnable() {
            @Override
            public void run() {
                content.removeView(banner);
            }
        };
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the pending removal keeps it from running later on a banner that is
                // already gone.
                handler.removeCallbacks(remove);
                content.removeView(banner);
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(banner, params);
        // Any duration but 1 gets the short delay; for example, duration 0 removes the banner
        // after 2000 ms.
        handler.postDelayed(remove, duration == 1 ? LONG_DURATION_MS : SHORT_DURATION_MS);
    }

    /**
     * Text size is set in sp, so each line follows the user's font scale.
     */
    public final void addText(LinearLayout banner, CharSequence text, int sizeSp) {
        TextView textView = new TextView(banner.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        banner.addView(textView);
    }
}
