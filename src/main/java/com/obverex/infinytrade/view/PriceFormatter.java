package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentOptionalModel;

/**
 * Quote arithmetic. The market server marks a price it has no value for with the largest double;
 * format turns such prices into 0 so they show and compute as "no price".
 */
public class PriceFormatter {

    private static double valid(double price) {
        return price >= Double.MAX_VALUE / 2 || Double.isNaN(price) ? 0 : price;
    }

    /**
     * Clears the "no value" marker from every price of the quote, in place.
     */
    public static void format(InstrumentOptionalModel m) {
        m.lastPrice = valid(m.lastPrice);
        m.preSettlementPrice = valid(m.preSettlementPrice);
        m.settlementPrice = valid(m.settlementPrice);
        m.preClosePrice = valid(m.preClosePrice);
        m.openPrice = valid(m.openPrice);
        m.highestPrice = valid(m.highestPrice);
        m.lowestPrice = valid(m.lowestPrice);
        m.closePrice = valid(m.closePrice);
        m.upperLimitPrice = valid(m.upperLimitPrice);
        m.lowerLimitPrice = valid(m.lowerLimitPrice);
        m.bidPrice1 = valid(m.bidPrice1);
        m.bidPrice2 = valid(m.bidPrice2);
        m.bidPrice3 = valid(m.bidPrice3);
        m.bidPrice4 = valid(m.bidPrice4);
        m.bidPrice5 = valid(m.bidPrice5);
        m.askPrice1 = valid(m.askPrice1);
        m.askPrice2 = valid(m.askPrice2);
        m.askPrice3 = valid(m.askPrice3);
        m.askPrice4 = valid(m.askPrice4);
        m.askPrice5 = valid(m.askPrice5);
    }

    /**
     * Change against the pre-settlement price; 0 while either price is missing.
     */
    public static double calcUpperLowerPrice(InstrumentOptionalModel m) {
        if (m.lastPrice == 0 || m.preSettlementPrice == 0) {
            return 0;
        }
        return m.lastPrice - m.preSettlementPrice;
    }

    /**
     * Change against the pre-settlement price in percent; 0 while either price is missing.
     */
    public static double calcUpperLowerPercent(InstrumentOptionalModel m) {
        if (m.lastPrice == 0 || m.preSettlementPrice == 0) {
            return 0;
        }
        return (m.lastPrice - m.preSettlementPrice) / m.preSettlementPrice * 100;
    }
}
