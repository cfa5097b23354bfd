/*
 * Works out daylight-saving periods for one time zone and turns local calendar dates into epoch
 * seconds in that zone. initialize or loadRules must run first: they set the zone, the savings
 * amount, whether the zone uses daylight time, and whether referenceTime falls inside daylight
 * time. Per-year start and end instants live in string-keyed caches that loadRules can preload; on
 * API 26 and up, computeStartMillis and computeEndMillis fill missing years from ZoneRules, while
 * below that level only preloaded years are known. getZone picks the zone that getDayBounds and
 * toEpochSeconds use.
 */
package model;

import android.os.Build;
import android.util.Pair;

import com.jaltatia.libtapocameranetwork.util.DaylightParser;

import java.time.Instant;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DaylightTimeCalculator {
    /**
     * Set by applyZone or loadRules; it is null until initialize, setZone or loadRules has run.
     */
    private TimeZone timeZone;
    /**
     * Secondary zone id; effectiveZone uses a value that starts with "UTC" when the zone has no
     * daylight time.
     */
    private String zoneId;
    /**
     * Keyed by String.valueOf(year), so any preloaded key must use that plain decimal form to be
     * found.
     */
    private final Map<String, Long> startMillisCache = new HashMap();
    private final Map<String, Long> endMillisCache = new HashMap();
    /**
     * Filled only by loadRules, with UTC calendars whose fields show the local wall-clock time of
     * each start and end.
     */
    private final Map<String, Calendar> startCalendars = new HashMap();
    private final Map<String, Calendar> endCalendars = new HashMap();
    /**
     * Scratch calendar reused by wallClockCalendar; its time zone changes on every call.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final int mode;
    /**
     * Instant whose daylight status initialize and loadRules store in inDst.
     */
    private final long referenceTime;
    private boolean dstActive;
    private boolean inDst;
    private int dstSavings;

    /**
     * Uses mode 0 and referenceTime 0, so loadRules never sets inDst for this instance.
     */
    public DaylightTimeCalculator() {
        this.mode = 0;
        this.referenceTime = 0;
        this.dstActive = false;
        this.inDst = false;
        this.dstSavings = 0;
    }

    /**
     * End of daylight time for the year of timeMillis plus yearOffset years. It scans from 1 January UTC: if the
     * first transition is a gap (clocks forward), the end is the following one. Returns 0 for
     * zones without daylight time.
     */
    private long computeEndMillis(long timeMillis, int yearOffset) {
        TimeZone timeZone2 = this.timeZone;
        if (timeZone2 != null && timeZone2.useDaylightTime()) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeMillis);
            // The year is read from a Calendar in the default time zone, not in timeZone, so near
            // New Year the two can differ by one.
            int year = instance.get(1) + yearOffset;
            // A cached value, whether computed here or preloaded by loadRules, is returned ahead
            // of the zone rules.
            if (this.endMillisCache.get(String.valueOf(year)) != null) {
                return this.endMillisCache.get(String.valueOf(year));
            }
            ZoneRules rules = this.timeZone.toZoneId().getRules();
            ZoneOffsetTransition nextTransition = rules.nextTransition(Instant.parse(String.format(Locale.US, "%d-01-01T00:00:00.00Z", new Object[]{Integer.valueOf(year)})));
            // Example: a zone that springs forward in March and falls back in October has the
            // March gap first, so the end is the October transition; if the first transition is an
            // April overlap, that April instant is the end.
            long epochMilli = (nextTransition.isGap() ? rules.nextTransition(nextTransition.getInstant()).getInstant() : nextTransition.getInstant()).toEpochMilli();
            this.endMillisCache.put(String.valueOf(year), Long.valueOf(epochMilli));
            return epochMilli;
        }
        return 0;
    }

    /**
     * Mirror of computeEndMillis: the start of daylight time is the gap transition, which is
     * either the first transition after 1 January 00:00 UTC of the target year or, when that one
     * is an overlap, the one after it. Results are cached per year, and zones without daylight
     * time give 0.
     */
    private long computeStartMillis(long timeMillis, int yearOffset) {
        TimeZone timeZone2 = this.timeZone;
        if (timeZone2 != null && timeZone2.useDaylightTime()) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeMillis);
            int year = instance.get(1) + yearOffset;
            if (this.startMillisCache.get(String.valueOf(year)) != null) {
                return this.startMillisCache.get(String.valueOf(year));
            }
            ZoneRules rules = this.timeZone.toZoneId().getRules();
            ZoneOffsetTransition nextTransition = rules.nextTransition(Instant.parse(String.format(Locale.US, "%d-01-01T00:00:00.00Z", new Object[]{Integer.valueOf(year)})));
            long epochMilli = (nextTransition.isGap() ? nextTransition.getInstant() : rules.nextTransition(nextTransition.getInstant()).getInstant()).toEpochMilli();
            this.startMillisCache.put(String.valueOf(year), Long.valueOf(epochMilli));
            return epochMilli;
        }
        return 0;
    }

    /**
     * Maps a "UTC"-prefixed zoneId to the matching GMT id, so that "UTC+08:00" becomes
     * "GMT+08:00", which TimeZone.getTimeZone accepts as a fixed offset; a null or other zoneId
     * falls back to timeZone.
     */
    private TimeZone effectiveZone() {
        String str = this.zoneId;
        if (str == null || !str.startsWith("UTC")) {
            return this.timeZone;
        }
        return TimeZone.getTimeZone(this.zoneId.replace("UTC", "GMT"));
    }

    /**
     * Returns a UTC calendar whose year, month, day, hour, minute and second equal the local time
     * of millis in zone, with milliseconds set to 0. For example, an instant that reads 03:00 in a
     * UTC+2 zone yields a calendar at 03:00 UTC. A null zone, or millis of 0 or less, gives null,
     * and loadRules then stores no calendar.
     */
    private Calendar wallClockCalendar(TimeZone zone, long millis) {
        if (zone == null || millis <= 0) {
            return null;
        }
        this.calendar.setTimeZone(zone);
        this.calendar.setTimeInMillis(millis);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance.set(1, this.calendar.get(1));
        instance.set(2, this.calendar.get(2));
        instance.set(5, this.calendar.get(5));
        instance.set(11, this.calendar.get(11));
        instance.set(12, this.calendar.get(12));
        instance.set(13, this.calendar.get(13));
        instance.set(14, 0);
        return instance;
    }

    /**
     * Cache-only lookup used below API 26, where ZoneRules is not called; it returns 0 when that
     * year was never loaded.
     */
    private long cachedEndMillis(long timeMillis, int yearOffset) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeMillis);
        int year = instance.get(1) + yearOffset;
        if (this.endMillisCache.get(String.valueOf(year)) != null) {
            return this.endMillisCache.get(String.valueOf(year)).longValue();
        }
        return 0;
    }

    /**
     * Start counterpart of cachedEndMillis, with the same default-zone year and the same 0 on a
     * miss.
     */
    private long cachedStartMillis(long timeMillis, int yearOffset) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeMillis);
        int year = instance.get(1) + yearOffset;
        if (this.startMillisCache.get(String.valueOf(year)) != null) {
            return this.startMillisCache.get(String.valueOf(year)).longValue();
        }
        return 0;
    }

    /**
     * Sets the zone, clearing the caches if its id changed, then recomputes the savings and
     * daylight flags. inDst is updated only for zones with daylight time and otherwise keeps its
     * old value. Start and end are read straight from ZoneRules here and are not cached.
     */
    public void initialize(String timeZoneId, String zoneId) {
        applyZone(timeZoneId);
        this.zoneId = zoneId;
        this.dstSavings = this.timeZone.getDSTSavings();
        this.dstActive = this.timeZone.useDaylightTime();
        if (this.timeZone.useDaylightTime()) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.referenceTime);
            int year = instance.get(1);
            ZoneRules rules = this.timeZone.toZoneId().getRules();
            ZoneOffsetTransition nextTransition = rules.nextTransition(Instant.parse(String.format(Locale.US, "%d-01-01T00:00:00.00Z", new Object[]{Integer.valueOf(year)})));
            ZoneOffsetTransition nextTransition2 = rules.nextTransition(nextTransition.getInstant());
            // The gap transition is the start and the other transition is the end, whichever of
            // the two comes first in the year.
            long epochMilli = (nextTransition.isGap() ? nextTransition.getInstant() : nextTransition2.getInstant()).toEpochMilli();
            long epochMilli2 = (nextTransition.isGap() ? nextTransition2.getInstant() : nextTransition.getInstant()).toEpochMilli();
            // Start falls before end within the year, so daylight time is the half-open span
            // between them.
            if (nextTransition.isGap()) {
                long j = this.referenceTime;
                this.inDst = j >= epochMilli && j < epochMilli2;
                return;
            }
            // The first transition of the year ends daylight time, so the active period wraps the year boundary
            long j2 = this.referenceTime;
            this.inDst = j2 >= epochMilli || j2 < epochMilli2;
        }
    }

    /**
     * Preloads per-year start and end instants from periodsByYear and merges them into the caches.
     * timeZone is assigned directly rather than through applyZone, so entries for other years
     * survive. Afterwards, if referenceTime is non-zero, inDst is set from that year's start and
     * end.
     */
    public void loadRules(String timeZoneId, String zoneId, Map<String, DaylightParser.DstPeriod> periodsByYear) {
        this.timeZone = TimeZone.getTimeZone(timeZoneId);
        this.zoneId = zoneId;
        this.dstSavings = this.timeZone.getDSTSavings();
        this.dstActive = this.timeZone.useDaylightTime();
        if (this.timeZone != null && !periodsByYear.isEmpty()) {
            for (Map.Entry next : periodsByYear.entrySet()) {
                String yearKey = (String) next.getKey();
                DaylightParser.DstPeriod period = (DaylightParser.DstPeriod) next.getValue();
                this.startMillisCache.put(yearKey, Long.valueOf(period.getStartMillis()));
                this.endMillisCache.put(yearKey, Long.valueOf(period.getEndMillis()));
                Calendar wallClockCalendar = wallClockCalendar(this.timeZone, period.getStartMillis());
                if (wallClockCalendar != null) {
                    this.startCalendars.put(yearKey, wallClockCalendar);
                }
                // This uses the period's end millis, so endCalendars holds end times.
                Calendar wallClockCalendar2 = wallClockCalendar(this.timeZone, period.getEndMillis());
                if (wallClockCalendar2 != null) {
                    this.endCalendars.put(yearKey, wallClockCalendar2);
                }
            }
            if (this.referenceTime != 0) {
                // On API 26 and up a year missing from periodsByYear is computed from ZoneRules;
                // below that it yields 0.
                long startMillis = getStartMillis(this.referenceTime, 0);
                long endMillis = getEndMillis(this.referenceTime, 0);
                // If start < end, daylight time lies inside the year: with start 1000 and end
                // 5000, a reference of 3000 is inside. Otherwise the span wraps: with start 5000
                // and end 1000, references of 6000 and 500 count as inside.
                if (startMillis < endMillis) {
                    long j = this.referenceTime;
                    this.inDst = j >= startMillis && j < endMillis;
                    return;
                }
                long j2 = this.referenceTime;
                this.inDst = j2 >= startMillis || j2 < endMillis;
            }
        }
    }

    public long getReferenceTime() {
        return this.referenceTime;
    }

    /**
     * API 26 is where java.time ZoneRules becomes available, so older devices rely only on years
     * preloaded by loadRules. yearOffset shifts the year taken from timeMillis; for example, 1
     * asks for next year's end. A result of 0 means the value is unknown or the zone has no
     * daylight time.
     */
    public long getEndMillis(long timeMillis, int yearOffset) {
        return Build.VERSION.SDK_INT >= 26 ? computeEndMillis(timeMillis, yearOffset) : cachedEndMillis(timeMillis, yearOffset);
    }

    /**
     * Start counterpart of getEndMillis, using the same API split and returning 0 for the same
     * cases.
     */
    public long getStartMillis(long timeMillis, int yearOffset) {
        return Build.VERSION.SDK_INT >= 26 ? computeStartMillis(timeMillis, yearOffset) : cachedStartMillis(timeMillis, yearOffset);
    }

    /**
     * Returns the first and last second of a local day as epoch seconds: midnight, and the next
     * midnight minus one. month is 0-based, as in Calendar.MONTH. Milliseconds are left from the
     * current time but are dropped by the division by 1000. Because add(DAY_OF_YEAR, 1) keeps
     * wall-clock midnight, a normal day spans 86400 seconds, for example 1700000000 to 1700086399,
     * while a transition day is 3600 seconds shorter or longer.
     */
    public Pair<Long, Long> getDayBounds(int year, int month, int day) {
        Calendar calendar2;
        if (getZone() != null) {
            calendar2 = Calendar.getInstance(getZone());
        } else {
            calendar2 = Calendar.getInstance();
        }
        calendar2.set(1, year);
        calendar2.set(2, month);
        calendar2.set(5, day);
        calendar2.set(11, 0);
        calendar2.set(12, 0);
        calendar2.set(13, 0);
        long timeInMillis = calendar2.getTimeInMillis() / 1000;
        calendar2.add(6, 1);
        return new Pair<>(Long.valueOf(timeInMillis), Long.valueOf((calendar2.getTimeInMillis() / 1000) - 1));
    }

    public int getMode() {
        return this.mode;
    }

    public int getDstSavings() {
        return this.dstSavings;
    }

    /**
     * With daylight time the zone itself is used; otherwise a "UTC"-prefixed zoneId can replace it
     * through effectiveZone. The result is null until a zone is set, and callers then fall back to
     * the default zone.
     */
    public TimeZone getZone() {
        return this.dstActive ? this.timeZone : effectiveZone();
    }

    /**
     * Reads the fields as local time in getZone, or in the default zone when that is null, and
     * truncates to whole seconds. month is 0-based, and out-of-range values roll over because
     * Calendar is lenient by default.
     */
    public long toEpochSeconds(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar2;
        if (getZone() != null) {
            calendar2 = Calendar.getInstance(getZone());
        } else {
            calendar2 = Calendar.getInstance();
        }
        calendar2.set(1, year);
        calendar2.set(2, month);
        calendar2.set(5, day);
        calendar2.set(11, hour);
        calendar2.set(12, minute);
        calendar2.set(13, second);
        calendar2.set(14, 0);
        return calendar2.getTimeInMillis() / 1000;
    }

    public boolean isInDst() {
        return this.inDst;
    }

    public boolean isDstActive() {
        return this.dstActive;
    }

    /**
     * Half-open interval [start, end).
     */
    public boolean isBetween(long time, long start, long end) {
        return time >= start && time < end;
    }

    /**
     * Wrapped interval, true outside [end, start).
     */
    public boolean isWrapped(long time, long start, long end) {
        // Example: start 300 and end 100 give true for 50 and 350, and false for 200.
        return time >= start || time < end;
    }

    /**
     * Changes the zone without updating dstSavings, dstActive or inDst; initialize or loadRules
     * must follow for those fields to match the new zone.
     */
    public void setZone(String timeZoneId, String zoneId) {
        applyZone(timeZoneId);
        this.zoneId = zoneId;
    }

    // The year-keyed caches are cleared only when the zone id changes.
    private void applyZone(String timeZoneId) {
        TimeZone newZone = TimeZone.getTimeZone(timeZoneId);
        // TimeZone.getTimeZone never returns null and falls back to GMT for unknown ids, so the id
        // comparison is always defined.
        if (this.timeZone == null || !this.timeZone.getID().equals(newZone.getID())) {
            this.startMillisCache.clear();
            this.endMillisCache.clear();
            this.startCalendars.clear();
            this.endCalendars.clear();
        }
        this.timeZone = newZone;
    }

    /**
     * mode is only stored and returned by getMode, while referenceTime drives inDst.
     */
    public DaylightTimeCalculator(int mode, long referenceTime) {
        this.mode = mode;
        this.referenceTime = referenceTime;
        this.dstActive = false;
        this.inDst = false;
        this.dstSavings = 0;
    }
}
