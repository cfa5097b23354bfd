/*
 * Picks UTC offsets for a few zone IDs once a fixed cutoff instant has passed, and compares
 * offsets reported by the device with a table. offsetByZoneId holds offsets in milliseconds.
 * dstZoneIds lists the zones for which isDstMismatchZone can report a mismatch. Before the cutoff,
 * getZoneOffset uses the zone's raw offset, and the default-mask helper checks the current time.
 */
package app.device.offline;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class TimeUtils {

    public static final TimeUtils INSTANCE = new TimeUtils();

    /**
     * Offsets are in milliseconds. For example, -25200000 / 3600000 = -7 hours.
     */
    public static final Map offsetByZoneId = MapsKt.mapOf(new Pair[]{TuplesKt.to("America/Vancouver", -25200000), TuplesKt.to("America/Edmonton", -21600000), TuplesKt.to("America/Yellowknife", -21600000), TuplesKt.to("America/Winnipeg", -18000000)});

    public static final List dstZoneIds = CollectionsKt.listOf(new String[]{"America/Edmonton", "America/Yellowknife", "America/Winnipeg"});

    private TimeUtils() {
    }

    /**
     * A null zone gives 0. Zones not in the table keep their raw offset even after the cutoff.
     */
    public static final int getZoneOffset(TimeZone timeZone) {
        if (timeZone == null) {
            return 0;
        }
        int rawOffset = timeZone.getRawOffset();
        if (isAfterDstChangeNow$default(0L, 1, null)) {
            Integer offset = (Integer) offsetByZoneId.get(timeZone.getID());
            if (offset != null) {
                rawOffset = offset.intValue();
            }
        }
        return rawOffset;
    }

    /**
     * deviceDstOffset is in minutes and is multiplied by 60000 to compare with the table. For
     * example, -420 gives -25200000, which matches America/Vancouver and returns false. A null
     * zone, a zone not in the table or a null device offset all give false.
     */
    public static final boolean hasDifferentOffset(String zoneId, Integer deviceDstOffset) {
        if (zoneId != null) {
            Integer appDstOffset = (Integer) offsetByZoneId.get(zoneId);
            boolean isValidAppDstOffset = appDstOffset != null;
            if (isValidAppDstOffset) {
                if (deviceDstOffset != null) {
                    return deviceDstOffset * 60000 != appDstOffset;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * America/Vancouver is in the offset table but not in dstZoneIds, so this always returns false
     * for it.
     */
    public static final boolean isDstMismatchZone(String zoneId, Integer deviceDstOffset) {
        return zoneId != null && dstZoneIds.contains(zoneId) && hasDifferentOffset(zoneId, deviceDstOffset);
    }

    public static final boolean isDstRuleActive() {
        return isAfterDstChangeNow$default(0L, 1, null);
    }

    public static final boolean isAfterDstChange(long time) {
        return time >= 1793516400000L;
    }

    // When bit 0 of defaultMask is set, the current time is checked instead of the given one
    public static boolean isAfterDstChangeNow$default(long time, int defaultMask, Object ignored) {
        if ((defaultMask & 1) != 0) {
            time = System.currentTimeMillis();
        }

        return isAfterDstChange(time);
    }
}
