/*
 * Listing response whose ListingResponse element type is fixed to Location.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.ListingResponse;

public class ListLocationsResponse extends ListingResponse<Location> {
}
