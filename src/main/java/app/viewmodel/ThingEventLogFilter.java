package app.viewmodel;

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog;

/**
 * Tells real event log entries from the "no events" placeholder entry of a log list.
 */
public class ThingEventLogFilter {
    private static final String NO_EVENTS_MARKER = "ThingEventLog.NoEvents";

    /** Null entries and the placeholder are left out of a list of events. */
    public static boolean isFilteredOut(ThingEventLog eventLog) {
        return eventLog == null || (eventLog.getEventId() != null && eventLog.getEventId().contains(NO_EVENTS_MARKER));
    }

    public static boolean accepts(ThingEventLog eventLog) {
        return !isFilteredOut(eventLog);
    }

    /** The placeholder entry standing for a day without events, at the given time. */
    public static ThingEventLog noEventsLog(long timestamp) {
        ThingEventLog eventLog = new ThingEventLog();
        eventLog.setEventId(NO_EVENTS_MARKER);
        eventLog.setTimestamp(timestamp);
        return eventLog;
    }
}
