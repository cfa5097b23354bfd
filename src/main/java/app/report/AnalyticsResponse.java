/*
 * A plain mutable holder: each setter stores its value as given and each getter returns it, with
 * no check or conversion.
 */
package app.report;

/** One analytics event as reported: its name and content, and the app, user and platform it came from. */
public class AnalyticsResponse {
    /**
     * The String fields stay null until their setters are called.
     */
    private String eventName;
    private String eventContent;
    private String eventId;
    private String appKey;
    /**
     * A primitive, so an unset timestamp reads 0 and cannot be told apart from one set to 0.
     */
    private long timestamp;
    private String cloudUserName;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String objectId;
    /**
     * Also primitive: it reads 0 until set.
     */
    private int platformType;

    public String getEventName() {
        return eventName;
    }

    /**
     * No trimming or null check here; passing null clears the name.
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }
}
