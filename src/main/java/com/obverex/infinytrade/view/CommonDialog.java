/*
 * Assembles a confirm dialog in code, with no layout file: Builder collects texts, flags and
 * listeners in public fields, and create lays them out as a vertical LinearLayout of optional
 * texts above a button row aligned to the end edge. Each setter only stores a value, so setters
 * can be called in any order before create. Text and flag changes made after create do not reach a
 * dialog already built, but the button handlers read the two listener fields only when clicked.
 * build and create do the same.
 */
package com.obverex.infinytrade.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: an optional title, a message, an optional extra message, and a confirm
 * button with an optional cancel button. Either button closes the dialog after running its
 * listener. Built through {@link Builder}.
 */
public class CommonDialog extends Dialog {

    /**
     * A plain dialog with no content; the Builder's create gives it its view.
     */
    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * Resolves string resources in the setters and is the context of every view create builds.
         */
        public final Context context;
        public String title;
        public String message;
        /**
         * Shared by the message and the extra message; the title is always centred.
         */
        public int messageGravity = Gravity.CENTER;
        public String extraMessage;
        public String confirmText;
        public String cancelText;
        /**
         * Defaults to true, so the cancel button appears unless setShowCancel(false) is called,
         * even when no cancel text or listener is set.
         */
        public boolean showCancel = true;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public View.OnClickListener confirmListener;
        public View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the resource at once with the builder's context, so the text is fixed when set.
         */
        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        /**
         * The gravity, such as Gravity.START or Gravity.CENTER, applies to both the message and
         * the extra message.
         */
        public Builder setMessage(String message, int gravity) {
            this.message = message;
            this.messageGravity = gravity;
            return this;
        }

        public Builder setMessageWithGravity(String message, int gravity) {
            return setMessage(message, gravity);
        }

        /**
         * Another name for setMessage(int); it keeps the current gravity.
         */
        public Builder setContent(int messageRes) {
            return setMessage(messageRes);
        }

        public Builder setExtraMessage(String extraMessage) {
            this.extraMessage = extraMessage;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnConfirmClickListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            return setOnConfirmClickListener(listener);
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            return setOnConfirmClickListener(listener);
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            return setOnConfirmClickListener(listener);
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Sets the confirm text from a resource and the listener in one call; setNegativeButton
         * does the same for cancel.
         */
        public Builder setPositiveButton(int textRes, View.OnClickListener listener) {
            this.confirmText = context.getString(textRes);
            return setOnConfirmClickListener(listener);
        }

        public Builder setNegativeButton(int textRes, View.OnClickListener listener) {
            this.cancelText = context.getString(textRes);
            return setNegativeListener(listener);
        }

        public CommonDialog build() {
            return create();
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // One spacing unit serves the whole layout: the full unit on the root's sides and top
            // and on the button row's top, half a unit for the root's bottom, the title's bottom
            // and each button's vertical padding. For example, a unit of 48 px gives root padding
            // 48, 48, 48, 24.
            int padding = DensityUtil.dp2px(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);

            // A null or empty title, message or extra message leaves that text view out, so an
            // unset text takes no space.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(0, 0, 0, padding / 2);
                root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setGravity(messageGravity);
                root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(extraMessage)) {
                TextView tvExtra = new TextView(context);
                tvExtra.setText(extraMessage);
                tvExtra.setGravity(messageGravity);
                root.addView(tvExtra, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Buttons sit at the end edge, cancel first and then confirm, because they are added
            // in that order.
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, padding, 0, 0);
            if (showCancel) {
                TextView btnCancel = new TextView(context);
                // Only a null cancelText falls back to the platform's cancel label; the confirm
                // button below also falls back when its text is empty.
                btnCancel.setText(cancelText != null ? cancelText : context.getString(android.R.string.cancel));
                btnCancel.setPadding(padding, padding / 2, padding, padding / 2);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, so it sees the dialog still showing;
                        // with a null listener the click only closes the dialog.
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                buttons.addView(btnCancel);
            }
            TextView btnConfirm = new TextView(context);
            btnConfirm.setText(!TextUtils.isEmpty(confirmText) ? confirmText : context.getString(android.R.string.ok));
            btnConfirm.setPadding(padding, padding / 2, padding, padding / 2);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(btnConfirm);
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // Touch outside cancels only when back-press cancel is allowed too: a cancelable of
            // false gives false here, whatever canceledOnTouchOutside holds.
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            return dialog;
        }
    }
}
