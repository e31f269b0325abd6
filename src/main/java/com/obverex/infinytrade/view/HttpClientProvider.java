package com.obverex.infinytrade.view;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client the app's requests and sockets share. Each request passes through
 * ServerIpConfig.redirect, so a SERVER_PROPERTY setting sends it to that server.
 */
public class HttpClientProvider {

    private static final HttpClientProvider instance = new HttpClientProvider();
    private static OkHttpClient client;

    public static HttpClientProvider getInstance() {
        return instance;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(ServerIpConfig.redirect(request.url())).build());
                    })
                    .build();
        }
        return client;
    }
}
