/*
 * Listing request that names its operation with the fixed method string listLocations.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListLocationsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listLocations";
    }
}
