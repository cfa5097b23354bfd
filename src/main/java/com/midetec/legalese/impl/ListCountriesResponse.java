/*
 * Listing response typed to Country, adding nothing to ListingResponse.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.Country;

public class ListCountriesResponse extends ListingResponse<Country> {
}
