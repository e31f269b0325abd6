package com.obverex.infinytrade.view;

import android.text.TextUtils;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;

/**
 * TLS settings of the member-service client: the platform socket factory, and a host check that
 * accepts the hosts of the servers ServerIpConfig holds.
 */
public class SslUtils {

    public static SSLSocketFactory getSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public static boolean verifyHost(String hostname) {
        String[] addresses = {ServerIpConfig.getDefault(), ServerIpConfig.getMarketServerAddress(),
                ServerIpConfig.getBaseUrl(), System.getProperty(ServerIpConfig.SERVER_PROPERTY)};
        for (String address : addresses) {
            HttpUrl url = TextUtils.isEmpty(address) ? null : HttpUrl.parse(address);
            if (url != null && url.host().equalsIgnoreCase(hostname)) {
                return true;
            }
        }
        return false;
    }
}
