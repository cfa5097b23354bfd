/*
 * Carries the package name, platform and locale for the newest-version query. These fields have
 * setters only, so any setter left uncalled keeps its field null.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for the newest app version.
 */
class GetNewestAppVersionReq {
    private String appPackageName;
    private String platform;
    private String locale;

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
