package com.jaltatia.hellotp.features.activitycenter.list.searchcontext;

import com.midetec.common.listing.Filter;

/**
 * Plain {@link ActivitySearchContext}, the form the search contexts take in JSON between the activity list
 * and the filter picker.
 */
public class SearchContextData implements ActivitySearchContext {
    private String name;
    private Filter filter;

    public SearchContextData(String name, Filter filter) {
        this.name = name;
        this.filter = filter;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
