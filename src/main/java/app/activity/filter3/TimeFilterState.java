/*
 * Holds a time-range filter as a preset plus start and end milliseconds. loadFromRecord reads the
 * range from a saved query and infers the preset from the range's whole-day length.
 * setSelectedFilter goes the other way: it picks a preset and recomputes the range through
 * DateFilter.dateRange. CUSTOM keeps whatever times the setters stored.
 */
package app.activity.filter3;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.timerangepicker.TimeFilter;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.utils.Utils;

import app.cloud.query.QueryFilterSource;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class TimeFilterState implements FilterItem {
    private TimeFilter selectedFilter;
    private long startTime;
    private long endTime;

    /**
     * Days.daysBetween counts only whole days, so a span of 14 days and 5 hours gives 14 and
     * PAST14DAYS. Any span with no matching preset, such as 7, gives CUSTOM.
     */
    private TimeFilter resolveFilter(final long startTime, final long endTime) {
        DateTime startDateTime = new DateTime(startTime);
        DateTime endDateTime = new DateTime(endTime);

        int numberOfDays = Days.daysBetween(startDateTime, endDateTime).getDays();
        if (numberOfDays == 0) {
            return TimeFilter.TODAY;
        } else if (numberOfDays == 2) {
            return TimeFilter.PAST2DAYS;
        } else if (numberOfDays == 14) {
            return TimeFilter.PAST14DAYS;
        } else if (numberOfDays == 30) {
            return TimeFilter.PAST30DAYS;
        }
        return TimeFilter.CUSTOM;
    }

    @Override
    public void loadFromRecord(QueryFilterSource criteria) {
        // Only the first query filter is read, and it is cast to DateFilter, so any other filter
        // type there throws ClassCastException.
        DateFilter filter = (DateFilter) criteria.getQueryFilters().get(0);
        long startTime = Utils.get(filter.getGte(), 0L);
        long endTime = Utils.get(filter.getLte(), 0L);
        this.selectedFilter = resolveFilter(startTime, endTime);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public TimeFilter getSelectedFilter() {
        return selectedFilter;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSelectedFilter(TimeFilter selectedFilter) {
        this.selectedFilter = selectedFilter;
        // Choosing a preset also overwrites startTime and endTime, except CUSTOM, which keeps the
        // current values.
        applyFilter(selectedFilter);
    }

    public void applyFilter(TimeFilter timeFilter) {
        DateFilter dateFilter = null;

        // Only the four presets produce a range. CUSTOM leaves dateFilter null, so the stored
        // times stay unchanged, and a null timeFilter throws NullPointerException here.
        switch (timeFilter) {
            case TODAY:
                dateFilter = DateFilter.dateRange("DateFilter", Integer.valueOf(0));
                break;
            case PAST2DAYS:
                dateFilter = DateFilter.dateRange("DateFilter", Integer.valueOf(2));
                break;
            case PAST14DAYS:
                dateFilter = DateFilter.dateRange("DateFilter", Integer.valueOf(14));
                break;
            case PAST30DAYS:
                dateFilter = DateFilter.dateRange("DateFilter", Integer.valueOf(30));
                break;
            default:
                break;
        }
        if (dateFilter != null) {
            setStartTime(dateFilter.getGte());
            setEndTime(dateFilter.getLte());
        }
    }
}
