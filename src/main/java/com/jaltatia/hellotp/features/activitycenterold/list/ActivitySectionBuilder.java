/*
 * Groups activity events into day sections titled today, yesterday or a weekday plus formatted
 * date, and computes where each header sits in the flat list. rebuild clears three maps, then
 * sorts events newest first and fills the maps with per-title item counts, a date for each title,
 * and the titles that hold a placeholder. buildSections reads those maps to produce
 * NotificationSection objects. Before rebuild, buildRecentDates and mergeWithEmptyDays can add
 * placeholders for recent days that have no events, so the expected order is merge, rebuild,
 * buildSections.
 */
package com.jaltatia.hellotp.features.activitycenterold.list;

import android.content.res.Resources;

import app.event2.ActivityEventItem;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.activitycenterold.list.index.SectionedNotificationListAdapter;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;

import noevent.NoEventPlaceHolderViewModel;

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

public class ActivitySectionBuilder {
    Resources resources;
    Format dateFormat;

    /**
     * Insertion order is kept, so after the newest-first sort the newest section comes first;
     * buildSections relies on this order for its offsets.
     */
    private Map<String, AtomicInteger> sectionCounts = new LinkedHashMap<>();
    private Map<String, Date> sectionDates = new LinkedHashMap<>();
    /**
     * Titles of sections that contain a no-event placeholder.
     */
    private Set<String> stickySections = new HashSet<>();

    public ActivitySectionBuilder(Resources resources, Format dateFormat) {
        this.resources = resources;
        this.dateFormat = dateFormat;
    }

    private void countItem(String section) {
        if (sectionCounts.containsKey(section)) {
            // The AtomicInteger is a mutable counter, so it can be bumped in place without putting
            // the entry again.
            sectionCounts.get(section).incrementAndGet();
        } else {
            sectionCounts.put(section, new AtomicInteger(1));
        }
    }

    private void recordDate(String section, ActivityEventItem item) {
        // Only the first item seen for a section records the date; after the sort this is the
        // newest timestamp of that day.
        if (sectionDates.containsKey(section) == false) {
            DateTime date = new DateTime(item.getTimestamp());
            sectionDates.put(section, date.toDate());
        }
    }

    private void markPlaceholder(String section, ActivityEventItem item) {
        if (item instanceof NoEventPlaceHolderViewModel) {
            stickySections.add(section);
        }
    }

    private void addItem(ActivityEventItem item) {
        String section = getSectionTitle(item.getTimestamp());
        countItem(section);
        recordDate(section, item);
        markPlaceholder(section, item);
    }

    /**
     * Joins the weekday label and the dateFormat output with a space. If resources is null, the
     * weekday is empty and the result starts with a space.
     */
    private String formatDate(Calendar calendar) {
        String dayOfWeek = getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
        String date = dateFormat.format(calendar.getTime());
        return dayOfWeek + " " + date;
    }

    /**
     * position is the item offset of the section's first entry.
     */
    private SectionedNotificationListAdapter.NotificationSection createSection(String section, int position) {
        Date date = sectionDates.get(section);
        SectionedNotificationListAdapter.NotificationSection notificationSection =
                new SectionedNotificationListAdapter.NotificationSection(position, section, date);

        if (stickySections.contains(section)) {
            notificationSection.setNoEvent(true);
        }
        return notificationSection;
    }

    /**
     * The title is the map key, so items are grouped by identical title. It uses the current clock
     * and the default time zone.
     */
    private String getSectionTitle(long timestamp) {
        // Use calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        // Format String To Render
        if (isToday(calendar)) {
            return getTodayLabel();
        }
        if (isYesterday(calendar)) {
            return getYesterdayLabel();
        }
        return formatDate(calendar);
    }

    private String getTodayLabel() {
        return resources.getString(StringIds.statistics_today);
    }

    private String getYesterdayLabel() {
        return resources.getString(StringIds.text_yesterday);
    }


    /**
     * Compares year and day-of-year in the default time zone.
     */
    private boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();

