/*
 * Defines three int codes for limit, market and conditional trade types.
 */
package com.obverex.infinytrade.view;

public interface TradeTypeConstants extends BaseTradeConstants {

  int TYPE_LIMIT = 101;
  int TYPE_MARKET = 102;
  int TYPE_CONDITIONAL = 103;

}
