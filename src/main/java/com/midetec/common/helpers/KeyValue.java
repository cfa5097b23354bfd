package com.midetec.common.helpers;

/**
 * A key and its value, such as one query parameter of a URL.
 */
public class KeyValue {

    private final String key;
    private final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
