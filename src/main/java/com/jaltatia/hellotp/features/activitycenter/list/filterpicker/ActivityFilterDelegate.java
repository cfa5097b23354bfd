package com.jaltatia.hellotp.features.activitycenter.list.filterpicker;

/**
 * Handed to every picker row, so all rows write into the one {@link ActivityFilterBuilder} of the screen.
 */
public class ActivityFilterDelegate {
    private final ActivityFilterBuilder filterBuilder;

    public ActivityFilterDelegate(ActivityFilterBuilder filterBuilder) {
        this.filterBuilder = filterBuilder;
    }

    public ActivityFilterBuilder getFilterBuilder() {
        return filterBuilder;
    }
}
