/*
 * Turns a TimeFilterState's start and end times into one DateFilter on "event.timestamp", wrapped
 * in an ActivitySearchContextImpl, and reports whether that range is usable. setFilter or loadFrom
 * must run first, or both times stay 0.
 */
package app.activity.filter3;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;

import activitycenter.filter.AbstractFilterPicker;
import app.cloud.query.QueryFilterSource;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeFilterCriteria extends AbstractFilterPicker {
    private long startTime;
    private long endTime;

    @Override
    public boolean isValid() {
        // Both bounds must be positive and strictly ordered, so equal times such as 5000 and 5000
        // are invalid.
        return startTime > 0 && endTime > 0 && endTime > startTime;
    }

    @Override
    public String getFilterType() {
        return "Time_Range_Filter";
    }

    @Override
    public QueryFilterSource build() {
        DateFilter dateFilter = new DateFilter();
        dateFilter.setKey("event.timestamp");
        dateFilter.setGte(startTime);
        dateFilter.setLte(endTime);

        List<Filter> filters = new ArrayList<>();
        filters.add(dateFilter);

        return new ActivitySearchContextImpl(filters, "Time_Range_Filter");
    }

    @Override
    public void setFilter(FilterItem item) {
        loadFrom((TimeFilterState) item);
    }

    public boolean hasRange() {
        return startTime > 0 && endTime > 0;
    }

    public void loadFrom(TimeFilterState state) {
        startTime = state.getStartTime();
        endTime = state.getEndTime();
    }

    @Override
    public int getErrorCode() {
        // -1001 means both bounds are set but start is not before end. Every other case, including
        // unset bounds, gives -1002.
        if (hasRange() && startTime >= endTime) {
            return -1001;
        }
        return -1002;
    }
}
