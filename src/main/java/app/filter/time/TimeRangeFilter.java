/*
 * Time-range filter whose bounds are copied from a TimeRangePicker; when valid, it builds a single
 * date filter on the event timestamp for an activity search.
 */
package app.filter.time;

import app.activitycenter.filter.BasePicker;
import app.cloud.query.QueryFilterSource;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeFilter extends BasePicker
{
    private long start;

    private long end;

    @Override
    public boolean isValid() {
        // Both bounds must be positive and end must be strictly after start; a 0 bound counts as
        // unset.
        return start > 0 && end > 0 && end > start;
    }

    @Override
    public String getErrorMessage() {
        return "Time_Range_Filter";
    }

    @Override
    public QueryFilterSource build() {
        DateFilter filter = new DateFilter();
        filter.setKey("event.timestamp");
        // Both bounds are inclusive.
        filter.setGte(start);
        filter.setLte(end);

        List<Filter> list = new ArrayList<>();
        list.add(filter);

        return new ActivitySearchContextImpl(list,"Time_Range_Filter");
    }

    @Override
    public void setFilter(FilterPicker picker) {
        // The picker must be a TimeRangePicker, or the cast throws ClassCastException.
        setFromPicker((TimeRangePicker) picker);
    }

    public boolean isRangeSet(){
        return start > 0 && end > 0;
    }

    public void setFromPicker(TimeRangePicker picker){
        start = picker.getStart();
        end = picker.getEnd();
    }

    @Override
    public int getErrorCode() {
        // -1001 marks bounds that are set but out of order, for example start 500 and end 500.
        // Every other case, including an unset bound or a valid range, returns -1002.
        if (isRangeSet() && start >= end ) {
            return -1001;
        } else {
            return -1002;
        }
    }
}
