/*
 * Turns three optional clip-type flags into a query filter source for activity search. The flags
 * come from the setters or from a ClipTypeFilterState via setFilter and copyFrom. build then reads
 * them and emits up to two string-set filters, one on video status and one on event name, or null
 * when no flag is set. isAnyEnabled applies the same test as build, so it tells callers beforehand
 * whether build will yield null.
 */
package app.activity.filter2;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.common.utils.Utils;
import com.midetec.iot.events.EventType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import activitycenter.filter.AbstractFilterPicker;
import app.cloud.query.QueryFilterSource;

/**
 * Builds the clip type search context from the selected clip options.
 **/
public class ClipTypeFilterBuilder extends AbstractFilterPicker {
    /**
     * Nullable; each flag is read through Utils.get with false as the fallback, so build and
     * isAnyEnabled treat an unset flag like a cleared one.
     */
    private Boolean videoExpired;
    private Boolean manualRecording;
    private Boolean videoReady;

    @Override
    public String getFilterType() {
        return "Clip_Type_Filter";
    }

    @Override
    public QueryFilterSource build() {
        boolean isManualRecording = Utils.get(manualRecording, false);
        boolean isVideoReady = Utils.get(videoReady, false);
        boolean isVideoExpired = Utils.get(videoExpired, false);
        // With all three flags off no filter source is made and the method returns null, so
        // callers must handle null.
        if (isVideoReady || isVideoExpired || isManualRecording) {
            List<Filter> queryFilters = new ArrayList<>();
            //video status ready/expired filters
            if (isVideoReady || isVideoExpired) {
                Filter statusFilter = new StringSetFilter();
                Set<String> statusSet = new HashSet<>();
                if (isVideoReady) {
                    statusSet.add(Media.Status.ready.name());
                }
                if (isVideoExpired) {
                    statusSet.add(Media.Status.expired.name());
                }

                ((StringSetFilter) statusFilter).setKey("event.cameraEventData.video.status");
                ((StringSetFilter) statusFilter).setIn(statusSet);
                queryFilters.add(statusFilter);
            }

            //manual recording filter
            if (isManualRecording) {
                // Kept separate from the status filter, so ready plus manual recording yields a
                // list of two filters.
                Filter eventTypeFilter = new StringSetFilter();
                Set<String> eventSet = new HashSet<>();
                eventSet.add(EventType.DEVICE_MANUAL_RECORDING.getName());
                ((StringSetFilter) eventTypeFilter).setKey("event.name");
                ((StringSetFilter) eventTypeFilter).setIn(eventSet);
                queryFilters.add(eventTypeFilter);
            }

            // The tag passed here is the same string getFilterType returns.
            return new ActivitySearchContextImpl(queryFilters, "Clip_Type_Filter");
        }

        return null;
    }

    @Override
    public void setFilter(FilterItem filterItem) {
        // Casts without a check, so any FilterItem other than a ClipTypeFilterState throws
        // ClassCastException.
        copyFrom((ClipTypeFilterState) filterItem);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public boolean isAnyEnabled() {
        return Utils.get(manualRecording, false) ||
                Utils.get(videoExpired, false) ||
                Utils.get(videoReady, false);
    }

    public void setVideoExpired(Boolean videoExpired) {
        this.videoExpired = videoExpired;
    }

    public void setManualRecording(Boolean manualRecording) {
        this.manualRecording = manualRecording;
    }

    public void setVideoReady(Boolean videoReady) {
        this.videoReady = videoReady;
    }

    /**
     * Overwrites all three flags at once, replacing values set earlier through the setters.
     */
    public void copyFrom(ClipTypeFilterState clipTypeFilterState) {
        this.manualRecording = Utils.get(clipTypeFilterState.isManualRecording(), false);
        this.videoExpired = Utils.get(clipTypeFilterState.isVideoExpired(), false);
        this.videoReady = Utils.get(clipTypeFilterState.isVideoReady(), false);
    }
}
