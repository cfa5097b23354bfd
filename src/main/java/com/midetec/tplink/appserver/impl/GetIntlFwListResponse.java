/*
 * Listing response of Firmware entries returned for a firmware list query.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.common.Firmware;

public class GetIntlFwListResponse extends ListingResponse<Firmware>
{
}
