/*
 * Listing request with no extra filters, reporting listCountries from getMethod.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingRequest;

public class ListCountriesRequest extends ListingRequest {
  @Override
  public String getMethod() {
    return "listCountries";
  }
}
