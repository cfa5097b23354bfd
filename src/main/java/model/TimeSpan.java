package model;

/**
 * Start and end times as hour and minute. Nothing checks ranges or that start is before end.
 */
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

    public void setEndMinute(int i) {
        this.endMinute = i;
    }

    /**
     * An instanceof check, so subclasses can compare equal to this class.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof TimeSpan)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        TimeSpan timeSpan = (TimeSpan) obj;
        return timeSpan.startHour == this.startHour && timeSpan.startMinute == this.startMinute && timeSpan.endHour == this.endHour && timeSpan.endMinute == this.endMinute;
    }

    public void setEndHour(int i) {
        this.endHour = i;
    }

    public void setStartHour(int i) {
        this.startHour = i;
    }

    /**
     * Hashes the same fields that equals compares, so the two stay consistent.
     */
    public int hashCode() {
        return (((((this.startHour * 31) + this.startMinute) * 31) + this.endHour) * 31) + this.endMinute;
    }

    public void setStartMinute(int i) {
        this.startMinute = i;
    }

    public TimeSpan(int i, int i2, int i3, int i4) {
        this.startHour = i;
        this.startMinute = i2;
        this.endHour = i3;
        this.endMinute = i4;
    }
}
