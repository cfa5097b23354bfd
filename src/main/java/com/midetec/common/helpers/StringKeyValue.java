package com.midetec.common.helpers;

/**
 * A key and its string value, such as one key of a notification.
 */
public class StringKeyValue {

    private final String key;
    private final String value;

    public StringKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
