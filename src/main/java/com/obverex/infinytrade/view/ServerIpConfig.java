/*
 * Resolves and stores the server addresses the app uses: front (trade), market, K-line and two
 * socket endpoints, plus default copies of three of them. Each address sits in Prefs under its own
 * key, written through IpCodec.encode and read back through IpCodec.decode. A plain address found
 * on read is saved again in encoded form. The market and K-line lookups fall back to the front
 * address, which falls back to the SERVER_PROPERTY system property and then LOCAL_SERVER.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.text.TextUtils;

import com.obverex.infinytrade.model.ConfigModel;

import okhttp3.HttpUrl;

public class ServerIpConfig {
    public static boolean enabled = true;
    public static String ipPrefKey = "ip";
    /**
     * System property naming one server (e.g. http://127.0.0.1:8080) that every request and socket
     * goes to, fixed hosts in the code included; runs and tests set it. Unset, addresses are used
     * as stored.
     */
    public static final String SERVER_PROPERTY = "qd.server";
    public static final String LOCAL_SERVER = "http://127.0.0.1:8080";

    /**
     * The front (trade) server: the stored address, else the SERVER_PROPERTY server, else this
     * machine.
     */
    public static String getDefault() {
        String ip = getIp();
        // TextUtils.isEmpty covers both null and empty text, so either result from getIp leads to
        // the property lookup.
        return TextUtils.isEmpty(ip) ? System.getProperty(SERVER_PROPERTY, LOCAL_SERVER) : ip;
    }

    public static String getTradeServerAddress() {
        return getDefault();
    }

    // The market server: its stored address, else the front server.
    public static String getMarketServerAddress() {
        String ip = getMarketFrontIp();
        return TextUtils.isEmpty(ip) ? getDefault() : ip;
    }

    // The K-line (history) server: its stored address, else the front server.
    public static String getBaseUrl() {
        String ip = getKlineIp();
        return TextUtils.isEmpty(ip) ? getDefault() : ip;
    }

    // The url with scheme, host and port of the SERVER_PROPERTY server when that is set.
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // HttpUrl.parse gives null for text it cannot read as an http or https url, so a malformed
        // property leaves every url unchanged, just like an unset one.
        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public static String getDefaultBaseIp() {
        String resultIp = Prefs.getString3(AppContext.get(), "defaultBaseIp");
        // A plain address read here is written back encoded and returned as read; any other value
        // is treated as encoded and passed through IpCodec.decode. Every get*Ip method below
        // repeats this for its own key.
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveDefaultBaseIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getDefaultKlineIp() {
        String resultIp = Prefs.getString3(AppContext.get(), "defaultKlineIp");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveDefaultKlineIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getDefaultMarketIp() {
        String resultIp = Prefs.getString3(AppContext.get(), "defaultMarketIp");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveDefaultMarketIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getIp() {
        String resultIp = Prefs.getString2(AppContext.get(), "ip", "");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getKlineIp() {
        String resultIp = Prefs.getString3(AppContext.get(), "klineIp");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveKlineIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getMarketFrontIp() {
        String resultIp = Prefs.getString3(AppContext.get(), "marketFrontIp");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveMarketFrontIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getMarketWsIp() {
        String resultIp = Prefs.getString2(AppContext.get(), "marketWsIp", "");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveMarketWsIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    public static String getTradeWsIp() {
        String resultIp = Prefs.getString2(AppContext.get(), "tradeWsIp", "");
        if (ServerIpConfig.isValidAddress(resultIp)) {
            ServerIpConfig.saveTradeWsIp(resultIp);
        } else {
            resultIp = IpCodec.decode(resultIp);
        }
        return resultIp;
    }

    // True for a plain (not yet encoded) address
    public static boolean isValidAddress(String s) {
        return s != null && s.contains(".") && (s.split("\\.").length > 2 && s.contains(":") || s.contains("http:") || s.contains("https:") || s.contains("ws:") || s.contains("wss:"));
    }

    public static void saveDefaultBaseIp(String ip) {
        // Every save method encodes before writing, which matches the decode branch in the
        // getters.
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "defaultBaseIp", resultIp);
    }

    public static void saveDefaultKlineIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "defaultKlineIp", resultIp);
    }

    public static void saveDefaultMarketIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "defaultMarketIp", resultIp);
    }

    public static void saveIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "ip", resultIp);
    }

    public static void saveKlineIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "klineIp", resultIp);
    }

    public static void saveMarketFrontIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "marketFrontIp", resultIp);
    }

    public static void saveMarketWsIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "marketWsIp", resultIp);
    }

    public static void saveTradeWsIp(String ip) {
        String resultIp = IpCodec.encode(ip);
        Prefs.putString(AppContext.get(), "tradeWsIp", resultIp);
    }

    public static void applyServerIps(Context context, String baseIp, String tradeIp, String marketIp) {
        // The three inputs are bare hosts that get prefixes here; baseIp and tradeIp each produce
        // both an https and a wss address.
        String baseUrl = "https://" + baseIp;
        String tradeUrl = "https://" + tradeIp;
        String tradeWsUrl = "wss://" + baseIp;
        String marketWsUrl = "wss://" + tradeIp;
        String klineUrl = "https://" + marketIp;
        // The front address is registered with ServiceLocator before any address is stored.
        ServiceLocator.register(baseUrl, ServiceLocator.FRONT_SERVER);
        ServerIpConfig.saveAllIps(context, baseUrl, tradeUrl, tradeWsUrl, marketWsUrl, klineUrl);
    }

    public static void applyAllSites(Context context, ConfigModel.AllSitesBean info) {
        // Registers the front address as FRONT_SERVER, then passes the five addresses to
        // saveAllIps by position.
        ServiceLocator.register(info.getAddressFront(), ServiceLocator.FRONT_SERVER);
        String frontUrl = info.getAddressFront();
        String marketUrl = info.getAddressMarket();
        String tradeUrl = info.getAddressTrade();
        String upgradeUrl = info.getAddressUpgrade();
        String klineUrl = info.getAddressChart();
        ServerIpConfig.saveAllIps(context, frontUrl, marketUrl, tradeUrl, upgradeUrl, klineUrl);
    }

    public static void saveDefaultSites(Context context, ConfigModel.AllSitesBean info) {
        String baseIp = info.getAddressFront().split("//")[1];
        String marketIp = info.getAddressMarket().split("//")[1];
        String klineIp = info.getAddressChart().split("//")[1];
        ServerIpConfig.saveDefaultBaseIp(baseIp);
        ServerIpConfig.saveDefaultMarketIp(marketIp);
        ServerIpConfig.saveDefaultKlineIp(klineIp);
    }

    /**
     * Each argument is encoded and stored under its own key by the matching save method.
     */
    public static void saveAllIps(Context context, String baseIp, String marketIp, String tradeWsIp, String marketWsIp, String klineIp) {
        ServerIpConfig.saveIp(baseIp);
        ServerIpConfig.saveMarketFrontIp(marketIp);
        ServerIpConfig.saveTradeWsIp(tradeWsIp);
        ServerIpConfig.saveMarketWsIp(marketWsIp);
        ServerIpConfig.saveKlineIp(klineIp);
    }

}
