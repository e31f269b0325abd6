/*
 * Connects LoginTradeActivity's recycler view and broker-tip fields, and routes tv_link clicks to
 * onViewClicked through a debouncing listener. unbind reverses this once: it clears the fields,
 * detaches the listener and then calls the superclass.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import androidx.annotation.Keep;

public class LoginTradeActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LoginTradeActivity target;

    public View linkView;

    @Keep
    public LoginTradeActivity_ViewBinding(LoginTradeActivity target) {
        // Binding from the activity alone searches the window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @Keep
    public LoginTradeActivity_ViewBinding(final LoginTradeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_broker_tip=Utils.findRequiredViewAsType(source, R.id.tv_broker_tip, "field 'tv_broker_tip'", TextView.class);
        View view;
        // tv_link has no field in the activity; only its click listener is bound, and linkView is
        // kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_link, "method 'onViewClicked'");
        linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });
    }

    @Override
    public void unbind() {
        LoginTradeActivity target = this.target;
        // A repeated unbind throws because target was already set to null on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.tv_broker_tip=null;
        linkView.setOnClickListener(null);
        linkView = null;

        super.unbind();
    }
}
