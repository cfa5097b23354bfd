package app.tracking;

/**
 * The analytics settings that each event is filled from (app key, account, app and OS versions,
 * object id); SdkComponents holds it as its config.
 */
public class AnalyticsTracker {

    private String appKey;

    private String cloudUserName;

    private String appVersion;

    private String osType;

    private String osVersion;

    private String objectId;

    public String getAppKey() {
        return appKey;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getObjectId() {
        return objectId;
    }
}
