/*
 * ListingResponse typed to AccountDevice; it adds no members of its own.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.device.model.AccountDevice;

public class ListAccountDeviceResponse extends ListingResponse<AccountDevice> {
}
