/*
 * Represents a time of day as hour, minute and second fields, stored alongside the Calendar they
 * were taken from. Instances come only from SimpleTimeBuilder, because the constructor is private.
 * The builder's build copies the three fields out of a caller's Calendar. The builder's parse
 * first reads an "HH:mm:ss" string into a fresh Calendar through a clone of the shared static
 * format, then calls build. The setters change only the int fields and never the kept Calendar, so
 * the two can drift apart after construction.
 */
package com.midetec.common.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimpleTime {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is never used directly: parse
     * works on a clone of it.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * The Calendar passed to build is kept by reference, while the three int fields are copies
     * taken at build time. Later changes to the Calendar therefore show through getCalendar but
     * not through getHour, getMinute or getSecond.
     */
    private Calendar calendar;
    private int hour;
    private int minute;
    private int second;

    static DateFormat getTimeFormat() {
        return timeFormat;
    }

    public static SimpleTimeBuilder builder() {
        return new SimpleTimeBuilder();
    }

    public static SimpleTime parse(String line) {
        return SimpleTime.builder().parse(line);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        // Pads each field to at least two digits, so hour 9, minute 5 and second 3 give
        // "09:05:03". No range check applies, so a value set above 99 prints with more digits.
        return String.format("%02d:%02d:%02d", this.hour, this.minute, this.second);
    }
    private SimpleTime(Calendar calendar) {
		super();
		// build calls this constructor before it reads any field from the calendar, so a null
		// calendar raises IllegalArgumentException here rather than NullPointerException later.
		if (calendar == null)
			throw new IllegalArgumentException("calender is required");
		this.calendar = calendar;
	}

    public static final class SimpleTimeBuilder {

        private Integer hour;
        private Integer minute;
        private Integer second;

        private SimpleTimeBuilder() {
            super();
        }

        /**
         * Fields left null are filled from the calendar's HOUR_OF_DAY, MINUTE and SECOND and then
         * written back into the builder. A second build on the same builder therefore keeps the
         * first values instead of reading the new calendar.
         */
        public SimpleTime build(Calendar calendar) {
            SimpleTime simpleTime = new SimpleTime(calendar);
            if (hour == null)
                hour = calendar.get(Calendar.HOUR_OF_DAY);
            simpleTime.setHour(hour);

            if (minute == null)
                minute = calendar.get(Calendar.MINUTE);
            simpleTime.setMinute(minute);

            if (second == null)
                second = calendar.get(Calendar.SECOND);
            simpleTime.setSecond(second);
            return simpleTime;
        }

        public SimpleTime parse(String line) {
            try {
                // SimpleDateFormat parses leniently by default, and the colons separate the
                // numbers. As a result "9:5:3" reads as 9, 5 and 3, and "25:00:00" rolls over to
                // hour 1 of the following day.
                Date time = ((DateFormat) SimpleTime.getTimeFormat().clone()).parse(line);
                // The format and Calendar.getInstance both use the default time zone, so the
                // fields that build reads back match the parsed text.
                Calendar c = Calendar.getInstance();
                c.setTime(time);
                return build(c);
            } catch (ParseException e) {
                // The ParseException is wrapped in an unchecked RuntimeException, so callers of
                // parse face no checked exception.
                throw new RuntimeException(e);
            }
        }
    }
}
