/*
 * Turns a chosen set of video classifications and a motion-or-sound switch into a query filter
 * list for the activity search. Its state comes either through the setters or by copying from a
 * VideoClassificationPicker. build then adds one StringSetFilter for each part that is set.
 */
package app.activity.filter;

import app.cloud.query.QueryFilterSource;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.iot.events.EventType;

import app.activitycenter.filter.BasePicker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds a search context that filters events by their video classification.
 */
public class VideoClassificationFilter extends BasePicker {

    // determine whether to force add EventType.DEVICE_MOTION_TRIGGERED and EventType.DEVICE_SOUND_TRIGGERED
    private boolean eventNameEnabled;
    private Set<String> classifications = new HashSet<>();

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getErrorMessage() {
        return "Video_Classification_Filter";
    }

    @Override
    public QueryFilterSource build() {
        // The list holds zero, one or two filters; with no classifications and the switch off,
        // build returns a context with an empty list.
        List<Filter> items = new ArrayList<>();
        // Filter by classifications
        if (!classifications.isEmpty()) {
            StringSetFilter fetchByClassification = new StringSetFilter();
            fetchByClassification.setKey("event.cameraEventData.video.classifications.classification");
            fetchByClassification.setIn(classifications);
            items.add(fetchByClassification);
        }
        // Include motion and sounds
        if (eventNameEnabled) {
            StringSetFilter fetchMotionOrSoundEvents = new StringSetFilter();
            fetchMotionOrSoundEvents.setKey("event.name");

            Set<String> events = new HashSet<>();
            events.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
            events.add(EventType.DEVICE_SOUND_TRIGGERED.getName());
            // Both event names share one filter on event.name instead of getting one filter each.
            fetchMotionOrSoundEvents.setIn(events);
            items.add(fetchMotionOrSoundEvents);
        }

        return new ActivitySearchContextImpl(items, "Video_Classification_Filter");
    }

    @Override
    public void setFilter(FilterPicker filter) {
        // The cast throws ClassCastException if any other FilterPicker type is passed.
        copyStateFrom((VideoClassificationPicker) filter);
    }

    public boolean hasFilters() {
        // True when build would add at least one filter.
        return eventNameEnabled || !classifications.isEmpty();
    }

    public void setClassifications(Set<String> classifications) {
        // The given set instance is kept without copying, so later changes to it show up in the
        // next build.
        this.classifications = classifications;
    }

    public void setEventNameEnabled(boolean eventNameEnabled) {
        this.eventNameEnabled = eventNameEnabled;
    }

    public void copyStateFrom(final VideoClassificationPicker source) {
        this.eventNameEnabled = source.isEventNameFound();
        // From here on the picker's set instance is shared, so a change on either side affects
        // both.
        this.classifications = source.getClassifications();
    }
}
