/*
 * ButterKnife binding for the trade list row holder. The constructor assigns seven TextView fields
 * from the row view, and unbind sets them back to null. ButterKnife finds this class by the
 * holder's binary class name plus _ViewBinding, which is why the name contains a dollar sign. It
 * then calls this two-argument constructor.
 */
package com.obverex.infinytrade.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BaseTradeAdapter$OrderHolder_ViewBinding implements Unbinder {

    public BaseTradeAdapter.OrderHolder holder;

    @UiThread
    public BaseTradeAdapter$OrderHolder_ViewBinding(BaseTradeAdapter.OrderHolder holder, View source) {
        // Each lookup is required, so the row layout given to OrderHolder must contain all seven
        // ids or this constructor throws.
        this.holder = holder;
        holder.btnOrderControl = Utils.findRequiredViewAsType(source, R.id.btn_order_control, "field 'btnOrderControl'", TextView.class);
        holder.tvOrderDirection = Utils.findRequiredViewAsType(source, R.id.tv_order_direction, "field 'tvOrderDirection'", TextView.class);
        holder.tvOrderInstrument = Utils.findRequiredViewAsType(source, R.id.tv_order_instrument, "field 'tvOrderInstrument'", TextView.class);
        holder.tvOrderVolume = Utils.findRequiredViewAsType(source, R.id.tv_order_volume, "field 'tvOrderVolume'", TextView.class);
        holder.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        holder.tvOrderOther = Utils.findRequiredViewAsType(source, R.id.tv_order_other, "field 'tvOrderOther'", TextView.class);
        holder.tvOrderDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_details, "field 'tvOrderDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTradeAdapter.OrderHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the reference before clearing the fields makes a second call hit the
            // exception above.
            this.holder = null;
            target.btnOrderControl = null;
            target.tvOrderDirection = null;
            target.tvOrderInstrument = null;
            target.tvOrderVolume = null;
            target.tvOrderPrice = null;
            target.tvOrderOther = null;
            target.tvOrderDetails = null;
        }
    }
}
