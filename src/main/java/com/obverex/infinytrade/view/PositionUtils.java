package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Quote requests for positions and the floating profit of a position.
 */
public class PositionUtils {

    /**
     * The quote request body for the positions: a JSON array of "exchangeId_instrumentId", one per
     * position in list order, so the quotes that come back match the positions by index.
     */
    public static String buildInstrumentQuery(List<PositionModel> positions) {
        List<String> codes = new ArrayList<>();
        for (PositionModel position : positions) {
            codes.add(position.exchangeId + "_" + position.instrumentId);
        }
        return new JsonConverter().toJson(codes);
    }

    /**
     * Floating profit at lastPrice: market value (lastPrice x position x volume multiple x exchange
     * rate) against the position cost, for a long ("0") position value minus cost, for a short one
     * cost minus value. Without a last price the profit stays as it is.
     */
    public static double calculateProfit(PositionModel position, double lastPrice) {
        if (lastPrice == 0) {
            return position.positionProfit;
        }
        double value = lastPrice * position.position * position.instrumentModel.realmGet$volumeMultiple()
                * position.exchangeRate;
        double profit = "0".equals(position.direction) ? value - position.positionCost : position.positionCost - value;
        return NumberUtils.round(profit, 2);
    }
}
