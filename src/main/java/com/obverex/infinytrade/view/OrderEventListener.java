package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.OrderModel;

/**
 * Told by OrderRepository about order changes: every order, and the open (revocable) ones. A
 * listener overrides the kinds it shows.
 */
public abstract class OrderEventListener {

    public void onOrderChange(ChangeType changeType, OrderModel order, boolean realTime) {
    }

    public void onOpenOrderChange(ChangeType changeType, OrderModel order, boolean realTime) {
    }
}
