package com.jaltatia.cloud.bean.update.params;

/**
 * Body of getNewestAppVersion: the app package, platform and locale, as the SDK request carries them.
 */
public class AppVersionParams {
    private String appPackageName;
    private String platform;
    private String locale;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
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
