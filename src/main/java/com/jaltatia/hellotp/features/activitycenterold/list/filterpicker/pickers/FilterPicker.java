package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers;

import app.cloud.query.QueryFilterSource;

/**
 * Implemented by each picker, used to pre-populate picker with user info found in
 * {@link QueryFilterSource}.
 */

public interface FilterPicker {
    /**
     * Called once, right after the picker is created, to copy an earlier selection into the
     * picker.
     */
    void loadFromContext(QueryFilterSource context);
}
