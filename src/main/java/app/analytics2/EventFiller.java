/*
 * Stamps an outgoing analytics event with the app key, one shared timestamp, an event ID built
 * from that same timestamp, and device and app details taken from the SDK config.
 */
package app.analytics2;

import app.report.AnalyticsResponse;
import app.tracking.SdkComponents;
import app.util8.HashUtils;

import java.util.Date;

public class EventFiller {
    public static void fillEvent(AnalyticsResponse event, SdkComponents components) {
        event.setAppKey(components.getConfig().getAppKey());
        long currentTime = new Date().getTime();
        event.setTimestamp(currentTime);
        event.setEventId(generateId(currentTime));

        // The cloud user name is lowercased before MD5 hashing, so names that differ only in case
        // hash alike; a null name becomes an empty string.
        String hasedDeviceId = components.getConfig().getCloudUserName() == null ? "" : HashUtils.md5Hex(components.getConfig().getCloudUserName().toLowerCase());
        event.setCloudUserName(hasedDeviceId);                           // cloudUserName

        String appVer = components.getConfig().getAppVersion() != null ? components.getConfig().getAppVersion() : "";
        event.setAppVersion(appVer);                           // appVersion

        event.setOsType(components.getConfig().getOsType());           // os type

        event.setOsVersion(components.getConfig().getOsVersion());                           // os version

        event.setObjectId(components.getConfig().getObjectId());              // obj id
        event.setPlatformType(2);
    }

    public static String generateId(long currentTimeMillis) {
        return "p" + getNonce() + currentTimeMillis;
    }

    private static int getNonce() {
        // Math.random() in [0,1) times 9 plus 1 gives [1,10); times 10000 and truncated, that is
        // 10000 to 99999. For example, 0.5 gives 55000, so with millis 12345 the ID is
        // "p5500012345".
        return (int) ((Math.random() * 9 + 1) * 10000);
    }


}
