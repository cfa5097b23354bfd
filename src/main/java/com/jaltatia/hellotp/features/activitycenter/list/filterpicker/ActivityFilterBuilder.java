/*
 * Holds the picker's current choices: a set of device ids, a start and end time, and two
 * clip-status flags. From them it builds up to three search contexts. Every setter stores its
 * value and then recomputes whether the view's apply button is enabled, so the button follows each
 * change at once. validate checks for a backwards range and build assembles the contexts, but
 * build does not call validate, so the caller runs them as separate steps.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker;

import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.SearchContextData;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects what the picker rows select (devices, time range, clip types) and builds the search contexts
 * of the activity list from it. The apply button is enabled while there is something to apply.
 */
public class ActivityFilterBuilder {
    /**
     * validate returns only these two values.
     */
    public static final int VALID = 1;
    public static final int ERROR_START_AFTER_END = -1001;

    private final ActivityCenterFilterPickerView view;

    private final Set<String> deviceIds = new HashSet<>();
    /**
     * Epoch milliseconds. A value of 0 or less counts as unset, and the range is used only when
     * both ends are above 0.
     */
    private long startTime;
    private long endTime;
    private boolean showExpired;
    private boolean showPlayable;

    public ActivityFilterBuilder(ActivityCenterFilterPickerView view) {
        this.view = view;
    }

    public void addDeviceId(String deviceId) {
        deviceIds.add(deviceId);
        updateApplyEnabled();
    }

    public void removeDeviceId(String deviceId) {
        deviceIds.remove(deviceId);
        updateApplyEnabled();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        updateApplyEnabled();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        updateApplyEnabled();
    }

    public void setShowExpired(boolean showExpired) {
        this.showExpired = showExpired;
        updateApplyEnabled();
    }

    public void setShowPlayable(boolean showPlayable) {
        this.showPlayable = showPlayable;
        updateApplyEnabled();
    }

    /**
     * {@link #VALID}, or {@link #ERROR_START_AFTER_END} when the time range ends before it starts.
     */
    public int validate() {
        // Equal ends also fail: a start of 1000 and an end of 1000 give ERROR_START_AFTER_END.
        // With only one end set, such as a start of 5000 and an end of 0, the range is unset and
        // the result is VALID.
        if (isTimeRangeSet() && startTime >= endTime) {
            return ERROR_START_AFTER_END;
        }
        return VALID;
    }

    public List<ActivitySearchContext> build() {
        List<ActivitySearchContext> searchContexts = new ArrayList<>();

        if (!deviceIds.isEmpty()) {
            StringSetFilter deviceFilter = new StringSetFilter();
            deviceFilter.setKey("device.deviceId");
            // Copied into a new set so that later add or remove calls on this builder leave a
            // filter already built unchanged.
            deviceFilter.setIn(new HashSet<>(deviceIds));
            searchContexts.add(new SearchContextData("Device filter", deviceFilter));
        }

        if (isTimeRangeSet()) {
            DateFilter dateFilter = new DateFilter();
            dateFilter.setKey("event.timestamp");
            dateFilter.setGte(startTime);
            dateFilter.setLte(endTime);
            searchContexts.add(new SearchContextData("Time Range filter", dateFilter));
        }

        // One filter covers both flags: playable maps to the ready status and expired to the
        // expired status. With both flags set, this gives one filter with two values, not two
        // filters.
        if (showPlayable || showExpired) {
            Set<String> statusSet = new HashSet<>();
            if (showPlayable) {
                statusSet.add(Media.Status.ready.name());
            }
            if (showExpired) {
                statusSet.add(Media.Status.expired.name());
            }
            StringSetFilter statusFilter = new StringSetFilter();
            statusFilter.setKey("event.cameraEventData.video.status");
            statusFilter.setIn(statusSet);
            searchContexts.add(new SearchContextData("Clip Type filter", statusFilter));
        }

        return searchContexts;
    }

    private boolean isTimeRangeSet() {
        return startTime > 0 && endTime > 0;
    }

    /**
     * Enabled when any of the three filters that build would add is present, so the button is off
     * exactly when build would return an empty list. A null view is skipped, so the builder works
     * without a screen.
     */
    private void updateApplyEnabled() {
        if (view != null) {
            view.setApplyEnabled(!deviceIds.isEmpty() || isTimeRangeSet() || showPlayable || showExpired);
        }
    }
}
