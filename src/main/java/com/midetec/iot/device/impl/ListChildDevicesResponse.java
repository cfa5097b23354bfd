/*
 * ListingResponse typed to DeviceContextImpl for child devices; it adds no members of its own.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;

public class ListChildDevicesResponse extends ListingResponse<DeviceContextImpl> {
}
