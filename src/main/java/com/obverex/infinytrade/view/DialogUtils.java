/*
 * Static helpers that each build and show a fresh CommonDialog through one shared show method.
 * They differ only in the title, message, cancelable and cancel-button values they pass. Most
 * variants pass no cancel button and no confirm listener. showMessageDialog can add a cancel
 * button, and showVersionDialog attaches a listener that opens the store page when an update
 * exists.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Message, prompt and version dialogs of the screens, built on CommonDialog.
 */
public class DialogUtils {

    /**
     * The app's store page, opened to update the app.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.brivevan.app";

    public static void showMessage(String message, boolean cancelable, Context context) {
        show(context, null, message, cancelable, false, null);
    }

    public static void showMessage(String title, String message, boolean cancelable, Context context) {
        show(context, title, message, cancelable, false, null);
    }

    /**
     * Same as the four-argument showMessage, with message and title in swapped argument order.
     */
    public static void showTitledMessage(String message, String title, boolean cancelable, Context context) {
        show(context, title, message, cancelable, false, null);
    }

    /**
     * With funcOk only the confirm button is offered; otherwise cancel is offered too.
     */
    public static void showMessageDialog(String title, String message, boolean funcOk, Context context) {
        // The dialog is always cancelable here; the cancel button appears only when funcOk is
        // false.
        show(context, title, message, true, !funcOk, null);
    }

    public static void showPromptDialog(String content, boolean cancelable, Context context) {
        show(context, null, content, cancelable, false, null);
    }

    public static void showAlert(String message, boolean cancelable, Context context) {
        show(context, null, message, cancelable, false, null);
    }

    public static void showAlertDialog(String title, String message, boolean cancelable, Context context) {
        show(context, title, message, cancelable, false, null);
    }

    /**
     * With an update available, confirming opens the store page.
     */
    public static void showVersionDialog(String message, boolean hasUpdate, final Context context) {
        View.OnClickListener openStore = null;
        if (hasUpdate) {
            openStore = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                    // Android requires this flag when startActivity is called from a context that
                    // is not an activity, so with it any context can be passed in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            };
        }
        // hasUpdate drives both the cancel button and the listener: without an update the confirm
        // button gets a null listener and no cancel button is shown.
        show(context, null, message, true, hasUpdate, openStore);
    }

    public static void show(Context context, String title, String message, boolean cancelable, boolean showCancel,
                            View.OnClickListener confirmListener) {
        new CommonDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setShowCancel(showCancel)
                .setOnConfirmClickListener(confirmListener)
                .build()
                .show();
    }
}
