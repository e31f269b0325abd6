// Part of the stand-in back end that runs in place of the real servers (not the real servers):
// the in-memory state seeded from standin/seed.json, with moving quotes, minute bars, orders,
// trades, positions, capital and member accounts. Field names of the nested classes are those of
// the app's models, so Gson writes them in the shapes the app reads.
package com.obverex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class State {

    interface Publisher {
        void publish(String topic, Object data);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SEED = "/standin/seed.json";
    static final int HISTORY_DAYS = 5;
    private static final String[] MINUTES = new String[1440];

    static {
        for (int m = 0; m < 1440; m++) {
            MINUTES[m] = String.format(Locale.US, "%02d:%02d:00", m / 60, m % 60);
        }
    }

    final Random random = new Random();
    final SecureRandom secureRandom = new SecureRandom();
    final JsonObject seed;
    Publisher publisher = (topic, data) -> { };

    final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Instrument> instruments = new LinkedHashMap<>();
    final Map<String, Quote> quotes = new HashMap<>();
    final Map<String, List<Bar>> minuteBars = new HashMap<>();
    final Map<String, List<String>> tags = new LinkedHashMap<>();
    final Map<String, String> tagNames = new LinkedHashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, Investor> investors = new LinkedHashMap<>();
    final Map<String, String> lastLogon = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final Map<String, Position> positions = new LinkedHashMap<>();
    final Map<String, Member> members = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> smsTypes = new HashMap<>();
    private long orderSeq = 100000;
    private long tradeSeq = 500000;

    // ---- model shapes ----

    static final class Exchange {
        String exchangeId, exchangeCnName, exchangeEnName, fakSupport, fokSupport, gfdSupport, marketOrder;
    }

    static final class Product {
        String productId, exchangId;
        int dayType, volume;
        List<Map<String, String>> timeList;
        transient String productName;
        transient double marginRate, feeRate, feeAmt;
        transient JsonObject stopLine;
    }

    static final class Instrument {
        String exchangeId, productId, productName, instrumentId, instrumentName;
        double preSettlementPrice;
        int volumeMultiple;
        double priceTick;
        String underlyingInstrId;
        int underlyingMultiple;
        double strikePrice;
        String optionsType, productClass, optionsMode;
        String currency;
        boolean isFinanceTicket;
        double minLimitOrderVolume;
        String deliveryYear;
        transient double limitPercent;
    }

    static final class Quote {
        String instrumentId, exchangeId, updateTime, tradingDay;
        double lastPrice, preSettlementPrice, settlementPrice, preClosePrice, openPrice, highestPrice,
                lowestPrice, closePrice, upperLimitPrice, lowerLimitPrice, volume, lastVolume, turnover, openInterest;
        double bidPrice1, bidPrice2, bidPrice3, bidPrice4, bidPrice5;
        double bidVolume1, bidVolume2, bidVolume3, bidVolume4, bidVolume5;
        double askPrice1, askPrice2, askPrice3, askPrice4, askPrice5;
        double askVolume1, askVolume2, askVolume3, askVolume4, askVolume5;
        double upperLowerPrice, upperLowerPercent;
    }

    /** One bar of the K-line server; the names are those /hismin sends. */
    static final class Bar {
        String ActionDay, TradingDay, UpdateTime;
        double OpenPrice, HighestPrice, LowestPrice, ClosePrice, LastPrice, Volume;
        transient long start;
    }

    static final class User {
        String userName, password, brokerId;
        List<String> investors;
    }

    static final class Investor {
        String brokerId, investorId, investorName, accountType, currency;
        transient double deposit, closeProfit, fee;
    }

    static final class Order {
        int errorId;
        String errorMsg, brokerId, investorId, userId, exchangeId, orderSysId, instrumentId, orderPriceType,
                direction, offsetFlag, hedgeFlag;
        double limitPrice;
        int volume;
        String timeCondition, volumeCondition, forceCloseReason, orderStatus;
        int volumeCancled, volumeTraded, volumeRemain, volumeIncCancled, volumeIncTraded;
        String tradingDay, insertTime, userOrderLocalId, userCustom, actionFlag;
        transient double frozenMargin, frozenFee;
    }

    static final class Trade {
        String userId, investorId, exchangeId, tradeId, orderSysId, instrumentId, direction, offsetFlag, hedgeFlag;
        double tradePrice;
        int tradeVolume;
        String userOrderLocalId, userCustom, tradingDay, tradeTime;
        transient String brokerId;
    }

    static final class HisTrade {
        String accountID, investorID, exchID, instrumentID, tradeID, offsetFlag, userOrderLocalID, orderSysID;
        double tradePrice, tradeVolume, tradeAmnt;
        String tradeTime, direction;
    }

    static final class Position {
        String investorId, exchangeId, instrumentId, userId, direction;
        int position;
        double positionCost, ydPosition, ydPositionCost, frozenPosition, frozenClosing;
        int positionClose, ydPositionClose;
        double positionProfit;
        int ydFrozenclosing;
        double positionAveragePrice;
        Instrument instrumentModel;
        transient String brokerId;
        transient double margin;
    }

    static final class Capital {
        String brokerageFirmID, accountID, currency, traderID;
        double preBalance, preAvailable, balance, closeProfit, positionProfit, available, margin, frozenMargin,
                longMargin, shortMargin, longFrozenMargin, shortFrozenMargin, fee, frozenFee, withdraw, deposit,
                premium, frozenPremium, risk, dynamicRights, todayInOut, otherFee, mortgage;
        int isProfitCanUse = 1;
    }

    static final class Member {
        String id, username, telphone, code, email;
        transient String password;
    }

    // ---- loading ----

    State() {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("exchanges")) {
            Exchange x = GSON.fromJson(e, Exchange.class);
            exchanges.put(x.exchangeId, x);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = GSON.fromJson(o, Product.class);
            p.productName = str(o, "productName");
            p.marginRate = o.get("marginRate").getAsDouble();
            p.feeRate = o.get("feeRate").getAsDouble();
            p.feeAmt = o.get("feeAmt").getAsDouble();
            p.stopLine = o;
            products.put(p.exchangId + "_" + p.productId, p);
        }
        for (JsonElement e : seed.getAsJsonArray("instruments")) {
            Instrument i = GSON.fromJson(e, Instrument.class);
            i.limitPercent = e.getAsJsonObject().get("limitPercent").getAsDouble();
            instruments.put(key(i.exchangeId, i.instrumentId), i);
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject o = e.getAsJsonObject();
            List<String> list = new ArrayList<>();
            for (JsonElement k : o.getAsJsonArray("instruments")) {
                list.add(k.getAsString());
            }
            tags.put(str(o, "tagId"), list);
            tagNames.put(str(o, "tagId"), str(o, "tagName"));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.userName, u);
        }
        for (JsonElement e : seed.getAsJsonArray("investors")) {
            Investor v = GSON.fromJson(e, Investor.class);
            v.deposit = e.getAsJsonObject().get("deposit").getAsDouble();
            investors.put(v.brokerId + "_" + v.investorId, v);
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            Member m = GSON.fromJson(e, Member.class);
            m.password = str(e.getAsJsonObject(), "password");
            members.put(m.telphone, m);
        }
        for (Instrument i : instruments.values()) {
            buildHistory(i);
        }
        for (JsonElement e : seed.getAsJsonArray("positions")) {
            JsonObject o = e.getAsJsonObject();
            Instrument i = instruments.get(key(str(o, "exchangeId"), str(o, "instrumentId")));
            Position p = position(str(o, "brokerId"), str(o, "investorId"), i, str(o, "direction"));
            int vol = o.get("volume").getAsInt();
            double price = o.get("price").getAsDouble();
            p.position += vol;
            p.ydPosition += vol;
            double r = rate(p);
            p.positionCost += price * vol * i.volumeMultiple * r;
            p.ydPositionCost += price * vol * i.volumeMultiple * r;
            p.positionAveragePrice = round(p.positionCost / (p.position * i.volumeMultiple * r), 4);
            p.margin += price * vol * i.volumeMultiple * product(i).marginRate;
        }
        for (JsonElement e : seed.getAsJsonArray("historyTrades")) {
            JsonObject o = e.getAsJsonObject();
            Trade t = new Trade();
            t.brokerId = str(o, "brokerId");
            t.investorId = str(o, "investorId");
            t.userId = t.investorId;
            t.exchangeId = str(o, "exchangeId");
            t.instrumentId = str(o, "instrumentId");
            t.direction = str(o, "direction");
            t.offsetFlag = str(o, "offsetFlag");
            t.hedgeFlag = "1";
            t.tradePrice = o.get("price").getAsDouble();
            t.tradeVolume = o.get("volume").getAsInt();
            t.tradeId = String.valueOf(++tradeSeq);
            t.orderSysId = String.valueOf(++orderSeq);
            t.userOrderLocalId = t.orderSysId;
            t.tradingDay = day(-o.get("daysAgo").getAsInt());
            t.tradeTime = str(o, "time");
            trades.add(t);
        }
        updateProfits();
    }

    private static JsonObject loadSeed() {
        try (InputStream in = State.class.getResourceAsStream(SEED)) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String file = new String(Files.readAllBytes(Paths.get("stubs/server/resources" + SEED)), StandardCharsets.UTF_8);
            return JsonParser.parseString(file).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed " + SEED + " not found on the class path or under stubs/server/resources", e);
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String key(String exchangeId, String instrumentId) {
        return exchangeId + "_" + instrumentId;
    }

    static String day(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    static String tradingDay() {
        return day(0);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    static double toTick(double price, double tick) {
        double scale = 1;
        while (Math.abs(tick * scale - Math.rint(tick * scale)) > 1e-9) {
            scale *= 10;
        }
        return Math.rint(Math.round(price / tick) * tick * scale) / scale;
    }

    Product product(Instrument i) {
        return products.get(i.exchangeId + "_" + i.productId);
    }

    Instrument instrument(String key) {
        if (instruments.containsKey(key)) {
            return instruments.get(key);
        }
        for (Instrument i : instruments.values()) {
            if (i.instrumentId.equals(key)) {
                return i;
            }
        }
        return null;
    }

    // ---- quotes and bars ----

    private void buildHistory(Instrument i) {
        double pre = i.preSettlementPrice;
        double upper = toTick(pre * (1 + i.limitPercent), i.priceTick);
        double lower = toTick(pre * (1 - i.limitPercent), i.priceTick);
        List<Bar> bars = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        long nowMinute = c.getTimeInMillis() / 60000 * 60000;
        c.add(Calendar.DAY_OF_MONTH, -HISTORY_DAYS);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        double price = pre * (1 + (random.nextDouble() - 0.5) * i.limitPercent * 0.5);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String day = null;
        int minuteOfDay = 0;
        for (long t = c.getTimeInMillis(); t <= nowMinute; t += 60000, minuteOfDay = (minuteOfDay + 1) % 1440) {
            Bar b = new Bar();
            b.start = t;
            if (day == null || minuteOfDay == 0) {
                day = dayFormat.format(new Date(t));
            }
            b.ActionDay = day;
            b.TradingDay = day;
            b.UpdateTime = MINUTES[minuteOfDay];
            b.OpenPrice = toTick(price, i.priceTick);
            double high = b.OpenPrice, low = b.OpenPrice;
            for (int k = 0; k < 4; k++) {
                // a walk pulled back towards the pre-settlement price, within the price limits
                price += (random.nextGaussian() * 0.0006 + (pre - price) / pre * 0.002) * pre;
                price = Math.max(lower, Math.min(upper, price));
                double p = toTick(price, i.priceTick);
                high = Math.max(high, p);
                low = Math.min(low, p);
            }
            b.ClosePrice = toTick(price, i.priceTick);
            b.LastPrice = b.ClosePrice;
            b.HighestPrice = high;
            b.LowestPrice = low;
            b.Volume = 5 + random.nextInt(60);
            bars.add(b);
        }
        minuteBars.put(key(i.exchangeId, i.instrumentId), bars);

        Quote q = new Quote();
        q.instrumentId = i.instrumentId;
        q.exchangeId = i.exchangeId;
        q.preSettlementPrice = pre;
        q.upperLimitPrice = upper;
        q.lowerLimitPrice = lower;
        String today = tradingDay();
        for (Bar b : bars) {
            if (!b.ActionDay.equals(today)) {
                q.preClosePrice = b.ClosePrice;
                continue;
            }
            if (q.openPrice == 0) {
                q.openPrice = b.OpenPrice;
                q.highestPrice = b.HighestPrice;
                q.lowestPrice = b.LowestPrice;
            }
            q.highestPrice = Math.max(q.highestPrice, b.HighestPrice);
            q.lowestPrice = Math.min(q.lowestPrice, b.LowestPrice);
            q.volume += b.Volume;
            q.turnover += b.Volume * b.ClosePrice * i.volumeMultiple;
        }
        q.lastPrice = bars.get(bars.size() - 1).ClosePrice;
        q.openInterest = 20000 + random.nextInt(30000);
        q.updateTime = now("HH:mm:ss");
        q.tradingDay = today;
        book(q, i);
        quotes.put(key(i.exchangeId, i.instrumentId), q);
    }

    private void book(Quote q, Instrument i) {
        double t = i.priceTick;
        double[] bids = new double[5], asks = new double[5], bidVols = new double[5], askVols = new double[5];
        for (int k = 0; k < 5; k++) {
            bids[k] = toTick(Math.max(q.lowerLimitPrice, q.lastPrice - (k + 1) * t), t);
            asks[k] = toTick(Math.min(q.upperLimitPrice, q.lastPrice + (k + 1) * t), t);
            bidVols[k] = 1 + random.nextInt(80);
            askVols[k] = 1 + random.nextInt(80);
        }
        q.bidPrice1 = bids[0]; q.bidPrice2 = bids[1]; q.bidPrice3 = bids[2]; q.bidPrice4 = bids[3]; q.bidPrice5 = bids[4];
        q.askPrice1 = asks[0]; q.askPrice2 = asks[1]; q.askPrice3 = asks[2]; q.askPrice4 = asks[3]; q.askPrice5 = asks[4];
        q.bidVolume1 = bidVols[0]; q.bidVolume2 = bidVols[1]; q.bidVolume3 = bidVols[2]; q.bidVolume4 = bidVols[3]; q.bidVolume5 = bidVols[4];
        q.askVolume1 = askVols[0]; q.askVolume2 = askVols[1]; q.askVolume3 = askVols[2]; q.askVolume4 = askVols[3]; q.askVolume5 = askVols[4];
        q.upperLowerPrice = round(q.lastPrice - q.preSettlementPrice, 4);
        q.upperLowerPercent = round((q.lastPrice - q.preSettlementPrice) / q.preSettlementPrice * 100, 2);
    }

    /** One timer step: every last price moves a few ticks within its limits, is pushed, and resting orders are matched. */
    synchronized void tick() {
        long nowMillis = System.currentTimeMillis();
        for (Instrument i : instruments.values()) {
            String k = key(i.exchangeId, i.instrumentId);
            Quote q = quotes.get(k);
            int steps = (int) Math.round(random.nextGaussian() * 1.5);
            q.lastPrice = toTick(Math.max(q.lowerLimitPrice, Math.min(q.upperLimitPrice, q.lastPrice + steps * i.priceTick)), i.priceTick);
            q.lastVolume = 1 + random.nextInt(20);
            q.volume += q.lastVolume;
            q.turnover = round(q.turnover + q.lastVolume * q.lastPrice * i.volumeMultiple, 2);
            q.openInterest = Math.max(0, q.openInterest + random.nextInt(11) - 5);
            q.highestPrice = q.highestPrice == 0 ? q.lastPrice : Math.max(q.highestPrice, q.lastPrice);
            q.lowestPrice = q.lowestPrice == 0 ? q.lastPrice : Math.min(q.lowestPrice, q.lastPrice);
            if (q.openPrice == 0) {
                q.openPrice = q.lastPrice;
            }
            q.updateTime = now("HH:mm:ss");
            q.tradingDay = tradingDay();
            book(q, i);
            addToBar(k, q, nowMillis);
            publisher.publish("public_instrument_" + k, q);
        }
        for (Order o : new ArrayList<>(orders)) {
            if (isOpen(o)) {
                match(o);
            }
        }
        updateProfits();
    }

    private void addToBar(String k, Quote q, long nowMillis) {
        List<Bar> bars = minuteBars.get(k);
        long minute = nowMillis / 60000 * 60000;
        Bar last = bars.get(bars.size() - 1);
        if (last.start != minute) {
            Bar b = new Bar();
            b.start = minute;
            Date d = new Date(minute);
            b.ActionDay = new SimpleDateFormat("yyyyMMdd", Locale.US).format(d);
            b.TradingDay = b.ActionDay;
            b.UpdateTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(d);
            b.OpenPrice = q.lastPrice;
            b.HighestPrice = q.lastPrice;
            b.LowestPrice = q.lastPrice;
            bars.add(b);
            last = b;
        }
        last.HighestPrice = Math.max(last.HighestPrice, q.lastPrice);
        last.LowestPrice = Math.min(last.LowestPrice, q.lastPrice);
        last.ClosePrice = q.lastPrice;
        last.LastPrice = q.lastPrice;
        last.Volume += q.lastVolume;
    }

    /**
     * Bars of the period (minutes; 0 = one a day) built from the minute history, newest first, at
     * most size of them. As the app's chart expects, each bar is stamped with its closing time (a
     * 1-minute bar of 09:30:xx says 09:31:00, a day bar says 23:59:59 of its day), and only bars
     * closed at or before the given moment, and so not the one still running, are served.
     */
    synchronized List<Bar> bars(String key, int minutes, long until, int size) {
        List<Bar> source = minuteBars.get(key);
        List<Bar> out = new ArrayList<>();
        if (source == null) {
            return out;
        }
        long limit = Math.min(until, System.currentTimeMillis());
        Bar current = null;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        for (int n = source.size() - 1; n >= 0; n--) {
            Bar m = source.get(n);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(m.start);
            int minuteOfDay = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            int startMinute = minutes == 0 ? 0 : minuteOfDay / minutes * minutes;
            c.set(Calendar.HOUR_OF_DAY, startMinute / 60);
            c.set(Calendar.MINUTE, startMinute % 60);
            long start = c.getTimeInMillis();
            if (minutes == 0) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.SECOND, -1);
            } else {
                c.add(Calendar.MINUTE, minutes);
            }
            if (c.getTimeInMillis() > limit) {
                continue;
            }
            if (current == null || current.start != start) {
                if (out.size() == size) {
                    break;
                }
                current = new Bar();
                current.start = start;
                current.ActionDay = dayFormat.format(c.getTime());
                current.TradingDay = current.ActionDay;
                current.UpdateTime = timeFormat.format(c.getTime());
                current.ClosePrice = m.ClosePrice;
                current.LastPrice = m.LastPrice;
                current.HighestPrice = m.HighestPrice;
                current.LowestPrice = m.LowestPrice;
                out.add(current);
            }
            // walking backwards: each earlier minute sets the open
            current.OpenPrice = m.OpenPrice;
            current.HighestPrice = Math.max(current.HighestPrice, m.HighestPrice);
            current.LowestPrice = Math.min(current.LowestPrice, m.LowestPrice);
            current.Volume += m.Volume;
        }
        return out;
    }

    // ---- trading ----

    static boolean isOpen(Order o) {
        return "0".equals(o.orderStatus) || "1".equals(o.orderStatus);
    }

    // "6" is the app's market close of a whole position (PositionPresenter.closeAtMarketPrice)
    private static boolean isClose(String offsetFlag) {
        return "1".equals(offsetFlag) || "3".equals(offsetFlag) || "4".equals(offsetFlag) || "6".equals(offsetFlag);
    }

    private static String topic(String kind, String brokerId, String investorId) {
        return "public_" + kind + "_" + brokerId + "_" + investorId;
    }

    static String positionKey(String brokerId, String investorId, Instrument i, String direction) {
        return brokerId + "_" + investorId + "_" + key(i.exchangeId, i.instrumentId) + "_" + direction;
    }

    /** The position closed by an order of the given direction: a sell closes the long one. */
    Position closedPosition(Order o, Instrument i) {
        return positions.get(positionKey(o.brokerId, o.investorId, i, "0".equals(o.direction) ? "1" : "0"));
    }

    /**
     * The rate from the instrument's currency to the investor's: position cost and profit are in
     * the investor's currency, as the app converts its own figures with the same rates.
     */
    double rate(Position p) {
        Investor v = investors.get(p.brokerId + "_" + p.investorId);
        if (v == null || p.instrumentModel.currency == null || p.instrumentModel.currency.equals(v.currency)) {
            return 1;
        }
        for (JsonElement e : array(seed, "exchangeRates")) {
            JsonObject o = e.getAsJsonObject();
            if (p.instrumentModel.currency.equals(str(o, "fromCurrency")) && v.currency.equals(str(o, "toCurrency"))) {
                return o.get("exchangeRate").getAsDouble();
            }
        }
        return 1;
    }

    Position position(String brokerId, String investorId, Instrument i, String direction) {
        String k = positionKey(brokerId, investorId, i, direction);
        Position p = positions.get(k);
        if (p == null) {
            p = new Position();
            p.brokerId = brokerId;
            p.investorId = investorId;
            p.userId = investorId;
            p.exchangeId = i.exchangeId;
            p.instrumentId = i.instrumentId;
            p.direction = direction;
            p.instrumentModel = i;
            positions.put(k, p);
        }
        return p;
    }

    /** Accepts or refuses an order. Returns the order; errorId != 0 means refused, with errorMsg. */
    synchronized Order insertOrder(JsonObject json) {
        Order o = GSON.fromJson(json, Order.class);
        o.errorId = 0;
        o.errorMsg = null;
        o.tradingDay = tradingDay();
        o.insertTime = now("HH:mm:ss");
        Investor v = investors.get(o.brokerId + "_" + o.investorId);
        Instrument i = instrument(key(o.exchangeId, o.instrumentId));
        String error = null;
        if (v == null) {
            error = "Investor " + o.investorId + " not found";
        } else if (i == null) {
            error = "Instrument " + o.instrumentId + " not found";
        } else if (o.volume <= 0) {
            error = "Volume must be greater than 0";
        } else if (!"0".equals(o.direction) && !"1".equals(o.direction)) {
            error = "Unknown direction";
        }
        if (error == null && "5".equals(o.offsetFlag)) {
            // auto: closes when the opposite position can take the whole volume, else opens
            Position pos = closedPosition(o, i);
            o.offsetFlag = pos != null && pos.position - pos.frozenClosing >= o.volume ? "1" : "0";
        }
        Quote q = i == null ? null : quotes.get(key(i.exchangeId, i.instrumentId));
        if (error == null) {
            if ("1".equals(o.orderPriceType)) {
                o.limitPrice = "0".equals(o.direction) ? q.askPrice1 : q.bidPrice1;
            } else if (o.limitPrice < q.lowerLimitPrice || o.limitPrice > q.upperLimitPrice) {
                error = "Price out of the limit range " + q.lowerLimitPrice + " - " + q.upperLimitPrice;
            }
        }
        Product p = i == null ? null : product(i);
        if (error == null && isClose(o.offsetFlag)) {
            Position pos = closedPosition(o, i);
            int free = pos == null ? 0 : (int) (pos.position - pos.frozenClosing);
            if (free < o.volume) {
                error = "Insufficient position to close (" + free + " available)";
            } else {
                pos.frozenClosing += o.volume;
            }
        } else if (error == null) {
            double amount = o.limitPrice * o.volume * i.volumeMultiple;
            o.frozenMargin = amount * p.marginRate;
            o.frozenFee = amount * p.feeRate + p.feeAmt * o.volume;
            if (capital(v).available < o.frozenMargin + o.frozenFee) {
                error = "Insufficient funds";
            }
        }
        o.orderSysId = String.valueOf(++orderSeq);
        if (o.userOrderLocalId == null || o.userOrderLocalId.isEmpty()) {
            o.userOrderLocalId = o.orderSysId;
        }
        if (error != null) {
            o.errorId = 1;
            o.errorMsg = error;
            o.orderStatus = "a";
            o.frozenMargin = 0;
            o.frozenFee = 0;
            publisher.publish(topic("order_insert_return", o.brokerId, o.investorId), o);
            return o;
        }
        o.orderStatus = "0";
        o.volumeRemain = o.volume;
        orders.add(o);
        publisher.publish(topic("order_insert_return", o.brokerId, o.investorId), o);
        publisher.publish(topic("order_return", o.brokerId, o.investorId), o);
        match(o);
        // an immediate-or-cancel order (time condition "1") does not rest
        if (isOpen(o) && "1".equals(o.timeCondition)) {
            cancel(o);
        }
        updateProfits();
        pushAccount(v);
        return o;
    }

    private void match(Order o) {
        Instrument i = instrument(key(o.exchangeId, o.instrumentId));
        Quote q = quotes.get(key(i.exchangeId, i.instrumentId));
        boolean buy = "0".equals(o.direction);
        if (buy && o.limitPrice >= q.askPrice1) {
            fill(o, i, q.askPrice1);
        } else if (!buy && o.limitPrice <= q.bidPrice1) {
            fill(o, i, q.bidPrice1);
        }
    }

    private void fill(Order o, Instrument i, double price) {
        int vol = o.volumeRemain;
        Product p = product(i);
        Investor v = investors.get(o.brokerId + "_" + o.investorId);
        Trade t = new Trade();
        t.brokerId = o.brokerId;
        t.userId = o.userId;
        t.investorId = o.investorId;
        t.exchangeId = o.exchangeId;
        t.instrumentId = o.instrumentId;
        t.tradeId = String.valueOf(++tradeSeq);
        t.orderSysId = o.orderSysId;
        t.direction = o.direction;
        t.offsetFlag = o.offsetFlag;
        t.hedgeFlag = o.hedgeFlag;
        t.tradePrice = price;
        t.tradeVolume = vol;
        t.userOrderLocalId = o.userOrderLocalId;
        t.userCustom = o.userCustom;
        t.tradingDay = tradingDay();
        t.tradeTime = now("HH:mm:ss");
        trades.add(t);

        double amount = price * vol * i.volumeMultiple;
        v.fee += amount * p.feeRate + p.feeAmt * vol;
        if (isClose(o.offsetFlag)) {
            Position pos = closedPosition(o, i);
            double sign = "0".equals(pos.direction) ? 1 : -1;
            v.closeProfit += (price - pos.positionAveragePrice) * vol * i.volumeMultiple * sign * rate(pos);
            pos.frozenClosing = Math.max(0, pos.frozenClosing - vol);
            pos.margin -= pos.margin * vol / pos.position;
            pos.positionCost -= pos.positionAveragePrice * vol * i.volumeMultiple * rate(pos);
            pos.position -= vol;
            int today = (int) (pos.position + vol - pos.ydPosition);
            int fromYd = "3".equals(o.offsetFlag) ? Math.max(0, vol - today) : (int) Math.min(vol, pos.ydPosition);
            pos.ydPositionCost = Math.max(0, pos.ydPositionCost - pos.positionAveragePrice * fromYd * i.volumeMultiple * rate(pos));
            pos.ydPosition -= fromYd;
            if (pos.position <= 0) {
                positions.values().remove(pos);
            }
        } else {
            Position pos = position(o.brokerId, o.investorId, i, o.direction);
            pos.position += vol;
            pos.positionCost += amount * rate(pos);
            pos.positionAveragePrice = round(pos.positionCost / (pos.position * i.volumeMultiple * rate(pos)), 4);
            pos.margin += amount * p.marginRate;
        }
        o.frozenMargin = 0;
        o.frozenFee = 0;
        o.volumeTraded += vol;
        o.volumeIncTraded += vol;
        o.volumeRemain = 0;
        o.orderStatus = "3";
        publisher.publish(topic("trade_return", o.brokerId, o.investorId), t);
        publisher.publish(topic("order_return", o.brokerId, o.investorId), o);
        pushAccount(v);
    }

    private void cancel(Order o) {
        if (isClose(o.offsetFlag)) {
            Instrument i = instrument(key(o.exchangeId, o.instrumentId));
            Position pos = closedPosition(o, i);
            if (pos != null) {
                pos.frozenClosing = Math.max(0, pos.frozenClosing - o.volumeRemain);
            }
        }
        o.frozenMargin = 0;
        o.frozenFee = 0;
        o.volumeCancled += o.volumeRemain;
        o.volumeIncCancled += o.volumeRemain;
        o.volumeRemain = 0;
        o.orderStatus = "4";
        publisher.publish(topic("order_return", o.brokerId, o.investorId), o);
    }

    /** Cancels what is not filled of the order; errorId != 0 on the returned order when it cannot. */
    synchronized Order revoke(JsonObject request) {
        String sysId = request.has("orderSysId") ? request.get("orderSysId").getAsString().trim() : "";
        String brokerId = State.str(request, "brokerId");
        String investorId = State.str(request, "investorId");
        Order found = null;
        for (Order o : orders) {
            if (o.orderSysId.equals(sysId) && (brokerId.isEmpty() || brokerId.equals(o.brokerId))) {
                found = o;
            }
        }
        Order reply;
        if (found == null || !isOpen(found)) {
            reply = new Order();
            reply.brokerId = brokerId;
            reply.investorId = investorId;
            reply.orderSysId = sysId;
            reply.exchangeId = State.str(request, "exchangeId");
            reply.errorId = found == null ? 1 : 2;
            reply.errorMsg = found == null ? "Order " + sysId + " not found" : "Order " + sysId + " is already finished";
            if (found != null) {
                reply.instrumentId = found.instrumentId;
                reply.orderStatus = found.orderStatus;
            }
        } else {
            cancel(found);
            reply = found;
            updateProfits();
            pushAccount(investors.get(found.brokerId + "_" + found.investorId));
        }
        publisher.publish(topic("order_action_return", reply.brokerId, reply.investorId), reply);
        return reply;
    }

    void updateProfits() {
        for (Position p : positions.values()) {
            Quote q = quotes.get(key(p.exchangeId, p.instrumentId));
            double sign = "0".equals(p.direction) ? 1 : -1;
            p.positionProfit = round((q.lastPrice - p.positionAveragePrice) * p.position * p.instrumentModel.volumeMultiple * sign * rate(p), 2);
            // what can still be closed, in all and of yesterday's
            p.positionClose = (int) (p.position - p.frozenClosing);
            p.ydPositionClose = (int) Math.max(0, Math.min(p.ydPosition, p.positionClose));
        }
    }

    synchronized Capital capital(Investor v) {
        Capital c = new Capital();
        c.brokerageFirmID = v.brokerId;
        c.accountID = v.investorId;
        c.traderID = v.investorId;
        c.currency = v.currency;
        c.preBalance = v.deposit;
        c.preAvailable = v.deposit;
        for (Position p : positions.values()) {
            if (p.brokerId.equals(v.brokerId) && p.investorId.equals(v.investorId)) {
                c.positionProfit += p.positionProfit;
                c.margin += p.margin;
                if ("0".equals(p.direction)) {
                    c.longMargin += p.margin;
                } else {
                    c.shortMargin += p.margin;
                }
            }
        }
        for (Order o : orders) {
            if (o.brokerId.equals(v.brokerId) && o.investorId.equals(v.investorId) && isOpen(o)) {
                c.frozenMargin += o.frozenMargin;
                c.frozenFee += o.frozenFee;
                if ("0".equals(o.direction)) {
                    c.longFrozenMargin += o.frozenMargin;
                } else {
                    c.shortFrozenMargin += o.frozenMargin;
                }
            }
        }
        c.closeProfit = round(v.closeProfit, 2);
        c.fee = round(v.fee, 2);
        c.positionProfit = round(c.positionProfit, 2);
        c.balance = round(v.deposit + v.closeProfit + c.positionProfit - v.fee, 2);
        c.dynamicRights = c.balance;
        c.margin = round(c.margin, 2);
        c.longMargin = round(c.longMargin, 2);
        c.shortMargin = round(c.shortMargin, 2);
        c.longFrozenMargin = round(c.longFrozenMargin, 2);
        c.shortFrozenMargin = round(c.shortFrozenMargin, 2);
        c.frozenMargin = round(c.frozenMargin, 2);
        c.frozenFee = round(c.frozenFee, 2);
        c.available = round(c.balance - c.margin - c.frozenMargin - c.frozenFee, 2);
        c.withdraw = Math.max(0, c.available);
        c.risk = c.balance == 0 ? 0 : round(c.margin / c.balance, 4);
        return c;
    }

    private void pushAccount(Investor v) {
        if (v != null) {
            publisher.publish(topic("part_account", v.brokerId, v.investorId), capital(v));
        }
    }

    // ---- members ----

    synchronized String issueSmsCode(String phone, String msgType) {
        String code = String.format(Locale.US, "%06d", secureRandom.nextInt(1000000));
        smsCodes.put(phone, code);
        smsTypes.put(phone, msgType);
        return code;
    }

    /** True once when the code is the one last issued to the phone. */
    synchronized boolean useSmsCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued != null && issued.equals(code)) {
            smsCodes.remove(phone);
            smsTypes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized String newToken(String phone) {
        byte[] bytes = new byte[16];
        secureRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        tokens.put(sb.toString(), phone);
        return sb.toString();
    }

    // ---- helpers for the handlers ----

    static <T> List<T> page(List<T> all, int[] page) {
        int from = Math.min(all.size(), (page[0] - 1) * page[1]);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + page[1])));
    }

    /** A copy of a seed JSON value with {server} and {ws} replaced by this server's addresses. */
    static JsonElement withAddress(JsonElement e, String server) {
        String ws = server.replaceFirst("^http", "ws");
        return JsonParser.parseString(e.toString().replace("{server}", server).replace("{ws}", ws));
    }

    static JsonArray array(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }
}
