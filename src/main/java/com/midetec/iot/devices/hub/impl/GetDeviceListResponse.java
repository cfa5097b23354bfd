/*
 * Listing response whose items are DeviceContext entries; declares nothing itself.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.DeviceContext;

public class GetDeviceListResponse extends ListingResponse<DeviceContext> {
}
