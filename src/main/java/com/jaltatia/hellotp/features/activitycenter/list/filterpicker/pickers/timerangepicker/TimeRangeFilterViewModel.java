package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.timerangepicker;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;

/**
 * Start and end of the time range in epoch milliseconds; 0 means not set.
 */
public class TimeRangeFilterViewModel extends FilterPickerViewModel {
    private final long startTime;
    private final long endTime;

    public TimeRangeFilterViewModel(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
