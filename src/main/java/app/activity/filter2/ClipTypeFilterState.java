/*
 * Holds the three clip-type flags as plain booleans and can rebuild them from a saved query.
 * loadFromRecord looks up the video-status and event-name filters by the same keys the builder
 * writes. It matches keys and values case-insensitively and turns on each flag whose value it
 * recognises. ClipTypeFilterBuilder.copyFrom reads the result through the getters.
 */
package app.activity.filter2;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.iot.events.EventType;

import java.util.List;
import java.util.Set;

import app.cloud.query.QueryFilterSource;

public class ClipTypeFilterState implements FilterItem {
    private boolean videoExpired;
    private boolean manualRecording;
    private boolean videoReady;

    public ClipTypeFilterState(boolean manualRecording, boolean videoReady, boolean videoExpired) {
        this.manualRecording = manualRecording;
        this.videoReady = videoReady;
        this.videoExpired = videoExpired;
    }

    @Override
    public void loadFromRecord(QueryFilterSource queryFilterSource) {
        // Only the first filter with this key is read; it is cast to StringSetFilter, so a
        // different filter type under this key throws.
        Filter statusFilter = findFilter(queryFilterSource.getQueryFilters(), "event.cameraEventData.video.status");
        if (statusFilter != null) {
            StringSetFilter stringSetFilter = (StringSetFilter) statusFilter;
            Set<String> in = stringSetFilter.getIn();
            if (in != null) {
                // Flags are only ever set to true here, never cleared, so values from the
                // constructor or earlier loads remain; a set of {"READY"} turns videoReady on and
                // leaves videoExpired as it was. Unrecognised values are skipped.
                for (String status : in) {
                    if (Media.Status.ready.name().equalsIgnoreCase(status)) {
                        videoReady = true;
                    } else if (Media.Status.expired.name().equalsIgnoreCase(status)) {
                        videoExpired = true;
                    }
                }
            }
        }

        Filter eventTypeFilter = findFilter(queryFilterSource.getQueryFilters(), "event.name");
        if (eventTypeFilter != null) {
            StringSetFilter stringSetFilter = (StringSetFilter) eventTypeFilter;
            Set<String> in = stringSetFilter.getIn();
            if (in != null) {
                for (String status : in) {
                    if (EventType.DEVICE_MANUAL_RECORDING.getName().equalsIgnoreCase(status)) {
                        manualRecording = true;
                    }
                }
            }
        }
    }

    private Filter findFilter(List<Filter> filters, String key) {
        // A null or empty list yields null; a filter whose key is null never matches, because
        // equalsIgnoreCase returns false for a null argument.
        if(filters != null && !filters.isEmpty()) {
            for (Filter filter : filters) {
                if (key.equalsIgnoreCase(filter.getKey())) {
                    return filter;
                }
            }
        }
        return null;
    }

    public boolean isVideoExpired() {
        return videoExpired;
    }

    public boolean isManualRecording() {
        return manualRecording;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    public void setVideoExpired(boolean videoExpired) {
        this.videoExpired = videoExpired;
    }

    public void setManualRecording(boolean manualRecording) {
        this.manualRecording = manualRecording;
    }

    public void setVideoReady(boolean videoReady) {
        this.videoReady = videoReady;
    }
}
