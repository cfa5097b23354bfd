package com.midetec.common.listing;

/**
 * Base of the listing filters: holds the key the filter applies to.
 */
public abstract class AbstractFilter implements Filter {

    protected String key;

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
