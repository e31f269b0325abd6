/*
 * Single-method callback that receives an ActionContext through onChanged.
 */
package com.obverex.infinytrade.view;

public interface ActionHandler {

    void onChanged(ActionContext context);
}
