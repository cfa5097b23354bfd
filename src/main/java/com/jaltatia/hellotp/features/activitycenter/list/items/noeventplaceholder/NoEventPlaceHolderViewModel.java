package com.jaltatia.hellotp.features.activitycenter.list.items.noeventplaceholder;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;

/**
 * Stands for a day without events, so the day still gets its section in the list.
 */
public class NoEventPlaceHolderViewModel implements ActivityItemViewModel {
    private final long timestamp;

    public NoEventPlaceHolderViewModel(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
