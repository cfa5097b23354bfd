/*
 * Listing response of DeviceContextImpl entries; adds no fields of its own.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;

public class GetDeviceListResponse extends ListingResponse<DeviceContextImpl>
{
}
