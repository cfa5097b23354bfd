/*
 * Holds one date entry for the picker: its date, whether it may be chosen, and a selection flag,
 * which is the only value that can change after construction.
 */
package com.jaltatia.hellotp.ui.datepicker;

import dates.DatePickerItem;

import java.util.Date;

public class DateItemViewModel implements DatePickerItem {

    private Date date;
    private boolean enabled;
    private boolean selected;

    /**
     * Arguments come in the order date, selected, enabled.
     */
    public DateItemViewModel(Date date, boolean selected, boolean enabled) {
        this.date = date;
        this.selected = selected;
        this.enabled = enabled;
    }

    public Date getDate() {
        return this.date;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
