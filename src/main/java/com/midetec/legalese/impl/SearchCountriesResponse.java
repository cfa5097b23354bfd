/*
 * A ListingResponse of Country that adds nothing beyond its base class.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.Country;

public class SearchCountriesResponse extends ListingResponse<Country> {


}
