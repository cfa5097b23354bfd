/*
 * Holds descriptive app and terminal values, each read as a plain string from an optional XML
 * element. Values are kept exactly as read, with no trimming, validation or defaults. Any missing
 * element leaves its getter returning null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AppServerParams
{
    @Element(required = false, name = "AppName")
    private String appName;

    @Element(required = false, name = "AppVersion")
    private String appVersion;

    @Element(required = false, name = "BizCloudType")
    private String bizCloudType;

    /**
     * Element names are matched exactly, including case. This one is the lowercase "brand", while
     * most tags in this class start with an upper-case letter, so a file written with "Brand"
     * would leave the field null.
     */
    @Element(required = false, name = "brand")
    private String brand;

    @Element(required = false, name = "Locale")
    private String locale;

    @Element(required = false, name = "NetworkType")
    private String networkType;

    @Element(required = false, name = "OSPlatform")
    private String osPlatform;

    /**
     * The tag is spelled "termMata", not "termMeta". A config file must use that exact spelling
     * for getTermMeta to return a value.
     */
    @Element(required = false, name = "termMata")
    private String termMeta;

    /**
     * The XML tag is "model" but the Java property is termModel. Renaming the field or the getter
     * does not change the tag, and changing the annotation name breaks files that already exist.
     */
    @Element(required = false, name = "model")
    private String termModel;

    @Element(required = false, name = "termName")
    private String termName;

    @Element(required = false, name = "TerminalID")
    private String terminalID;

    public String getAppName()
    {
        return appName;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public String getBizCloudType()
    {
        return bizCloudType;
    }

    public String getBrand()
    {
        return brand;
    }

    public String getLocale()
    {
        return locale;
    }

    public String getNetworkType()
    {
        return networkType;
    }

    public String getOsPlatform()
    {
        return osPlatform;
    }

    public String getTermMeta()
    {
        return termMeta;
    }

    public String getTermModel()
    {
        return termModel;
    }

    public String getTermName()
    {
        return termName;
    }

    public String getTerminalID()
    {
        return terminalID;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    public void setBizCloudType(String bizCloudType)
    {
        this.bizCloudType = bizCloudType;
    }

    public void setBrand(String brand)
    {
        this.brand = brand;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    public void setNetworkType(String networkType)
    {
        this.networkType = networkType;
    }

    public void setOsPlatform(String osPlatform)
    {
        this.osPlatform = osPlatform;
    }

    public void setTermMeta(String termMeta)
    {
        this.termMeta = termMeta;
    }

    public void setTermModel(String termModel)
    {
        this.termModel = termModel;
    }

    public void setTermName(String termName)
    {
        this.termName = termName;
    }

    public void setTerminalID(String terminalID)
    {
        this.terminalID = terminalID;
    }

}
