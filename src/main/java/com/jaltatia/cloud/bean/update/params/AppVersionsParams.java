package com.jaltatia.cloud.bean.update.params;

/**
 * Body of getAppVersions: the app package, its current version code, platform and locale, as the SDK request carries them.
 */
public class AppVersionsParams {
    private String appPackageName;
    private Integer versionCode;
    private String platform;
    private String locale;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
