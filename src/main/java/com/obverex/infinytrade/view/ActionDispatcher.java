/*
 * Implements ExchangeChangeListener by calling b() on the ActionContext handed to each onChanged
 * notification.
 */
package com.obverex.infinytrade.view;

/**
 * 描述: 交易所切换的监听类
 * <p>
 */
public class ActionDispatcher implements ExchangeChangeListener {

    public ActionDispatcher() {
    }

    @Override
    public void onChanged(ActionContext host) {
        host.b();
    }
}
