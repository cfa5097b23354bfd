package com.midetec.tplink.appserver.internal;

/**
 * Request params for the app versions newer than the given version code.
 */
class GetAppVersionsReq {
    private String appPackageName;
    private Integer versionCode;
    private String platform;
    private String locale;

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
