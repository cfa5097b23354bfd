package com.midetec.common.date;

/**
 * Days of the week with their cron ids, Sunday = 1 to Saturday = 7.
 */
public enum DayOfWeek {
    SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7);

    private final int id;

    DayOfWeek(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static DayOfWeek fromId(int id) {
        for (DayOfWeek day : values()) {
            if (day.id == id) {
                return day;
            }
        }
        throw new IllegalArgumentException("Invalid day of week id: " + id);
    }
}
