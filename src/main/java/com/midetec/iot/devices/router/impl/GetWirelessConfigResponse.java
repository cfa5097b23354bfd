/*
 * Listing reply whose items are typed as AccessPoint; it adds nothing.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.common.AccessPoint;

public class GetWirelessConfigResponse extends ListingResponse<AccessPoint> {

}
