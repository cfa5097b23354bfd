package location;

/**
 * One selectable time zone from the bundled list: its id, display name, UTC offset text, DST flag and index.
 */
public class TimeZoneItem {

    private final String timezoneId;
    private final String name;
    private final String offset;
    private final Boolean dst;
    private final String index;

    public TimeZoneItem(String timezoneId, String name, String offset, Boolean dst, String index) {
        this.timezoneId = timezoneId;
        this.name = name;
        this.offset = offset;
        this.dst = dst;
        this.index = index;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getName() {
        return name;
    }

    public String getOffset() {
        return offset;
    }

    public String getUtc() {
        return offset;
    }
}
