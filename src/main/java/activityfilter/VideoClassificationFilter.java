/*
 * Turns a selection of event names and classifications into query filters. Sets arrive through
 * setFilter, copyFrom or the two setters. build then emits one string-set filter per non-empty
 * set, under the same keys that ActivityEventFilterPicker.loadFromRecord reads, so a built query
 * can be loaded back into a picker.
 */
package activityfilter;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;

import activitycenter.filter.AbstractFilterPicker;
import app.cloud.query.QueryFilterSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoClassificationFilter extends AbstractFilterPicker
{
    private Set eventNames;
    private Set classifications;

    public VideoClassificationFilter()
    {
        eventNames = new HashSet();
        classifications = new HashSet();
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public String getFilterType()
    {
        return "Video_Classification_Filter";
    }

    @Override
    public QueryFilterSource build()
    {
        List<Filter> filterList = new ArrayList<>();
        // An empty set adds no filter, so with nothing selected build returns a context with an
        // empty filter list.
        if (!classifications.isEmpty())
        {
            StringSetFilter filter = new StringSetFilter();
            filter.setKey("event.cameraEventData.video.classifications.classification");
            filter.setIn(classifications);
            filterList.add(filter);
        }
        if (!eventNames.isEmpty()){
            StringSetFilter filter = new StringSetFilter();
            filter.setKey("event.name");
            filter.setIn(eventNames);
            filterList.add(filter);
        }
        return new ActivitySearchContextImpl(filterList, "Video_Classification_Filter");
    }

    @Override
    public void setFilter(FilterItem item)
    {
        ActivityEventFilterPicker videoClassification = (ActivityEventFilterPicker)item;
        this.copyFrom(videoClassification);
    }

    public boolean hasSelection()
    {
        return eventNames.isEmpty() == false || classifications.isEmpty() == false;
    }

    public void setClassifications(Set classifications) {
        this.classifications = classifications;
    }

    public void setEventNames(Set eventNames) {
        this.eventNames = eventNames;
    }

    /**
     * The fields take the picker's own set references, since the picker's getters return its
     * fields. Later changes to the picker's sets therefore show up here and in the next build.
     */
    public void copyFrom(ActivityEventFilterPicker filter)
    {
        eventNames = filter.getEventNames();
        classifications = filter.getClassifications();
    }
}
