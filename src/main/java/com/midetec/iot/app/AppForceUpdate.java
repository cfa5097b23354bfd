/*
 * Carries force-update settings for one app type: minimum and latest build numbers, latest version
 * name, minimum supported OS, allowed skips, and an optional list of per-device-type criteria. No
 * comparison or decision happens in this class; it only stores the values for other code to read.
 */
package com.midetec.iot.app;

import java.util.List;

public class AppForceUpdate {

    private String appType;

    private Integer minBuild;

    private Integer latestBuild;

    private String latestVersion;

    private String minSupportOS;

    private Integer skipsAllowed;

    /**
     * Stays null until set, so readers must handle a null list as well as an empty one; each entry
     * carries its own device type, minimum build and skip count.
     */
    private List<AppForceUpdateCriteria> override = null;

    public String getAppType() {
        return appType;
    }

    public Integer getLatestBuild() {
        return latestBuild;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public Integer getMinBuild() {
        return minBuild;
    }

    public String getMinSupportOS() {
        return minSupportOS;
    }

    public List<AppForceUpdateCriteria> getOverride() {
        return override;
    }

    public Integer getSkipsAllowed() {
        return skipsAllowed;
    }

    public void setAppType(String type) {
        this.appType = type;
    }

    public void setLatestBuild(Integer latestBuild) {
        this.latestBuild = latestBuild;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMinBuild(Integer minBuild) {
        this.minBuild = minBuild;
    }

    public void setMinSupportOS(String minSupportedVersion) {
        this.minSupportOS = minSupportedVersion;
    }

    public void setOverride(List<AppForceUpdateCriteria> override) {
        this.override = override;
    }

    public void setSkipsAllowed(Integer skipsAllowed) {
        this.skipsAllowed = skipsAllowed;
    }
}
