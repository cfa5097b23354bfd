/*
 * Carries the three lookup keys for a newest-version query as plain settable fields, each null
 * until its setter is called; getMethod gives the fixed method name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Asks for the newest version of an app for a platform and locale.
 */
public class GetNewestAppVersionRequest extends AppServerRequest
{
    private String appPackageName;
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

    /**
     * Returns a constant, so the method name does not depend on which fields are set.
     */
    @Override
    public String getMethod()
    {
        return "getNewestAppVersion";
    }
}
