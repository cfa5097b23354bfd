/*
 * Holds a list of query filters and a type string, both given at construction, and returns them
 * unchanged through the QueryFilterSource getters.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.searchcontext;

import com.midetec.common.listing.Filter;

import java.util.List;

import app.cloud.query.QueryFilterSource;

/**
 * Implementation of {@link QueryFilterSource}
 */
public class ActivitySearchContextImpl implements QueryFilterSource {

    /**
     * Kept as passed in, with no copy, so the getter returns the same list reference the caller
     * supplied.
     */
    private List<Filter> queryFilters;
    private String typeString;

    public ActivitySearchContextImpl(List<Filter> queryFilters, String typeString) {
        this.queryFilters = queryFilters;
        this.typeString = typeString;
    }

    @Override
    public List<Filter> getQueryFilters() {
        return queryFilters;
    }

    @Override
    public String getTypeString() {
        return typeString;
    }
}
