// Part of the stand-in back end that runs in place of the real servers (not the real servers):
// the front (trade) server: logon, investors, orders, revoke, trades, positions, capital, fee and
// margin rates, stop-loss lines, exchange rates and history trades by date.
package com.obverex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class TradeHandler {

    private final State state;

    TradeHandler(StandInServer server) {
        this.state = server.state;
    }

    MockResponse handle(Call call) {
        synchronized (state) {
            switch (call.name) {
                case "logon":
                    return logon(call);
                case "modifyPassword":
                    return modifyPassword(call);
                case "queryInvestors":
                    return StandInServer.ok(investors(call.arg(0)));
                case "orderInsert":
                    return insert(call);
                case "revokeOrders":
                    return revoke(call);
                case "queryOrderPage":
                    return StandInServer.ok(MarketHandler.pageResult(State.page(orders(call, false), call.page())));
                case "queryOpenOrders":
                    return StandInServer.ok(MarketHandler.pageResult(orders(call, true)));
                case "queryOrderHistory":
                    // the revoke screen lists what can still be revoked through this call
                    return StandInServer.ok(MarketHandler.pageResult(State.page(orders(call, true), call.page())));
                case "queryTradePage":
                    return StandInServer.ok(MarketHandler.pageResult(State.page(todayTrades(call), call.page())));
                case "queryPositionPage":
                    return StandInServer.ok(MarketHandler.pageResult(State.page(positions(call), call.page())));
                case "queryHisTrades":
                    return StandInServer.ok(hisTrades(call));
                case "queryCapital":
                    return capital(call);
                case "queryInvestorFee":
                    return fee(call);
                case "queryInvestorMargin":
                    return margin(call);
                case "queryStopLossLines":
                    return stopLossLines(call);
                case "queryExchangeRates":
                    return StandInServer.ok(rates(call.arg(0), call.arg(1)));
                default:
                    return null;
            }
        }
    }

    // params {userName, password, extends: "{\"brokerID\":…}"}
    private MockResponse logon(Call call) {
        JsonObject body = call.json;
        String userName = State.str(body, "userName");
        State.User user = state.users.get(userName);
        String brokerId = "";
        String ext = State.str(body, "extends");
        if (ext.startsWith("{")) {
            brokerId = State.str(Call.parse(ext).getAsJsonObject(), "brokerID");
        }
        if (user == null || !user.password.equals(State.str(body, "password"))) {
            return StandInServer.fail(1001, "Wrong user name or password");
        }
        if (!brokerId.isEmpty() && !brokerId.equals(user.brokerId)) {
            return StandInServer.fail(1002, "User " + userName + " does not belong to broker " + brokerId);
        }
        state.lastLogon.put(user.brokerId, userName);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("userName", userName);
        data.put("brokerId", user.brokerId);
        data.put("tradingDay", State.tradingDay());
        return StandInServer.ok(data);
    }

    // params [userName, oldPassword, newPassword]: the trade user's password.
    private MockResponse modifyPassword(Call call) {
        State.User user = state.users.get(call.arg(0));
        if (user == null || !user.password.equals(call.arg(1))) {
            return StandInServer.fail(1003, "Wrong user name or old password");
        }
        if (call.arg(2).isEmpty()) {
            return StandInServer.fail(1004, "The new password is empty");
        }
        user.password = call.arg(2);
        return StandInServer.ok("true");
    }

    // The investors of the user who last logged on at the broker (every investor of it before any logon).
    private List<State.Investor> investors(String brokerId) {
        State.User user = state.users.get(state.lastLogon.get(brokerId));
        List<State.Investor> out = new ArrayList<>();
        for (State.Investor v : state.investors.values()) {
            if (v.brokerId.equals(brokerId) && (user == null || user.investors.contains(v.investorId))) {
                out.add(v);
            }
        }
        return out;
    }

    private MockResponse insert(Call call) {
        JsonObject order = call.obj(0);
        if (order.size() == 0) {
            return StandInServer.fail(2001, "No order in the request");
        }
        State.Order o = state.insertOrder(order);
        if (o.errorId != 0) {
            return StandInServer.json(200, StandInServer.result(o.errorId, o.errorMsg, o));
        }
        return StandInServer.ok(o);
    }

    // params [ "[RevokeOrderModel…]" ]: each order's unfilled volume is cancelled.
    private MockResponse revoke(Call call) {
        List<JsonObject> requests = new ArrayList<>();
        for (JsonElement e : call.params) {
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        requests.add(x.getAsJsonObject());
                    }
                }
            } else if (e.isJsonObject()) {
                requests.add(e.getAsJsonObject());
            }
        }
        if (requests.isEmpty()) {
            return StandInServer.fail(2101, "No order to revoke");
        }
        Map<String, String> data = new LinkedHashMap<>();
        String firstError = null;
        int revoked = 0;
        for (JsonObject r : requests) {
            State.Order o = state.revoke(r);
            data.put(o.orderSysId, o.errorId == 0 ? "0" : o.errorMsg);
            if (o.errorId == 0) {
                revoked++;
            } else if (firstError == null) {
                firstError = o.errorMsg;
            }
        }
        if (revoked == 0) {
            return StandInServer.json(200, StandInServer.result(2102, firstError, data));
        }
        return StandInServer.ok(data);
    }

    // params [brokerId, investorId, …]: today's orders, newest first.
    private List<State.Order> orders(Call call, boolean openOnly) {
        List<State.Order> out = new ArrayList<>();
        for (State.Order o : state.orders) {
            if (o.brokerId.equals(call.arg(0)) && o.investorId.equals(call.arg(1)) && (!openOnly || State.isOpen(o))) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private List<State.Trade> todayTrades(Call call) {
        List<State.Trade> out = new ArrayList<>();
        String today = State.tradingDay();
        for (State.Trade t : state.trades) {
            if (t.brokerId.equals(call.arg(0)) && t.investorId.equals(call.arg(1)) && today.equals(t.tradingDay)) {
                out.add(t);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private List<State.Position> positions(Call call) {
        state.updateProfits();
        List<State.Position> out = new ArrayList<>();
        for (State.Position p : state.positions.values()) {
            if (p.brokerId.equals(call.arg(0)) && p.investorId.equals(call.arg(1)) && p.position > 0) {
                out.add(p);
            }
        }
        return out;
    }

    // params [brokerId, investorId, exchangeId, instrumentId, tradingDay yyyyMMdd]; empty = any.
    private List<State.HisTrade> hisTrades(Call call) {
        String day = call.arg(4).replace("-", "");
        List<State.HisTrade> out = new ArrayList<>();
        for (State.Trade t : state.trades) {
            if (!t.brokerId.equals(call.arg(0)) || !t.investorId.equals(call.arg(1))
                    || (!call.arg(2).isEmpty() && !call.arg(2).equals(t.exchangeId))
                    || (!call.arg(3).isEmpty() && !call.arg(3).equals(t.instrumentId))
                    || (day.matches("\\d{8}") && !day.equals(t.tradingDay))) {
                continue;
            }
            State.Instrument i = state.instrument(State.key(t.exchangeId, t.instrumentId));
            State.HisTrade h = new State.HisTrade();
            h.accountID = t.investorId;
            h.investorID = t.investorId;
            h.exchID = t.exchangeId;
            h.instrumentID = t.instrumentId;
            h.tradeID = t.tradeId;
            h.offsetFlag = t.offsetFlag;
            h.userOrderLocalID = t.userOrderLocalId;
            h.orderSysID = t.orderSysId;
            h.tradePrice = t.tradePrice;
            h.tradeVolume = t.tradeVolume;
            h.tradeAmnt = State.round(t.tradePrice * t.tradeVolume * (i == null ? 1 : i.volumeMultiple), 2);
            h.tradeTime = t.tradeTime;
            h.direction = t.direction;
            out.add(h);
        }
        Collections.reverse(out);
        return out;
    }

    private MockResponse capital(Call call) {
        State.Investor v = state.investors.get(call.arg(0) + "_" + call.arg(1));
        if (v == null) {
            return StandInServer.fail(3001, "Investor " + call.arg(1) + " not found");
        }
        List<State.Capital> out = new ArrayList<>();
        out.add(state.capital(v));
        return StandInServer.ok(out);
    }

    // params [brokerId, investorId, exchangeId, instrumentId, productId]
    private State.Product product(Call call) {
        State.Instrument i = state.instrument(State.key(call.arg(2), call.arg(3)));
        State.Product p = i == null ? null : state.product(i);
        return p != null ? p : state.products.get(call.arg(2) + "_" + call.arg(4));
    }

    private MockResponse fee(Call call) {
        State.Product p = product(call);
        if (p == null) {
            return StandInServer.fail(3101, "No fee rate for " + call.arg(3));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brokerID", call.arg(0));
        m.put("exchID", call.arg(2));
        m.put("investorID", call.arg(1));
        m.put("instrumentID", call.arg(3));
        m.put("openFeeRate", p.feeRate);
        m.put("openFeeAmt", p.feeAmt);
        m.put("offsetFeeRate", p.feeRate);
        m.put("offsetFeeAmt", p.feeAmt);
        m.put("otFeeRate", p.feeRate);
        m.put("otFeeAmt", p.feeAmt);
        return StandInServer.ok(m);
    }

    private MockResponse margin(Call call) {
        State.Product p = product(call);
        if (p == null) {
            return StandInServer.fail(3201, "No margin rate for " + call.arg(3));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brokerID", call.arg(0));
        m.put("exchID", call.arg(2));
        m.put("investorID", call.arg(1));
        m.put("instrumentID", call.arg(3));
        m.put("hedgeFlag", "1");
        m.put("longMarginRate", p.marginRate);
        m.put("longMarginAmt", 0);
        m.put("shortMarginRate", p.marginRate);
        m.put("shortMarginAmt", 0);
        return StandInServer.ok(m);
    }

    // params [exchangeId, productId]
    private MockResponse stopLossLines(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Product p : state.products.values()) {
            if ((call.arg(0).isEmpty() || call.arg(0).equals(p.exchangId)) && (call.arg(1).isEmpty() || call.arg(1).equals(p.productId))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("exchangeId", p.exchangId);
                m.put("productId", p.productId);
                for (String k : new String[]{"maxStopProfit", "maxStopLoss", "defaultStopProfit", "defaultStopLoss"}) {
                    m.put(k, p.stopLine.get(k).getAsDouble());
                }
                out.add(m);
            }
        }
        return StandInServer.ok(out);
    }

    private List<JsonElement> rates(String from, String to) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : State.array(state.seed, "exchangeRates")) {
            JsonObject o = e.getAsJsonObject();
            if ((from.isEmpty() || from.equals(State.str(o, "fromCurrency"))) && (to.isEmpty() || to.equals(State.str(o, "toCurrency")))) {
                out.add(o);
            }
        }
        return out;
    }
}
