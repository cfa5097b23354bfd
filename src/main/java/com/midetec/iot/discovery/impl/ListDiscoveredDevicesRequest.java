/*
 * Listing request for discovered devices, sent under the method name listDiscoveredDevices. It
 * adds two optional filter conditions, one on users and one on devices, to whatever ListingRequest
 * already carries.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.authentication.model.UserCondition;
import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.devices.common.DeviceCondition;

public class ListDiscoveredDevicesRequest extends ListingRequest
{
    /**
     * Both filters are null until their setters are called; the two filters are set independently.
     */
    private UserCondition userFilters;
    private DeviceCondition deviceFilters;

    public DeviceCondition getDeviceFilters()
    {
        return deviceFilters;
    }

    @Override
    public String getMethod()
    {
        return "listDiscoveredDevices";
    }

    public UserCondition getUserFilters()
    {
        return userFilters;
    }

    public void setDeviceFilters(DeviceCondition deviceFilters)
    {
        this.deviceFilters = deviceFilters;
    }

    public void setUserFilters(UserCondition userFilters)
    {
        this.userFilters = userFilters;
    }
}
