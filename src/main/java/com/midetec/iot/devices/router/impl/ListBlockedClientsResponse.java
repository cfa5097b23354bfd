/*
 * Listing reply declared without an element type, so its items are untyped.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.ListingResponse;

public class ListBlockedClientsResponse extends ListingResponse {

}
