package com.obverex.infinytrade.view;

import android.content.Context;

import org.json.JSONArray;

/**
 * Shared helpers of the repositories.
 */
public class BaseRepository {

    public Context getContext() {
        return AppContext.getContext();
    }

    /**
     * The single "params" value of a front/market request: the positional arguments as a JSON
     * array, e.g. ("EX", "", "{\"pageNo\":1}") gives ["EX","","{\"pageNo\":1}"]. A JSONArray
     * argument is nested as an array.
     */
    public String buildParams(Object... params) {
        JSONArray array = new JSONArray();
        for (Object param : params) {
            array.put(param);
        }
        return array.toString();
    }
}
