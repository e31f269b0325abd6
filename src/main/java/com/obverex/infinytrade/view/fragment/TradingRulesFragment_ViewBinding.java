/*
 * Connects TradingRulesFragment's two rule rows to its onClick method through debouncing click
 * listeners, without assigning any fields on the fragment. unbind detaches both listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class TradingRulesFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TradingRulesFragment target;

    /**
     * These are kept only so unbind can remove the listeners from the same views the constructor
     * wired.
     */
    public View rulesView;
    public View proceduresView;

    @Keep
    public TradingRulesFragment_ViewBinding(final TradingRulesFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout lacks this id, naming onClick in the error
        // message.
        View view = Utils.findRequiredView(source, R.id.ll_trading_rulebool, "method 'onClick'");
        rulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_trading_proedures, "method 'onClick'");
        proceduresView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TradingRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the listeners, so a repeated call stops at the check above.
        this.target = null;

        rulesView.setOnClickListener(null);
        rulesView = null;
        proceduresView.setOnClickListener(null);
        proceduresView = null;

        super.unbind();
    }
}
