/*
 * Holds a selection of event names and video classifications read back from a stored query, along
 * with a list of classification items. loadFromRecord fills the two sets from filters with
 * matching keys. countSelected and countEnabled then feed isNoneOrAllSelected, which tells whether
 * the selection is empty or as large as the number of items available to the user.
 */
package activityfilter;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;

import app.classification.VideoClassificationItem;
import app.cloud.query.QueryFilterSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityEventFilterPicker implements FilterItem
{
    private Set eventNames;
    private Set classifications;

    private List items;

    public ActivityEventFilterPicker()
    {
        eventNames = new HashSet();
        classifications = new HashSet();
        items = new ArrayList<VideoClassificationItem>();
    }

    @Override
    public void loadFromRecord(QueryFilterSource sharedFilter)
    {
            // Only the two keys below are read, and they are matched without regard to case. Any
            // other filter is ignored, and if a key appears twice the later filter's set replaces
            // the earlier one. Each matching filter must be a StringSetFilter, or the cast fails.
            for (Filter filter : (List<Filter>) sharedFilter.getQueryFilters())
            {
                if ("event.cameraEventData.video.classifications.classification".equalsIgnoreCase(filter.getKey()))
                {
                    classifications = (((StringSetFilter) filter).getIn());
                }
                else if ("event.name".equalsIgnoreCase(filter.getKey()))
                {
                    eventNames = (((StringSetFilter) filter).getIn());
                }
            }
    }

    public boolean isNoneOrAllSelected()
    {
        return countSelected() == 0 || countSelected() == countEnabled();
    }

    public Set getEventNames()
    {
        return eventNames;
    }

    public int countSelected()
    {
        return (classifications == null ? 0 : classifications.size())
                + (eventNames == null ? 0 : eventNames.size());
    }

    private int countEnabled()
    {
        int count = 0;
        for (VideoClassificationItem item : (List<VideoClassificationItem>)items)
        {
            if (item.getModel().isAvailableToUser()) count++;
        }
        return count;
    }

    public List getItems()
    {
        return items;
    }

    public Set getClassifications()
    {
        return classifications;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
