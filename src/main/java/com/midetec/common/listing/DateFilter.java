/*
 * Describes a condition on a date field as bounds in epoch milliseconds, with factories that build
 * a range ending now or at a given instant. The DateTime overloads of setGte and setLte snap to
 * the start and end of a day. The Long and Absolute setters store the exact millisecond.
 * ListingUtils turns these bounds into ColumnFilters and back.
 */
package com.midetec.common.listing;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateFilter extends AbstractFilter  {

    public final static String FILTER_TYPE = "date";

    /**
     * Spans whole days in the given zone. With offsetDays 2, gte is midnight two days back and lte
     * is 23:59:59.999 today. An ID that forID rejects falls back to Asia/Shanghai.
     */
    public static DateFilter dateRange(String timeZoneId, String key, Integer offsetDays) {
        DateTimeZone dateTimeZone;
        try {
            dateTimeZone = DateTimeZone.forID(timeZoneId);
        } catch (Exception e) {
            dateTimeZone = DateTimeZone.forID("Asia/Shanghai");;
        }
        DateFilter range = new DateFilter();
        range.setKey(key);
        range.setGte(DateTime.now(dateTimeZone).minusDays(offsetDays));
        range.setLte(DateTime.now(dateTimeZone));
        return range;
    }

    /**
     * Unlike the day-based overload, these bounds are exact. Lte is the given instant, and gte is
     * the same wall-clock time offsetDays earlier in the resolved zone, with no snapping.
     */
    public static DateFilter dateRange(final String timeZoneId, final String key, final DateTime dateTime, final Integer offsetDays) {
        DateTimeZone dateTimeZone;
        try {
            dateTimeZone = DateTimeZone.forID(timeZoneId);
        } catch (Exception e) {
            dateTimeZone = DateTimeZone.forID("Asia/Shanghai");;
        }
        DateTime zonedDateTime = new DateTime(dateTime.getMillis(), dateTimeZone);
        DateFilter range = new DateFilter();
        range.setKey(key);
        range.setGteAbsolute(zonedDateTime.minusDays(offsetDays));
        range.setLteAbsolute(zonedDateTime);
        return range;
    }

    /**
     * Uses the JVM's default time zone.
     */
    public static DateFilter dateRange(String key, Integer offsetDays) {
        TimeZone tz = TimeZone.getDefault();
        return dateRange(tz.getID(), key, offsetDays);
    }

    private Long eq;
    private Long gt;
    private Long gte;
    private Long lt;
    private Long lte;
    private Long ne;
    public Long getEq() {
        return this.eq;
    }
    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Long getGt() {
        return this.gt;
    }

    public Long getGte() {
        return this.gte;
    }

    public Long getLt() {
        return this.lt;
    }

    public Long getLte() {
        return this.lte;
    }

    public Long getNe() {
        return this.ne;
    }

    /**
     * True only when both an upper bound (lt or lte) and a lower bound (gt or gte) are set; eq and
     * ne are ignored.
     */
    public boolean isBoundedRange() {
        return (this.lt != null || this.lte != null) && (this.gt != null || this.gte != null);
    }

    /**
     * True when at least one of the four bounds is set.
     */
    public boolean isRange() {
        return this.lt != null || this.lte != null || this.gt != null || this.gte != null;
    }

    public void setEq(Long eq) {
        this.eq = eq;
    }

    public void setGt(Long gt) {
        this.gt = gt;
    }

    public void setGte(Long gte) {
        this.gte = gte;
    }

    public void setGteAbsolute(DateTime dateTime) {
        this.gte = dateTime.getMillis();
    }

    public void setLt(Long lt) {
        this.lt = lt;
    }

    public void setLte(Long lte) {
        this.lte = lte;
    }

    public void setLteAbsolute(DateTime dateTime) {
        this.lte = dateTime.getMillis();
    }

    public void setNe(Long ne) {
        this.ne = ne;
    }

    // Lower bound is the start of the given day.
    public void setGte(DateTime dateTime) {
        this.gte = dateTime.withTimeAtStartOfDay().getMillis();
    }

    // Upper bound is the last millisecond of the given day.
    public void setLte(DateTime dateTime) {
        this.lte = dateTime.withTime(23, 59, 59, 999).getMillis();
    }

}
