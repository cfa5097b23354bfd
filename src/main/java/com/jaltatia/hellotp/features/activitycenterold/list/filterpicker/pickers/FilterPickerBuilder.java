package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers;

import app.cloud.query.QueryFilterSource;

/**
 * Implemented by each picker, used to build {@link QueryFilterSource}
 */
public interface FilterPickerBuilder {
    /**
     * Links the builder to the picker whose state it turns into a QueryFilterSource.
     */
    void setFilter(FilterPicker filter);

    QueryFilterSource build();

    boolean isValid();

    String getErrorMessage();

    /**
     * The fragment treats 1 as valid; -1001 is shown as a start-after-end time message.
     */
    int getErrorCode();

}
