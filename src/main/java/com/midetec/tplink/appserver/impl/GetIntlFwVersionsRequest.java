/*
 * Describes a device for a firmware versions query, with the same six string fields as
 * GetIntlFwListRequest: current firmware version, device, firmware, hardware and OEM ids, and
 * locale. None is checked or defaulted, so each stays null until its setter runs, and the method
 * name reported is getIntlFwVersions.
 */
package com.midetec.tplink.appserver.impl;

public class GetIntlFwVersionsRequest extends AppServerRequest
{
    private String currentFirmwareVersion;

    private String deviceId;

    private String firmwareId;

    private String hardwareId;

    private String locale;

    private String oemId;

    /**
     * Empty no-argument constructor, so a new request starts with every field null.
     */
    public GetIntlFwVersionsRequest()
    {
    }


    public String getCurrentFirmwareVersion()
    {
        return currentFirmwareVersion;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getFirmwareId()
    {
        return firmwareId;
    }

    public String getHardwareId()
    {
        return hardwareId;
    }

    public String getLocale()
    {
        return locale;
    }


    public String getOemId()
    {
        return oemId;
    }

    public void setCurrentFirmwareVersion(String currentFirmwareVersion)
    {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }


    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }


    public void setFirmwareId(String firmwareId)
    {
        this.firmwareId = firmwareId;
    }


    public void setHardwareId(String hardwareId)
    {
        this.hardwareId = hardwareId;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    public void setOemId(String oemId)
    {
        this.oemId = oemId;
    }

    @Override
    public String getMethod()
    {
        return "getIntlFwVersions";
    }


}
