/*
 * Describes a device for a firmware list query: six string fields give the current firmware
 * version, device, firmware, hardware and OEM ids, and the locale. They match
 * GetIntlFwVersionsRequest one for one, and nothing validates them, so an unset field stays null.
 */
package com.midetec.tplink.appserver.impl;

public class GetIntlFwListRequest extends AppServerRequest
{
    private String currentFirmwareVersion;

    private String deviceId;

    private String firmwareId;

    private String hardwareId;

    private String locale;

    private String oemId;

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
        // The reported method name is getSecureFwList, not one built from the class name, so a
        // search for the class name will not find this call.
        return "getSecureFwList";
    }

}
