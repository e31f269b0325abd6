package com.obverex.infinytrade.view;

import com.google.gson.Gson;

/**
 * JSON text to and from objects, on Gson.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
