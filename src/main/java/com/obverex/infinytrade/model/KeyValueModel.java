package com.obverex.infinytrade.model;

/**
 * One label/value row of a detail or capital list.
 */
public class KeyValueModel {
    public String key;
    public String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
