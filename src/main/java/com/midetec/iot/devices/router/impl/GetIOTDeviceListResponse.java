/*
 * Listing response typed to DeviceContext entries, adding nothing beyond ListingResponse itself.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.DeviceContext;

public class GetIOTDeviceListResponse extends ListingResponse<DeviceContext> {

}