        boolean isToday = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        return isToday;
    }

    private boolean isYesterday(Calendar calendar) {
        Calendar yesterday = Calendar.getInstance();
        // add rolls across the year boundary, so on 1 January both YEAR and DAY_OF_YEAR point to
        // 31 December of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        boolean isYesterday = yesterday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        return isYesterday;
    }

    /**
     * Returns an empty string when resources is null or the day is out of range.
     */
    private String getWeekdayName(int dayOfWeek) {
        if (resources == null) {
            return "";
        }

        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return resources.getString(StringIds.weekdays_monday);
            case Calendar.TUESDAY:
                return resources.getString(StringIds.weekdays_tuesday);
            case Calendar.WEDNESDAY:
                return resources.getString(StringIds.weekdays_wednesday);
            case Calendar.THURSDAY:
                return resources.getString(StringIds.weekdays_thursday);
            case Calendar.FRIDAY:
                return resources.getString(StringIds.weekdays_friday);
            case Calendar.SATURDAY:
                return resources.getString(StringIds.weekdays_saturday);
            case Calendar.SUNDAY:
                return resources.getString(StringIds.weekdays_sunday);
            default:
                return "";
        }
    }

    private void sortByTimestamp(List<ActivityEventItem> list) {
        Collections.sort(list, new Comparator<ActivityEventItem>() {
            /*
             * sorting by date reversed, newest to oldest
             */
            @Override
            public int compare(ActivityEventItem o1, ActivityEventItem o2) {
                // Sorts in descending order. Comparing the values directly avoids the overflow
                // that subtracting long timestamps into an int could cause.
                return (o1.getTimestamp() > o2.getTimestamp()) ? -1 : (o1.getTimestamp() == o2.getTimestamp()) ? 0 : 1;
            }
        });
    }

    /**
     * For counts Today=3, Yesterday=2, Monday=1, the first positions are 0, 3 and 5. The sectioned
     * positions are 0, 4 and 7, because each earlier header shifts later ones down by one.
     */
    public List<SectionedNotificationListAdapter.NotificationSection> buildSections() {
        List<SectionedNotificationListAdapter.NotificationSection> sections = new ArrayList<SectionedNotificationListAdapter.NotificationSection>();

        /*
         * The offset accumulates the total number of items so far
         */
        int offset = 0;

        for (String section : sectionCounts.keySet()) {
            SectionedNotificationListAdapter.NotificationSection notificationSection = createSection(section, offset);
            sections.add(notificationSection);

            // offset counts items only, not headers.
            offset += sectionCounts.get(section).get();
        }

        /*
         * Account for however many sections we have
         */
        int sectionIndex = 0;
        for (SimpleSectionedRecyclerViewAdapter.SectionedItem section : sections) {
            int sectionOffset = section.getFirstPosition();
            // sectionIndex is the number of headers placed before this one.
            section.setSectionedPosition(sectionOffset + sectionIndex);
            sectionIndex++;
        }
        return sections;
    }

    /**
     * Builds one entry per day, from currentTime back days-1 days, keyed by title and valued at
     * the start of that day in Joda's default zone. For example, days=3 gives today, yesterday and
     * a weekday plus date; days <= 0 gives an empty map.
     */
    public Map<String, Date> buildRecentDates(int days, long currentTime) {
        Map<String, Date> sections = new HashMap<>();

        for (int i = 0; i < days; i++) {
            DateTime previousDay = new DateTime(currentTime).minusDays(i).withTimeAtStartOfDay();
            sections.put(getSectionTitle(previousDay.getMillis()), previousDay.toDate());
        }

        return sections;
    }

    /**
     * Removes from recentDates every title that has an event, which changes the caller's map.
     * events itself is left unchanged and a new list is returned. Each placeholder is timestamped
     * at the start of its day.
     */
    public List<ActivityEventItem> mergeWithEmptyDays(List<ActivityEventItem> events, Map<String, Date> recentDates) {
        for (ActivityEventItem item : events) {
            String title = getSectionTitle(item.getTimestamp());

            if (recentDates.containsKey(title)) {
                recentDates.remove(title);
            }
        }

        List<ActivityEventItem> result = new ArrayList<>(events);

        for (Date date : recentDates.values()) {
            NoEventPlaceHolderViewModel placeHolder = new NoEventPlaceHolderViewModel(date.getTime());
            result.add(placeHolder);
        }

        // Sorting places the placeholders among the events in day order.
        sortByTimestamp(result);

        return result;
    }

    /**
     * Sorts the caller's list in place. It must run before buildSections, and clearing the maps
     * first stops counts from an earlier run from carrying over.
     */
    public void rebuild(List<ActivityEventItem> events) {
        sectionCounts.clear();
        sectionDates.clear();
        stickySections.clear();
        sortByTimestamp(events);
        for (ActivityEventItem item : events) {
            addItem(item);
        }
    }
}
