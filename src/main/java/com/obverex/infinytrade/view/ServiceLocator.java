package com.obverex.infinytrade.view;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the front server ("qdFrontServer"). register records a server's
 * base address; services created afterwards use the new address.
 */
public class ServiceLocator {

    public static final String FRONT_SERVER = "qdFrontServer";

    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<String, String> baseUrls = new HashMap<>();
    private Retrofit retrofit;

    public static ServiceLocator getInstance() {
        return instance;
    }

    public static synchronized void register(String baseUrl, String name) {
        instance.baseUrls.put(name, baseUrl);
        if (FRONT_SERVER.equals(name)) {
            instance.retrofit = null;
        }
    }

    public static synchronized <T> T create(Class<T> service) {
        if (instance.retrofit == null) {
            instance.retrofit = new Retrofit.Builder()
                    .baseUrl(instance.getBaseUrl())
                    .client(HttpClientProvider.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return instance.retrofit.create(service);
    }

    // The front server's registered address, or ServerIpConfig's default before any register.
    public String getBaseUrl() {
        String baseUrl = baseUrls.get(FRONT_SERVER);
        return baseUrl == null ? ServerIpConfig.getDefault() : baseUrl;
    }
}
