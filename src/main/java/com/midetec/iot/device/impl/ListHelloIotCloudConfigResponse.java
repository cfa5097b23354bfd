/*
 * ListingResponse typed to DeviceHelloIotCloud; it adds no members of its own.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class ListHelloIotCloudConfigResponse extends ListingResponse<DeviceHelloIotCloud> {
}
