/*
 * Turns a timestamped activity list into day headers for a sectioned list. Titles come from
 * getSectionTitle: the current day and the day before get localized words, and older days get a
 * weekday name plus the injected date format. The title string is the key in every map here, so
 * two timestamps share a section exactly when their titles match. buildDaysMap and fillDays pad a
 * list with placeholder rows for empty days. setViewModels then sorts the list and tallies it into
 * three maps that getSections reads.
 */
package com.jaltatia.hellotp.features.activitycenter.list;

import android.content.res.Resources;

import com.jaltatia.hellotp.features.activitycenter.list.index.DateHeaderAdapter;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.noeventplaceholder.NoEventPlaceHolderViewModel;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.kasa_android.R;

import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

/**
 * Groups the activity list into day sections ("Today", "Yesterday", weekday and date), newest first.
 * setViewModels must run before getSections.
 */
public class ActivityDateGrouper {
    private final Resources resources;
    private final Format dateFormat;

    /**
     * Insertion order matters: after sorting it is newest-first, and getSections derives each
     * header's position from that order.
     */
    private final Map<String, AtomicInteger> sectionCounts = new LinkedHashMap<>();
    /**
     * Date of the first, i.e. newest, item seen for each section.
     */
    private final Map<String, Date> sectionDates = new LinkedHashMap<>();
    /**
     * Sections that contain at least one placeholder row.
     */
    private final Set<String> noEventSections = new HashSet<>();

    public ActivityDateGrouper(Resources resources, Format dateFormat) {
        this.resources = resources;
        this.dateFormat = dateFormat;
    }

    /**
     * One entry per day for the given number of days back from currentTime, keyed by section title, each at
     * the start of its day.
     */
    public Map<String, Date> buildDaysMap(int days, long currentTime) {
        // A plain HashMap, so its order is arbitrary; fillDays sorts afterwards. For days = 3, it
        // holds the titles for the current day, the day before and the day before that, each
        // mapped to its midnight. If days is zero or negative, the map is empty.
        Map<String, Date> daysMap = new HashMap<>();
        for (int i = 0; i < days; i++) {
            DateTime day = new DateTime(currentTime).minusDays(i).withTimeAtStartOfDay();
            daysMap.put(getSectionTitle(day.getMillis()), day.toDate());
        }
        return daysMap;
    }

    /**
     * Adds a placeholder for each day of daysMap that has no item, sorted newest first. Days that have items
     * are removed from daysMap.
     */
    public List<ActivityItemViewModel> fillDays(List<ActivityItemViewModel> viewModels, Map<String, Date> daysMap) {
        // Mutates the caller's map: any title that already has an item is removed, so only empty
        // days remain to be padded.
        for (ActivityItemViewModel viewModel : viewModels) {
            daysMap.remove(getSectionTitle(viewModel.getTimestamp()));
        }
        // Copies the list, so the caller's list keeps its order and contents.
        List<ActivityItemViewModel> result = new ArrayList<>(viewModels);
        for (Date date : daysMap.values()) {
            result.add(new NoEventPlaceHolderViewModel(date.getTime()));
        }
        sortByTimestamp(result);
        return result;
    }

    /**
     * Sorts the given list in place and counts its items into day sections.
     */
    public void setViewModels(List<ActivityItemViewModel> viewModels) {
        // Cleared first, so calling this again replaces the previous grouping instead of adding to
        // it.
        sectionCounts.clear();
        sectionDates.clear();
        noEventSections.clear();
        // Sorts the caller's list in place; counting must follow this order so that sections and
        // adapter positions line up.
        sortByTimestamp(viewModels);
        for (ActivityItemViewModel viewModel : viewModels) {
            String section = getSectionTitle(viewModel.getTimestamp());
            if (sectionCounts.containsKey(section)) {
                sectionCounts.get(section).incrementAndGet();
            } else {
                sectionCounts.put(section, new AtomicInteger(1));
            }
            // Only the first item, the newest after sorting, sets the date; for a placeholder that
            // is the day's midnight.
            if (!sectionDates.containsKey(section)) {
                sectionDates.put(section, new DateTime(viewModel.getTimestamp()).toDate());
            }
            if (viewModel instanceof NoEventPlaceHolderViewModel) {
                noEventSections.add(section);
            }
        }
    }

    /**
     * One section per day, at the position of the day's first item; its sectioned position also counts the
     * headers before it.
     */
    public List<DateHeaderAdapter.DateSection> getSections() {
        List<DateHeaderAdapter.DateSection> sections = new ArrayList<>();
        int offset = 0;
        for (String title : sectionCounts.keySet()) {
            DateHeaderAdapter.DateSection section = new DateHeaderAdapter.DateSection(offset, title, sectionDates.get(title));
            section.setNoEvent(noEventSections.contains(title));
            sections.add(section);
            // Example: counts of 2, 1 and 3 for the first three sections give first positions 0, 2
            // and 3.
            offset += sectionCounts.get(title).get();
        }
        int sectionIndex = 0;
        for (SimpleSectionedRecyclerViewAdapter.SectionedItem section : sections) {
            // Each earlier header shifts a row down by one, so the same example gives sectioned
            // positions 0, 3 and 5.
            section.setSectionedPosition(section.getFirstPosition() + sectionIndex);
            sectionIndex++;
        }
        return sections;
    }

    private String getSectionTitle(long timestamp) {
        // Uses the default time zone and is compared against the current time on every call, so a
        // title can change after midnight passes.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        if (isDaysAgo(calendar, 0)) {
            return resources.getString(R.string.statistics_today);
        }
        if (isDaysAgo(calendar, 1)) {
            return resources.getString(R.string.text_yesterday);
        }
        return getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)) + " " + dateFormat.format(calendar.getTime());
    }

    /**
     * Compares year and day-of-year, so it also works across New Year: one day before 1 January is
     * 31 December of the previous year.
     */
    private boolean isDaysAgo(Calendar calendar, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    private String getWeekdayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return resources.getString(R.string.weekdays_monday);
            case Calendar.TUESDAY:
                return resources.getString(R.string.weekdays_tuesday);
            case Calendar.WEDNESDAY:
                return resources.getString(R.string.weekdays_wednesday);
            case Calendar.THURSDAY:
                return resources.getString(R.string.weekdays_thursday);
            case Calendar.FRIDAY:
                return resources.getString(R.string.weekdays_friday);
            case Calendar.SATURDAY:
                return resources.getString(R.string.weekdays_saturday);
            case Calendar.SUNDAY:
                return resources.getString(R.string.weekdays_sunday);
            default:
                return "";
        }
    }

    private void sortByTimestamp(List<ActivityItemViewModel> viewModels) {
        // newest first
        Collections.sort(viewModels, new Comparator<ActivityItemViewModel>() {
            @Override
            public int compare(ActivityItemViewModel o1, ActivityItemViewModel o2) {
                // Arguments are swapped to sort in descending order, and Long.compare avoids
                // overflow from subtraction; Collections.sort is stable, so equal timestamps keep
                // their relative order.
                return Long.compare(o2.getTimestamp(), o1.getTimestamp());
            }
        });
    }
}
