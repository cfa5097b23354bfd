/*
 * Holds an enabled flag, an owned item list and optional per-weekday range lists, plus the nested
 * TimeRange value type for hour-and-minute spans. Lists are copied in on write and handed out as
 * read-only views, and only the flag and the items take part in equality.
 */
package model;

import java.time.DayOfWeek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WeekSchedules {
    private boolean enabled;
    private List items = new ArrayList();
    /**
     * EnumMap keyed by weekday; a day has no entry until setDayRanges is called for it.
     */
    private Map<DayOfWeek, List> dayRanges = new EnumMap(DayOfWeek.class);

    public List getItems() {
        return Collections.unmodifiableList(this.items);
    }

    public List getDayRanges(DayOfWeek dayOfWeek) {
        // Returns null for a day that was never set, rather than throwing as an unmodifiableList
        // of null would; a day set with null reads as an empty list.
        return this.dayRanges.get(dayOfWeek) != null ? Collections.unmodifiableList(this.dayRanges.get(dayOfWeek)) : null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Copies the elements, so later changes to the argument do not show here.
     */
    public void setItems(List newItems) {
        this.items.clear();
        this.items.addAll(newItems);
    }

    /**
     * Only enabled and items are compared; dayRanges is ignored.
     */
    public boolean equals(Object obj) {
        if (obj instanceof WeekSchedules) {
            WeekSchedules schedules = (WeekSchedules) obj;
            if (schedules.enabled == this.enabled && schedules.items.equals(this.items)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Uses the same two fields as equals; for example, enabled true and an empty list give
        // 31*1231+1 = 38162.
        return 31 * Boolean.hashCode(this.enabled) + this.items.hashCode();
    }

    /**
     * Stores a fresh list holding the elements, so the caller's list can change afterwards without
     * effect.
     */
    public void setDayRanges(DayOfWeek dayOfWeek, List list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            arrayList.addAll(list);
        }
        this.dayRanges.put(dayOfWeek, arrayList);
    }

    /**
     * Daily span from a start hour and minute to an end hour and minute, compared on all four
     * values, with no range checks.
     */
    public static class TimeRange {
        private int endHour;
        private int endMinute;
        private int startHour;
        private int startMinute;

        public TimeRange() {
        }

        public int getEndMinute() {
            return this.endMinute;
        }

        public int getEndHour() {
            return this.endHour;
        }

        public int getStartHour() {
            return this.startHour;
        }

        public int getStartMinute() {
            return this.startMinute;
        }

        public void setEndMinute(int endMinute) {
            this.endMinute = endMinute;
        }

        public boolean equals(Object obj) {
            // instanceof also rejects null.
            if (!(obj instanceof TimeRange)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            TimeRange timeRange = (TimeRange) obj;
            return timeRange.startHour == this.startHour && timeRange.startMinute == this.startMinute && timeRange.endHour == this.endHour && timeRange.endMinute == this.endMinute;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int hashCode() {
            // Base-31 hash over start hour, start minute, end hour and end minute; for example,
            // 22:00 to 6:00 gives ((22*31+0)*31+6)*31+0 = 655588.
            return (((((this.startHour * 31) + this.startMinute) * 31) + this.endHour) * 31) + this.endMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        /**
         * Arguments are stored as given, in start-then-end order.
         */
        public TimeRange(int startHour, int startMinute, int endHour, int endMinute) {
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
        }
    }
}
