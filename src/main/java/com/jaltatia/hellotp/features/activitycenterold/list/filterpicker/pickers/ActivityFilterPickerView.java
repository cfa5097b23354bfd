/*
 * Implemented by picker item views so the adapter can attach the host and bind a picker.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers;

import app.activitycenter.filter.PickerHost;

public interface ActivityFilterPickerView {
    void bindFilter(FilterPicker filterPicker);

    void setActivityFilterDelegate(PickerHost delegate);
}
