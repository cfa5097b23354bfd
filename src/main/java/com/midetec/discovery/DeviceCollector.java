/*
 * Callback contract for discovery results: whole lists per discovery key and type for discovery,
 * aging and timeout, and single devices for coming online, being updated and being removed.
 */
package com.midetec.discovery;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryType;

import java.util.List;

public interface DeviceCollector
{
    void onDevicesDiscovered(List discoveredDevices, String discoveryKey, DiscoveryType discoveryType);
    void onDevicesAged(String discoveryKey, DiscoveryType discoveryType);
    void onDevicesTimedOut(String discoveryKey, DiscoveryType discoveryType);
    void onDeviceOnline(DeviceContext deviceContext);
    void onDeviceUpdated(DeviceContext deviceContext, List discoveredDevice, String discoveryKey, DiscoveryType discoveryType);
    void onDeviceRemoved(DeviceContext deviceContext);
}
