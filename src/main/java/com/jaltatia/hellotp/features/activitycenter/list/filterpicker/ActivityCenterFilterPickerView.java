package com.jaltatia.hellotp.features.activitycenter.list.filterpicker;

/**
 * The filter picker screen as its {@link ActivityFilterBuilder} sees it.
 */
public interface ActivityCenterFilterPickerView {
    void setApplyEnabled(boolean enabled);
}
