/*
 * Listing response typed to CountryRegionMapping items, adding nothing to ListingResponse.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.CountryRegionMapping;
import com.midetec.iot.common.ListingResponse;

public class ListCountryRegionMappingsResponse extends ListingResponse<CountryRegionMapping> {

}
