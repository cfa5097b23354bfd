/*
 * Listing response whose items are DeviceModel entries; it adds no members.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.obvotec.model.DeviceModel;

public class ListDeviceModelsResponse extends ListingResponse<DeviceModel> {
}
