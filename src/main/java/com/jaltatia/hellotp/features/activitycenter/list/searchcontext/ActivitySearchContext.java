package com.jaltatia.hellotp.features.activitycenter.list.searchcontext;

import com.midetec.common.listing.Filter;

/**
 * One filter of the activity list, as picked in the filter picker: its display name (e.g. "Device filter",
 * "Time Range filter") and the query filter it applies.
 */
public interface ActivitySearchContext {
    String getName();

    Filter getFilter();
}
