package com.obverex.infinytrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner dialog shown while a request runs. The back key cancels it; a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        int padding = DensityUtil.dp2px(context, 16);
        progressBar.setPadding(padding, padding, padding, padding);
        setContentView(progressBar);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
