/*
 * Value type for a daily span given by start and end hour and minute, with equality and hashing
 * over all four fields.
 */
package model;

public class TimeSpan {
    private int endHour;
    private int endMinute;
    private int startHour;
    private int startMinute;

    public TimeSpan() {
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
        // The instanceof check also rejects null before the cast.
        if (!(obj instanceof TimeSpan)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        TimeSpan timeSpan = (TimeSpan) obj;
        return timeSpan.startHour == this.startHour && timeSpan.startMinute == this.startMinute && timeSpan.endHour == this.endHour && timeSpan.endMinute == this.endMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int hashCode() {
        // Base-31 hash over start hour, start minute, end hour and end minute; for example, 8:30
        // to 17:00 gives ((8*31+30)*31+17)*31+0 = 267685.
        return (((((this.startHour * 31) + this.startMinute) * 31) + this.endHour) * 31) + this.endMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    /**
     * No range checks are made, so values are stored exactly as given.
     */
    public TimeSpan(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }
}
