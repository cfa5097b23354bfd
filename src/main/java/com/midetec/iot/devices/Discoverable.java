/*
 * Declares two operations: look up a DeviceContext by token, and answer a typed discovery request
 * with a typed discovery response.
 */
package com.midetec.iot.devices;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.DiscoveryRequest;
import com.midetec.iot.devices.common.DiscoveryResponse;

public interface Discoverable
{
    DeviceContext getDeviceContext(String token);

    IOTResponse<DiscoveryResponse> discover(IOTRequest<DiscoveryRequest> request);
}
