/*
 * Listing response whose items are typed as DeviceRefreshToken; it adds no members.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.common.ListingResponse;

public class ListDeviceRefreshTokensResponse extends ListingResponse<DeviceRefreshToken> {
}
