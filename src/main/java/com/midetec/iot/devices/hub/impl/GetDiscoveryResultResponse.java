/*
 * DeviceContext listing response, the same shape as the device list response.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.DeviceContext;

public class GetDiscoveryResultResponse extends ListingResponse<DeviceContext> {
}
