/*
 * Describes a notification schedule window that is filled through its nested builder. builder()
 * returns a fresh builder that owns a single schedule instance, and each fluent method writes its
 * field straight into that instance. After building, enabled is the only field with a public
 * setter.
 */
package com.midetec.notifications.model;

import com.midetec.common.date.DayOfWeek;

import java.util.Arrays;
import java.util.List;

/**
 * Time window in which a notification setting is active: start and end as hhmm and the weekdays.
 */
public class NotificationSettingSchedule {

    public static NotificationSettingScheduleBuilder builder() {
        return new NotificationSettingScheduleBuilder();
    }

    private Boolean enabled;

    /**
     * No range check is made on start or end, so any Integer, null included, is stored as given.
     */
    private Integer start;

    private Integer end;

    private List<DayOfWeek> dayOfWeeks;

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getEnd() {
        return end;
    }

    public List<DayOfWeek> getDayOfWeeks() {
        return dayOfWeeks;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public static final class NotificationSettingScheduleBuilder {
        private final NotificationSettingSchedule schedule = new NotificationSettingSchedule();

        private NotificationSettingScheduleBuilder() {
        }

        public NotificationSettingScheduleBuilder enabled(Boolean enabled) {
            schedule.enabled = enabled;
            return this;
        }

        public NotificationSettingScheduleBuilder start(Integer start) {
            schedule.start = start;
            return this;
        }

        public NotificationSettingScheduleBuilder end(Integer end) {
            schedule.end = end;
            return this;
        }

        public NotificationSettingScheduleBuilder dayOfWeeks(DayOfWeek... dayOfWeeks) {
            // A null varargs array yields a null list. Otherwise Arrays.asList wraps the array in
            // a fixed-size list backed by it, so add or remove on the result throws.
            schedule.dayOfWeeks = dayOfWeeks == null ? null : Arrays.asList(dayOfWeeks);
            return this;
        }

        /**
         * Returns the builder's own instance, so a second build call, or a setter called after
         * build, changes the same object.
         */
        public NotificationSettingSchedule build() {
            return schedule;
        }
    }
}
