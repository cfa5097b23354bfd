/*
 * Listing response whose items are typed as `DeviceContextImpl`.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;

public class ListDeviceResponse extends ListingResponse<DeviceContextImpl> {
}
