/*
 * Carries package name, version code, platform and locale under the method name getAppVersions
 * that getMethod returns; each value is held as set.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Asks for the versions of an app for a platform and locale.
 */
public class GetAppVersionsRequest extends AppServerRequest
{
    private String appPackageName;
    /**
     * A boxed Integer, so an unset version code stays null rather than 0.
     */
    private Integer versionCode;
    /**
     * platform and locale are free strings with no format enforced here.
     */
    private String platform;
    private String locale;

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public Integer getVersionCode()
    {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode)
    {
        this.versionCode = versionCode;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    @Override
    public String getMethod()
    {
        return "getAppVersions";
    }
}
