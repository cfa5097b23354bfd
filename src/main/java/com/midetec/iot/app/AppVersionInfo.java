/*
 * Holds release details of an app version: an update type code, app URL, size text, numeric
 * version code, version log and version name. Every field is an object type that starts null, so
 * any of them may be absent; size is kept as a string, so no arithmetic is done on it here.
 */
package com.midetec.iot.app;

public class AppVersionInfo {

    private Integer appUpdateType;

    private String appUrl;

    private String size;

    private Integer versionCode;

    private String versionLog;

    private String versionName;

    public Integer getAppUpdateType() {
        return appUpdateType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getSize() {
        return size;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppUpdateType(Integer appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
