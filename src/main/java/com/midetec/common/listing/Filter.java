/*
 * Common contract of all filters: a key, plus the filterType string that identifies the filter in
 * JSON.
 */
package com.midetec.common.listing;

public interface Filter {

    public String getFilterType();

    public String getKey();

}
