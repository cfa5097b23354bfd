package com.midetec.common.listing;

/**
 * Sort order of a listing: the key to sort on and its direction ("asc" or "desc").
 */
public class SortBy {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
