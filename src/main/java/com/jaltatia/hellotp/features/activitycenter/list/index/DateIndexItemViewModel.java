package com.jaltatia.hellotp.features.activitycenter.list.index;

import java.util.Date;

/**
 * One day of the date index: the day, whether it is the day shown in the list, and whether it can be picked.
 */
public class DateIndexItemViewModel {
    private final Date date;
    private final boolean selected;
    private final boolean enabled;

    public DateIndexItemViewModel(Date date, boolean selected, boolean enabled) {
        this.date = date;
        this.selected = selected;
        this.enabled = enabled;
    }

    public Date getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
