/*
 * A listing request named listCountryRegionMappings; its paging, filters and sort come from
 * ListingRequest.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListCountryRegionMappingsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listCountryRegionMappings";
    }
}
