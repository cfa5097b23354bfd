/*
 * Holds push channel settings read from XML: per-platform app settings for Android and iOS, app
 * types, an enabled flag, a default setting and a timeout.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PushChannelConfig
{
    /**
     * Every element in this class is required, some by default and AppTypes and TimeoutMs by an
     * explicit required = true, so parsing fails if any of the six is missing.
     */
    @Element(name = "Android")
    private PushChannelAppConfig android;

    @Element(name = "AppTypes", required = true)
    private AppTypeConfig appTypes;

    @Element(name = "DefaultSetting")
    private Boolean defaultSetting;

    @Element(name = "Enabled")
    private Boolean enabled;

    @Element(name = "IOS")
    private PushChannelAppConfig ios;

    /**
     * Boxed Long read from TimeoutMs; the value passes through as written with no range check
     * here, so zero or negative values reach callers unchanged.
     */
    @Element(name = "TimeoutMs", required = true)
    private Long timeoutMs;

    public PushChannelAppConfig getAndroid()
    {
        return android;
    }

    public AppTypeConfig getAppTypes()
    {
        return appTypes;
    }

    public Boolean getDefaultSetting()
    {
        return defaultSetting;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public PushChannelAppConfig getIos()
    {
        return ios;
    }

    public Long getTimeoutMs()
    {
        return timeoutMs;
    }

    public void setAndroid(PushChannelAppConfig android)
    {
        this.android = android;
    }

    public void setAppTypes(AppTypeConfig appTypes)
    {
        this.appTypes = appTypes;
    }

    public void setDefaultSetting(Boolean defaultSetting)
    {
        this.defaultSetting = defaultSetting;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setIos(PushChannelAppConfig ios)
    {
        this.ios = ios;
    }

    public void setTimeoutMs(Long timeoutMs)
    {
        this.timeoutMs = timeoutMs;
    }

}
