/*
 * Static helpers for location values: checking that a cloud Location has usable coordinates or a
 * timezone, mapping pole latitudes to and from a value just inside them, choosing which of two
 * timezone ids to keep, and finding a timezone's name in a list.
 */
package location;

import android.text.TextUtils;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.devices.common.TimeZone;

import java.util.List;

public class LocationUtils {

    /**
     * Maps only the exact strings "90" and "-90" to "89.999" and "-89.999"; any other text, "90.0"
     * included, is returned unchanged.
     */
    public static String normalizeLatitude(String latitudeStr) {
        if (latitudeStr.equals("90")) {
            latitudeStr = "89.999";
        } else if (latitudeStr.equals("-90")) {
            latitudeStr = "-89.999";
        }
        return latitudeStr;
    }

    /**
     * An empty current id gives null, and an empty new id keeps the current one. The new id wins
     * only when it maps to the same standard id as the current one. Example: current "A" and new
     * "B" whose standard id is "A" returns "B"; otherwise "A" is kept.
     */
    public static String resolveTimezoneId(String currentTimezone, String newTimezone) {
        if (TextUtils.isEmpty(currentTimezone)) {
            return null;
        } else if (TextUtils.isEmpty(newTimezone)) {
            return currentTimezone;
        } else if (currentTimezone.equals(TimeZone.resolveStandardIdFromTimeZone(TimeZone.resolveFromStandardId(newTimezone)))) {
            return newTimezone;
        }

        return currentTimezone;
    }

    /**
     * Both coordinates must be present and in range, with bounds included, and exactly 0.0, 0.0
     * counts as unset.
     */
    public static boolean isValidCoordinates(Location location) {
        if (location != null
                && location.getLatitude() != null
                && location.getLongitude() != null
                && (location.getLongitude() != 0.0 || location.getLatitude() != 0.0)
                && !(location.getLongitude() > 180)
                && !(location.getLongitude() < -180)
                && !(location.getLatitude() > 90)
                && !(location.getLatitude() < -90)) {
            return true;
        }
        return false;
    }

    public static boolean hasTimezone(Location location) {
        return location != null && !TextUtils.isEmpty(location.getTimezoneId());
    }


    /**
     * Inverse of normalizeLatitude: only the exact strings "89.999" and "-89.999" are mapped back.
     */
    public static String denormalizeLatitude(String lat) {
        String originalStr = lat;
        if (lat.equals("89.999")) {
            originalStr = "90";
        } else if (lat.equals("-89.999")) {
            originalStr = "-90";
        }
        return originalStr;
    }

    /**
     * The name of the timezone item with this id, or null when the list has none.
     */
    public static String getCityName(String timezoneId, List timezoneItems) {
        if (timezoneId == null || timezoneItems == null) {
            return null;
        }
        // Each item is cast to TimeZoneItem, and the first match wins.
        for (Object item : timezoneItems) {
            if (timezoneId.equals(((TimeZoneItem) item).getTimezoneId())) {
                return ((TimeZoneItem) item).getName();
            }
        }
        return null;
    }
}
