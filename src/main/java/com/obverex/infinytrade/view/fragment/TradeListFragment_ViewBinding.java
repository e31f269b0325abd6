/*
 * Connects TradeListFragment's header labels and load buttons to views found in source, and routes
 * clicks on both buttons to onViewClicked; unbind undoes all of this. The constructor needs a view
 * tree that contains every listed id, and unbind may run only once.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;

public class TradeListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public TradeListFragment target;
    public View btnLoadUpView;
    public View btnLoadDownView;

    @UiThread
    public TradeListFragment_ViewBinding(TradeListFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in its message.
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_load_up, "field 'btnLoadUp' and method 'onViewClicked'");
        target.btnLoadUp = Utils.castView(view, R.id.btn_load_up, "field 'btnLoadUp'", ImageView.class);
        // Kept so that unbind can remove the listener.
        btnLoadUpView = view;
        // The debouncing listener ignores a click that arrives too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_load_down, "field 'btnLoadDown' and method 'onViewClicked'");
        target.btnLoadDown = Utils.castView(view, R.id.btn_load_down, "field 'btnLoadDown'", ImageView.class);
        btnLoadDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TradeListFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDirection = null;
        target.tvVolume = null;
        target.tvPrice = null;
        target.tvOther = null;
        target.tvDetails = null;
        target.btnLoadUp = null;
        target.btnLoadDown = null;
        // Clearing the listeners drops their reference to the fragment.
        btnLoadUpView.setOnClickListener(null);
        btnLoadUpView = null;
        btnLoadDownView.setOnClickListener(null);
        btnLoadDownView = null;
        // The parent's bindings are released after this class's own.
        super.unbind();
    }
}
