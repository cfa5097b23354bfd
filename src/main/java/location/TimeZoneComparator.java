/*
 * Orders TimeZoneItems by their numeric UTC offset, then by name.
 */
package location;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;

import java.util.Comparator;

public class TimeZoneComparator implements Comparator {

    private static final String TAG = "k";

    /**
     * Parses the text after "UTC", with "+" and ":" removed, as an integer, so "UTC+05:30" gives
     * 530 and "UTC-03:00" gives -300. An empty offset, or one with no text after "UTC", counts as
     * 0. Text that cannot be parsed is logged and sorts last as Integer.MAX_VALUE.
     */
    private int parseUtcOffset(TimeZoneItem item) {
        String utcOffsetId = item.getOffset();
        if (TextUtils.isEmpty(utcOffsetId)) {
            return 0;
        }
        String[] parts = utcOffsetId.split("UTC");
        if (parts == null || parts.length < 2) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[1].replace("+", "").replace(":", ""));
        } catch (NumberFormatException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }
        return Integer.MAX_VALUE;
    }

    public int compareTimeZones(TimeZoneItem tz1, TimeZoneItem tz2) {
        int offset1 = parseUtcOffset(tz1);
        int offset2 = parseUtcOffset(tz2);
        int result = Integer.compare(offset1, offset2);
        if (result != 0) return result;
        // If the utc offset is same, sort based on name
        return tz1.getName().compareTo(tz2.getName());
    }

    @Override
    public int compare(Object tz1o, Object tz2o) {
        return compareTimeZones((TimeZoneItem) tz1o, (TimeZoneItem) tz2o);
    }
}
