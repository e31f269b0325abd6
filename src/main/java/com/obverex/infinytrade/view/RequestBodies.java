package com.obverex.infinytrade.view;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies of the member service: a JSON object sent as application/json.
 */
public class RequestBodies {

    public static RequestBody toRequestBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }
}
