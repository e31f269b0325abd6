/*
 * Finds BaseWebActivity's container, empty-state text and PDF views in a root view and stores them
 * on the activity after the base activity binding has run; unbind clears them again.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.github.barteksc.pdfviewer.PDFView;
import androidx.annotation.Keep;

public class BaseWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    public BaseWebActivity target;

    @Keep
    public BaseWebActivity_ViewBinding(BaseWebActivity target) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @Keep
    public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        BaseWebActivity target = this.target;
        if (target == null) {
            // A second unbind throws; this class nulls its own fields before calling super.unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llWebContainer = null;
        target.tvEmpty = null;
        target.pdfView = null;
        super.unbind();
    }
}
