/*
 * Result holding one AppVersionInfo for the newest app version; the field is package-private and
 * null until set.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.app.AppVersionInfo;

public class GetNewestAppVersionResponse extends AppServerResponse
{
    AppVersionInfo appVersion;

    public AppVersionInfo getAppVersion()
    {
        return appVersion;
    }

    public void setAppVersion(AppVersionInfo appVersion)
    {
        this.appVersion = appVersion;
    }
}
