package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers;

import app.cloud.query.QueryFilterSource;

/**
 * Turns a picker's filter item into a query filter source and reports whether it is valid.
 */
public interface FilterBuilder {

    /**
     * Checks if the filter is valid
     */
    boolean isValid();

    /**
     * Return the suitable error code of an invalid filter
     */
    int getErrorCode();

    /**
     * Type name, such as "Clip_Type_Filter".
     */
    String getFilterType();

    void setFilter(FilterItem filterItem);

    QueryFilterSource build();
}
