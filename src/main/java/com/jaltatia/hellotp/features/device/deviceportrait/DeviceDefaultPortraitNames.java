/*
 * Pairs a device key with a list of portrait name strings. getPortraitNames returns the stored
 * list reference itself, so changing that list changes this object's list.
 */
package com.jaltatia.hellotp.features.device.deviceportrait;

import java.util.List;

public class DeviceDefaultPortraitNames
{
    private String deviceKey;
    private List<String> portraitNames;

    public String getDeviceKey()
    {
        return deviceKey;
    }

    public List<String> getPortraitNames()
    {
        return this.portraitNames;
    }

    public void setDeviceKey(String deviceKey)
    {
        this.deviceKey = deviceKey;
    }

    public void setPortraitNames(List<String> portraitNames)
    {
        this.portraitNames = portraitNames;
    }
}
