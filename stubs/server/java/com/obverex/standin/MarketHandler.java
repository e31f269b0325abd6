// Part of the stand-in back end that runs in place of the real servers (not the real servers):
// market data (marketDataService and the instrument queries of qdFrontTradeService), exchanges,
// tags, products, the app config, the version check and the K-line bars of GET /hismin.
package com.obverex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class MarketHandler {

    private final StandInServer server;
    private final State state;

    MarketHandler(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    MockResponse handle(Call call) {
        synchronized (state) {
            switch (call.name) {
                case "hismin":
                    return hismin(call);
                case "getTagContent":
                case "csvInstrumentList":
                    return StandInServer.ok(keyValues(call.arg(0)));
                case "qryInstrumentByActiveInst":
                case "qryFrontInstrumentByActiveInst":
                    return StandInServer.ok(instruments(call.keys()));
                case "qryInstrumentPage":
                case "getInstrumentPage":
                    return StandInServer.ok(pageResult(State.page(instrumentsOf(call.arg(0)), call.page())));
                case "listMarketDataByInstrumentIdList":
                    return StandInServer.ok(quotes(call.keys()));
                case "getMarketDataByInstrumentId":
                    return quote(call);
                case "getExchanges":
                    return StandInServer.ok(new ArrayList<>(state.exchanges.values()));
                case "getTags":
                    List<Map<String, String>> tags = new ArrayList<>();
                    for (Map.Entry<String, String> e : state.tagNames.entrySet()) {
                        Map<String, String> tag = new LinkedHashMap<>();
                        tag.put("tagId", e.getKey());
                        tag.put("tagName", e.getValue());
                        tags.add(tag);
                    }
                    return StandInServer.ok(tags);
                case "queryProducts":
                    List<State.Product> products = new ArrayList<>();
                    for (State.Product p : state.products.values()) {
                        if (call.arg(0).isEmpty() || call.arg(0).equals(p.exchangId)) {
                            products.add(p);
                        }
                    }
                    return StandInServer.ok(products);
                case "getConfig":
                    return config(call.arg(0));
                case "versionCheck":
                    return versionCheck(call);
                default:
                    return null;
            }
        }
    }

    static Map<String, Object> pageResult(List<?> content) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageSize", content.size());
        page.put("content", content);
        return page;
    }

    /**
     * The instruments of an exchange id or a tag id; any other name (the config name, "" …) gives
     * every instrument.
     */
    List<State.Instrument> instrumentsOf(String name) {
        List<State.Instrument> out = new ArrayList<>();
        if (state.tags.containsKey(name)) {
            for (String key : state.tags.get(name)) {
                if (state.instruments.containsKey(key)) {
                    out.add(state.instruments.get(key));
                }
            }
            if ("myposition".equals(name)) {
                for (State.Position p : state.positions.values()) {
                    if (!out.contains(p.instrumentModel)) {
                        out.add(p.instrumentModel);
                    }
                }
            }
            return out;
        }
        for (State.Instrument i : state.instruments.values()) {
            if (!state.exchanges.containsKey(name) || i.exchangeId.equals(name)) {
                out.add(i);
            }
        }
        return out;
    }

    private List<Map<String, String>> keyValues(String name) {
        List<Map<String, String>> out = new ArrayList<>();
        for (State.Instrument i : instrumentsOf(name)) {
            Map<String, String> kv = new LinkedHashMap<>();
            kv.put("exchangeId", i.exchangeId);
            kv.put("instrumentId", i.instrumentId);
            kv.put("productId", i.productId);
            out.add(kv);
        }
        return out;
    }

    private List<State.Instrument> instruments(List<String> keys) {
        List<State.Instrument> out = new ArrayList<>();
        for (String key : keys) {
            State.Instrument i = state.instrument(key);
            if (i != null) {
                out.add(i);
            }
        }
        return out;
    }

    private List<State.Quote> quotes(List<String> keys) {
        List<State.Quote> out = new ArrayList<>();
        for (State.Instrument i : instruments(keys)) {
            out.add(state.quotes.get(State.key(i.exchangeId, i.instrumentId)));
        }
        return out;
    }

    // The form field "instrumentId" holds an instrument id, or params holds [exchangeId, instrumentId].
    private MockResponse quote(Call call) {
        String id = call.field("instrumentId");
        State.Instrument i = null;
        if (!id.isEmpty()) {
            i = state.instrument(id);
        } else if (call.params.size() >= 2) {
            i = state.instrument(State.key(call.arg(0), call.arg(1)));
        } else if (!call.keys().isEmpty()) {
            i = state.instrument(call.keys().get(0));
        }
        if (i == null) {
            return StandInServer.fail(1, "Instrument not found");
        }
        return StandInServer.ok(state.quotes.get(State.key(i.exchangeId, i.instrumentId)));
    }

    private MockResponse config(String name) {
        JsonElement found = null;
        for (JsonElement e : State.array(state.seed, "configs")) {
            if (found == null || State.str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) {
                found = e;
            }
            if (State.str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) {
                break;
            }
        }
        return StandInServer.ok(State.withAddress(found, server.url()));
    }

    // params ["apex", versionCode]: "true" when the sent version is the newest held.
    private MockResponse versionCheck(Call call) {
        JsonObject versions = state.seed.getAsJsonObject("versions");
        String platform = call.arg(0).toLowerCase(Locale.US);
        String newest = versions.has(platform) ? versions.get(platform).getAsString() : "0";
        boolean isNewest;
        try {
            isNewest = Long.parseLong(call.arg(1).trim()) >= Long.parseLong(newest);
        } catch (NumberFormatException e) {
            isNewest = call.arg(1).trim().compareTo(newest) >= 0;
        }
        return StandInServer.ok(String.valueOf(isNewest));
    }

    /**
     * GET /hismin?instrumentid&exchangeid&datatype&startday&starttime&size: CommonResult whose data
     * is the JSON text of the bars closed at or before startday starttime, newest first, each
     * stamped with its closing time (see State.bars).
     * datatype 7 = 1 min, 3 = 5 min, 4 = 15 min, 5 = 30 min, 6 = 1 hour, 8 = 1 day.
     */
    private MockResponse hismin(Call call) {
        int minutes;
        switch (call.query("datatype")) {
            case "7": minutes = 1; break;
            case "3": minutes = 5; break;
            case "4": minutes = 15; break;
            case "5": minutes = 30; break;
            case "6": minutes = 60; break;
            case "8": minutes = 0; break;
            default:
                return StandInServer.fail(2, "Unknown datatype " + call.query("datatype"));
        }
        State.Instrument i = state.instrument(State.key(call.query("exchangeid"), call.query("instrumentid")));
        if (i == null) {
            return StandInServer.fail(1, "Instrument not found");
        }
        long until = System.currentTimeMillis();
        String day = call.query("startday").replace("-", "").replace("/", "");
        String time = call.query("starttime");
        if (!day.isEmpty()) {
            try {
                String t = time.isEmpty() ? "23:59:59" : time.length() == 5 ? time + ":59" : time;
                until = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US).parse(day + " " + t).getTime();
            } catch (Exception e) {
                return StandInServer.fail(3, "Bad startday/starttime");
            }
        }
        int size = call.intQuery("size", 300);
        List<State.Bar> bars = state.bars(State.key(i.exchangeId, i.instrumentId), minutes, until, Math.max(1, size));
        return StandInServer.ok(State.GSON.toJson(bars));
    }
}
