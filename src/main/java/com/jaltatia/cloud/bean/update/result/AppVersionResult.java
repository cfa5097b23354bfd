package com.jaltatia.cloud.bean.update.result;

/**
 * One app version on offer: update type, download url, size, version code, log and name.
 */
public class AppVersionResult {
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
}
