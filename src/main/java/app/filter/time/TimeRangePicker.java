/*
 * Holds start and end timestamps for the time-range filter, loaded from an existing query context
 * and read back by TimeRangeFilter.
 */
package app.filter.time;

import app.cloud.query.QueryFilterSource;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.utils.Utils;

public class TimeRangePicker implements FilterPicker
{
    private long start;

    private long end;

    @Override
    public void loadFromContext(QueryFilterSource context) {
        // The context's first query filter must be a DateFilter. 0 is the fallback given to
        // Utils.get, and TimeRangeFilter treats 0 as unset.
        DateFilter filter = (DateFilter) context.getQueryFilters().get(0);
        start = Utils.get(filter.getGte(), 0l);
        end = Utils.get(filter.getLte(), 0l);
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
