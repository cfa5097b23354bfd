/*
 * A plain data holder for one app version entry: an update type and a version code as boxed
 * integers, so either can be null, plus a download URL, a size kept as text, a version name and a
 * version log. Each field has only a getter and a setter that read or write it unchanged, with no
 * checks or defaults.
 */
package com.midetec.tplink.appserver.internal;

class $AppVersionInfo {

    private Integer appUpdateType;

    private String appUrl;

    /**
     * Kept as a String, so its unit and format are whatever the source supplies; nothing here
     * parses it.
     */
    private String size;

    private Integer versionCode;

    private String versionLog;

    private String versionName;

    public Integer getAppUpdateType() {
        return this.appUpdateType;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public String getSize() {
        return this.size;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    public String getVersionLog() {
        return this.versionLog;
    }

    public String getVersionName() {
        return this.versionName;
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
