package com.obverex.infinytrade.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * @return true if the listener has consumed the event, false otherwise.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes both the down and up back events, so back never dismisses the dialog.
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
