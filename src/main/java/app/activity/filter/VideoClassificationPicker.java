/*
 * Reads the classification set, and whether an event.name filter is present, back out of an
 * existing query context so a filter can copy that state.
 */
package app.activity.filter;

import app.cloud.query.QueryFilterSource;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoClassificationPicker implements FilterPicker {

    private Set<String> classifications = new HashSet<>();
    private boolean eventNameFound = false;

    @Override
    public void loadFromContext(QueryFilterSource context) {
        for (Filter filter : context.getQueryFilters()) {
            // Keys match ignoring case; if several classification filters appear, the last one's
            // set wins, and the cast throws when that filter is not a StringSetFilter.
            if ("event.cameraEventData.video.classifications.classification".equalsIgnoreCase(filter.getKey())) {
                this.classifications = ((StringSetFilter) filter).getIn();
            } else if ("event.name".equalsIgnoreCase(filter.getKey())) {
                // Loading only ever sets this flag to true, so an earlier true survives loading a
                // context that has no event.name filter.
                this.eventNameFound = true;
            }
        }
    }

    public Set<String> getClassifications() {
        return classifications;
    }

    public boolean isEventNameFound() {
        return eventNameFound;
    }

    public void setEventNameFound(boolean eventNameFound) {
        this.eventNameFound = eventNameFound;
    }
}
