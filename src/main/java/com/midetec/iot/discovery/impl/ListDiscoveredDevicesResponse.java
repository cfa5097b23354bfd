/*
 * Listing response for discovered devices that returns the user and device filter conditions next
 * to the listing data from ListingResponse. It also reports whether discovery is running.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.authentication.model.UserCondition;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.common.DeviceCondition;

public class ListDiscoveredDevicesResponse extends ListingResponse
{
    private UserCondition userFilters;
    private DeviceCondition deviceFilters;
    /**
     * Boxed, so null means the running state was never set; its getter and setter drop the is
     * prefix, as getDiscoveryRunning and setDiscoveryRunning.
     */
    private Boolean isDiscoveryRunning;

    public DeviceCondition getDeviceFilters()
    {
        return deviceFilters;
    }

    public Boolean getDiscoveryRunning()
    {
        return isDiscoveryRunning;
    }

    public UserCondition getUserFilters()
    {
        return userFilters;
    }

    public void setDeviceFilters(DeviceCondition deviceFilters)
    {
        this.deviceFilters = deviceFilters;
    }

    public void setDiscoveryRunning(Boolean discoveryRunning)
    {
        isDiscoveryRunning = discoveryRunning;
    }

    public void setUserFilters(UserCondition userFilters)
    {
        this.userFilters = userFilters;
    }
}
